/*
 * Posts the query as keywords to home/searchGuide and lists the rows using the base class's title
 * and sub-line rules and its paging of 20.
 */
package com.example.infoxmed_android.fragment.guide;

import com.example.infoxmed_android.fragment.search.SearchListFragment;
import com.google.gson.JsonObject;

/** Guidelines matching the query. */
public class GuiDeiHomeSearchFragment extends SearchListFragment {
    public static GuiDeiHomeSearchFragment newInstance(String trim) {
        return with(new GuiDeiHomeSearchFragment(), "trim", trim);
    }

    @Override
    protected String path() {
        return "home/searchGuide";
    }

    @Override
    protected void open(JsonObject row) {
    }
}
