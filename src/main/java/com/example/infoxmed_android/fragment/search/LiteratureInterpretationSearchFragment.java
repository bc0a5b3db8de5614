/*
 * Posts the query to home/searchInterpretation. Under each title it shows the row's interpretation
 * text instead of the joined author and journal line.
 */
package com.example.infoxmed_android.fragment.search;

import com.google.gson.JsonObject;

/** Documents with an AI interpretation (文献解读) matching the query. */
public class LiteratureInterpretationSearchFragment extends SearchListFragment {
    public static LiteratureInterpretationSearchFragment newInstance(String trim) {
        return with(new LiteratureInterpretationSearchFragment(), "trim", trim);
    }

    @Override
    protected String path() {
        return "home/searchInterpretation";
    }

    @Override
    protected String sub(JsonObject row) {
        // An absent or null interpretation gives an empty line.
        return text(row, "interpretation");
    }
}
