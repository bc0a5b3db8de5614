/*
 * Asks for the camera permission and sets the tip text according to the outcome, which arrives in
 * the two permission overrides.
 */
package com.example.infoxmed_android.activity.my;

import android.Manifest;
import android.widget.TextView;

import com.example.infoxmed_android.R;
import com.example.infoxmed_android.base.BaseActivity;
import com.example.infoxmed_android.util.TitleBuilder;

/** Scans a code with the camera: asks for the camera and says what it does. */
public class ScanActivity extends BaseActivity {
    private TextView mTvTip;

    @Override
    public int intiLayout() {
        return R.layout.activity_scan;
    }

    @Override
    public void initView() {
        new TitleBuilder(this).setTitleText("扫一扫").setLeftIco(R.drawable.icon_back).setLeftIcoListening(v -> finish());
        mTvTip = findViewById(R.id.tv_scan_tip);
    }

    @Override
    public void initData() {
        // This is requested in initData, after initView has bound mTvTip, which both callbacks
        // write to.
        requestPermission(Manifest.permission.CAMERA);
    }

    @Override
    public void onPermissionGranted(String permission) {
        mTvTip.setText("将二维码放入框内，即可自动扫描，用于扫码登录网页版或打开分享的内容");
    }

    @Override
    public void onPermissionDenied(String permission) {
        mTvTip.setText("扫一扫需要相机权限，请在设置中开启");
    }
}
