/*
 * Checks both fields, posts them to "user/login", and on code 0 stores the returned data, starts
 * the WebSocket and closes with RESULT_OK. The login button is disabled while the request runs,
 * and whichever callback answers re-enables it. Every failure path ends in showError, which reuses
 * the single tv_error line.
 */
package com.example.infoxmed_android.activity.my.login;

import com.example.infoxmed_android.service.WebSocketManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.example.infoxmed_android.R;
import com.example.infoxmed_android.base.BaseActivity;
import com.example.infoxmed_android.net.OkHttpUtils;
import com.example.infoxmed_android.net.Urls;
import com.example.infoxmed_android.util.SharedPreferencesUtil;
import com.yf.module_base.util.sp.SpzUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Logs the user in with phone and password. The server's token and the user's fields are kept
 * where the app reads them (SpzUtils, and the "user" preferences for the user id), then the
 * screen closes with RESULT_OK.
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {
    private EditText etPhone;
    private EditText etPassword;
    private TextView tvError;
    private TextView tvLogin;

    @Override
    public int intiLayout() {
        return R.layout.activity_login;
    }

    @Override
    public void initView() {
        etPhone = findViewById(R.id.et_phone);
        etPassword = findViewById(R.id.et_password);
        tvError = findViewById(R.id.tv_error);
        tvLogin = findViewById(R.id.tv_login);
        tvLogin.setOnClickListener(this);
    }

    @Override
    public void initData() {
    }

    @Override
    public void onClick(View v) {
        // The phone is trimmed, but the password is taken as typed, so spaces inside or around it
        // are sent.
        String phone = etPhone.getText().toString().trim();
        String password = etPassword.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            showError("请输入手机号");
            return;
        }
        if (TextUtils.isEmpty(password)) {
            showError("请输入密码");
            return;
        }
        // An earlier error is hidden. The button stays disabled until a callback re-enables it, so
        // repeated taps cannot start a second request.
        tvError.setVisibility(View.GONE);
        tvLogin.setEnabled(false);
        Map<String, Object> map = new HashMap<>();
        map.put("phone", phone);
        map.put("password", password);
        OkHttpUtils.build().postAsync(Urls.BASEURL + "user/login", map).setCallback(new OkHttpUtils.OkHttpCallback() {
            @Override
            public void onError(Exception e) {
                tvLogin.setEnabled(true);
                showError("网络错误，请稍后重试");
            }

            @Override
            public void onResponse(String result) {
                tvLogin.setEnabled(true);
                try {
                    JSONObject json = new JSONObject(result);
                    // A missing code counts as -1, so a reply without one is shown as a failure,
                    // with the server's msg or "登录失败".
                    if (json.optInt("code", -1) != 0) {
                        showError(json.optString("msg", "登录失败"));
                        return;
                    }
                    // getJSONObject throws when "data" is absent or not an object, which lands in
                    // the catch below. The user is stored before the socket starts and before
                    // RESULT_OK goes back.
                    saveUser(json.getJSONObject("data"));
                    WebSocketManager.getInstance().initWebSocket();
                    setResult(RESULT_OK);
                    finish();
                } catch (JSONException e) {
                    showError("登录失败");
                }
            }
        });
    }

    private void saveUser(JSONObject data) {
        // A missing userId reads as 0 and is stored as "0", both in SpzUtils and in the "user"
        // preferences. isSale falls back to -1 rather than 0.
        String userId = String.valueOf(data.optInt("userId"));
        SpzUtils.putString("token", data.optString("token"));
        SpzUtils.putString("userId", userId);
        SpzUtils.putString("nickName", data.optString("nickName"));
        SpzUtils.putString("enterpriseNames", data.optString("enterpriseNames"));
        SpzUtils.putInt("signScore", data.optInt("signScore"));
        SpzUtils.putInt("isSale", data.optInt("isSale", -1));
        SpzUtils.putBoolean("ishy", data.optBoolean("ishy"));
        SharedPreferencesUtil.putString(this, "user", "userId", userId);
    }

    private void showError(String message) {
        tvError.setText(message);
        tvError.setVisibility(View.VISIBLE);
    }
}
