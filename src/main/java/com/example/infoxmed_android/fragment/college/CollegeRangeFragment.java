/*
 * Searches NSFC grants with the owner and organization joined by a space as the query, so "A" and
 * "B" give "A B". The given grant id is passed as excludeId.
 */
package com.example.infoxmed_android.fragment.college;

import com.example.infoxmed_android.fragment.search.CountryNatureSearchFragment;

/** The other NSFC grants of a grant's owner. */
public class CollegeRangeFragment extends CountryNatureSearchFragment {
    public static CollegeRangeFragment newInstance(String id, String owner, String organization) {
        return with(new CollegeRangeFragment(), "trim", owner + " " + organization, "excludeId", id);
    }
}
