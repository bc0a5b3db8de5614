/*
 * Shows the stored "enterpriseNames" value under a title bar whose back icon finishes the screen.
 * The value is read once in initView, so changes made while the screen is open do not appear.
 */
package com.example.infoxmed_android.activity.enterprise;

import android.text.TextUtils;
import android.widget.TextView;

import com.example.infoxmed_android.R;
import com.example.infoxmed_android.base.BaseActivity;
import com.example.infoxmed_android.util.TitleBuilder;
import com.yf.module_base.util.sp.SpzUtils;

/** The enterprises the user belongs to ("enterpriseNames" of the login). */
public class MyEnterpriseActivity extends BaseActivity {
    @Override
    public int intiLayout() {
        return R.layout.activity_my_enterprise;
    }

    @Override
    public void initView() {
        new TitleBuilder(this).setTitleText("我的企业").setLeftIco(R.drawable.icon_back).setLeftIcoListening(v -> finish());
        // TextUtils.isEmpty treats both a missing (null) value and "" as empty, and either one
        // shows the not-joined message instead.
        String names = SpzUtils.getString("enterpriseNames");
        ((TextView) findViewById(R.id.tv_enterprise_name)).setText(TextUtils.isEmpty(names) ? "暂未加入企业" : names);
    }

    @Override
    public void initData() {
    }
}
