package com.example.infoxmed_android.fragment;

import android.view.View;

import com.example.infoxmed_android.R;
import com.example.infoxmed_android.base.BasesFragment;

/** The first tab. */
public class HomeFragment extends BasesFragment {
    private boolean twoLevel;

    @Override
    public void initViews(View root) {
    }

    @Override
    public void loadData() {
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_home;
    }

    /** Whether the page's second floor is open (the back key closes it first). */
    public boolean isTwoLevel() {
        return twoLevel;
    }

    /** Closes the second floor. */
    public void finish() {
        twoLevel = false;
    }
}
