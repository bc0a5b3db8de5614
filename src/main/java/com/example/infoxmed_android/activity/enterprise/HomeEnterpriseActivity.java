/*
 * Acts as the enterprise home screen in full-screen mode with a light status bar. Tapping the "my"
 * text opens MyEnterpriseActivity, and tapping the search row opens SearchEnterpriseActivity.
 */
package com.example.infoxmed_android.activity.enterprise;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.infoxmed_android.R;
import com.example.infoxmed_android.base.BaseActivity;
import com.example.infoxmed_android.util.StatusBarUtil;

public class HomeEnterpriseActivity extends BaseActivity implements View.OnClickListener {
    private TextView mTvMy;
    private LinearLayout mSearch;
    @Override
    protected boolean isUseFullScreenMode() {
        return true;
    }
    @Override
    public void initView() {
        StatusBarUtil.setLightStatusBar(this,false,true);
        mTvMy = findViewById(R.id.tv_my);
        mSearch = findViewById(R.id.lin_search);

    }
    @Override
    public void initData() {
        mTvMy.setOnClickListener(this);
        mSearch.setOnClickListener(this);

    }
    @Override
    public int intiLayout() {
        return R.layout.activity_home_enterprise_main;
    }

    @Override
    public void onClick(View v) {
        // A tap on any other view falls through the switch and does nothing.
        switch (v.getId()) {
            case R.id.tv_my:
                startActivity(MyEnterpriseActivity.class);
                break;
            case R.id.lin_search:
                startActivity(SearchEnterpriseActivity.class);
                break;
        }

    }
}
