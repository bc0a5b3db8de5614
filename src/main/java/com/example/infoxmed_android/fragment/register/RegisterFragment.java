/*
 * Posts the owner name alone as the keywords to home/advancedSearch and lists the resulting
 * documents. A tapped document opens through the base class's document details.
 */
package com.example.infoxmed_android.fragment.register;

import com.example.infoxmed_android.fragment.search.SearchListFragment;

/** The documents a grant's owner published. */
public class RegisterFragment extends SearchListFragment {
    public static RegisterFragment newInstance(String owner, String organization) {
        return with(new RegisterFragment(), "trim", owner);
    }

    @Override
    protected String path() {
        return "home/advancedSearch";
    }
}
