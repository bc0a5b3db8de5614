package com.example.infoxmed_android.activity.my;

import com.example.infoxmed_android.R;
import com.example.infoxmed_android.base.BaseActivity;

/** Scans a code with the camera. */
public class ScanActivity extends BaseActivity {
    @Override
    public int intiLayout() {
        return R.layout.activity_scan;
    }

    @Override
    public void initView() {
    }

    @Override
    public void initData() {
    }
}
