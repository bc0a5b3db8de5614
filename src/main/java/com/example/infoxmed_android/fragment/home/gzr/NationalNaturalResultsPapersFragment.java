package com.example.infoxmed_android.fragment.home.gzr;

import com.example.infoxmed_android.fragment.search.SearchListFragment;

/** The papers that came out of an NSFC grant, found by its project number. */
public class NationalNaturalResultsPapersFragment extends SearchListFragment {
    public static NationalNaturalResultsPapersFragment newInstance(String projectId) {
        return with(new NationalNaturalResultsPapersFragment(), "trim", projectId);
    }

    @Override
    protected String path() {
        return "home/advancedSearch";
    }
}
