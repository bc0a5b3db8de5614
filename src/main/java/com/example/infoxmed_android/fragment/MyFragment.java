/*
 * Shows either the stored nickname or a login/register label, and routes taps on five entries. The
 * label is reloaded on resume and whenever the fragment is shown again, so it reflects a login
 * done on another screen. Scan and customer-service taps go to the host activity's permission
 * request whether or not the user is logged in. The other entries send a logged-out user to login
 * first.
 */
package com.example.infoxmed_android.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.example.infoxmed_android.R;
import com.example.infoxmed_android.activity.NavigationActivity;
import com.example.infoxmed_android.activity.enterprise.HomeEnterpriseActivity;
import com.example.infoxmed_android.activity.my.authentication.AuthenticationActivity;
import com.example.infoxmed_android.activity.my.login.LoginActivity;
import com.example.infoxmed_android.base.BasesFragment;
import com.example.infoxmed_android.util.IntentUtils;
import com.example.infoxmed_android.util.SystemUtil;
import com.yf.module_base.util.sp.SpzUtils;

/** The fourth tab: the user's name (or a login entry) and the entries of this tab's screens. */
public class MyFragment extends BasesFragment implements View.OnClickListener {
    private TextView mTvNickName;

    @Override
    public void initViews(View root) {
        mTvNickName = root.findViewById(R.id.tv_nick_name);
        // One listener serves all five views, and onClick tells them apart by id.
        for (int id : new int[]{R.id.tv_nick_name, R.id.tv_authentication, R.id.tv_enterprise, R.id.tv_scan, R.id.tv_service}) {
            root.findViewById(id).setOnClickListener(this);
        }
    }

    @Override
    public void loadData() {
        // The nickname comes from the stored "nickName" value, read only when SystemUtil reports a
        // login.
        mTvNickName.setText(SystemUtil.isLogin() ? SpzUtils.getString("nickName") : "登录 / 注册");
    }

    @Override
    public void onResume() {
        super.onResume();
        loadData();
    }

    /**
     * A tab that is hidden and shown again is not resumed, so the name is refreshed on this path
     * too.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            loadData();
        }
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_my;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // These two checks come before the login check so scanning and calling service work while
        // logged out. The cast requires the host activity to be NavigationActivity.
        if (id == R.id.tv_scan) {
            ((NavigationActivity) getActivity()).getRequestPermission("相机", "相机权限使用说明", "用于扫一扫识别二维码");
        } else if (id == R.id.tv_service) {
            ((NavigationActivity) getActivity()).getRequestPermission("电话", "电话权限使用说明", "用于拨打客服电话");
        } else if (!SystemUtil.isLogin()) {
            // Reached for the name, authentication and enterprise entries when logged out. When
            // logged in, a tap on the name matches no branch and does nothing.
            IntentUtils.getIntents().Intent(getActivity(), LoginActivity.class, null);
        } else if (id == R.id.tv_authentication) {
            // Both extras are fixed at 0 for this entry.
            Bundle bundle = new Bundle();
            bundle.putInt("student", 0);
            bundle.putInt("mState", 0);
            IntentUtils.getIntents().Intent(getActivity(), AuthenticationActivity.class, bundle);
        } else if (id == R.id.tv_enterprise) {
            IntentUtils.getIntents().Intent(getActivity(), HomeEnterpriseActivity.class, null);
        }
    }
}
