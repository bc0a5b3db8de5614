package com.example.infoxmed_android.activity.my.login;

import com.example.infoxmed_android.R;
import com.example.infoxmed_android.base.BaseActivity;

/** Logs the user in. */
public class LoginActivity extends BaseActivity {
    @Override
    public int intiLayout() {
        return R.layout.activity_login;
    }

    @Override
    public void initView() {
    }

    @Override
    public void initData() {
    }
}
