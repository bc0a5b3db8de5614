/*
 * Posts the query as keywords to home/searchDrug and lists matching drugs with the base class's
 * title and sub-line rules and its paging.
 */
package com.example.infoxmed_android.fragment.search;

import com.google.gson.JsonObject;

/** Drugs (药典) matching the query. */
public class PharmacopoeiaSearchFragment extends SearchListFragment {
    public static PharmacopoeiaSearchFragment newInstance(String trim) {
        return with(new PharmacopoeiaSearchFragment(), "trim", trim);
    }

    @Override
    protected String path() {
        return "home/searchDrug";
    }

    @Override
    protected void open(JsonObject row) {
    }
}
