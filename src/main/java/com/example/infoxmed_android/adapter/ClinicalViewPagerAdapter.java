/*
 * A FragmentStatePagerAdapter over a fragment list owned by the caller, resuming only the current
 * page.
 */
package com.example.infoxmed_android.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;

/** Pages over a list of fragments; after the list is refilled, notifyDataSetChanged shows the new ones. */
public class ClinicalViewPagerAdapter extends FragmentStatePagerAdapter {
    /**
     * Holds the caller's list object itself, not a copy, so changes the caller makes to it are
     * what getItem and getCount read.
     */
    private final ArrayList<Fragment> list;

    public ClinicalViewPagerAdapter(FragmentManager fm, ArrayList<Fragment> list) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.list = list;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return list.get(position);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // POSITION_NONE tells the pager that every page is gone, so each notifyDataSetChanged
        // rebuilds all pages from the list.
        return POSITION_NONE;
    }
}
