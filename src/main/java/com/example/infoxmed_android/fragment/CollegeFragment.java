package com.example.infoxmed_android.fragment;

import android.view.View;

import com.example.infoxmed_android.R;
import com.example.infoxmed_android.base.BasesFragment;

/** The second tab. */
public class CollegeFragment extends BasesFragment {
    @Override
    public void initViews(View root) {
    }

    @Override
    public void loadData() {
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_college;
    }
}
