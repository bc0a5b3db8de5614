/*
 * Posts the query to home/searchNatural and opens a tapped grant with the row converted to
 * NaturalBean.DataBean. A subclass can set an excludeId argument, which is sent alongside the
 * keywords.
 */
package com.example.infoxmed_android.fragment.search;

import com.example.infoxmed_android.activity.home.NaturalrelevantpapersActivity;
import com.example.infoxmed_android.bean.NaturalBean;
import com.google.gson.JsonObject;

import java.util.HashMap;

/** NSFC grants matching the query (or another grant's owner, leaving that grant out). */
public class CountryNatureSearchFragment extends SearchListFragment {
    public static CountryNatureSearchFragment newInstance(String trim) {
        return with(new CountryNatureSearchFragment(), "trim", trim);
    }

    @Override
    protected String path() {
        return "home/searchNatural";
    }

    @Override
    protected HashMap<String, Object> params() {
        HashMap<String, Object> map = super.params();
        // arg returns null when no excludeId was set, as with newInstance here, so a plain search
        // puts null under excludeId in the map.
        map.put("excludeId", arg("excludeId"));
        return map;
    }

    @Override
    protected void open(JsonObject row) {
        openWithData(NaturalrelevantpapersActivity.class, row, NaturalBean.DataBean.class);
    }
}
