/*
 * Shows the invitation text with the points stored under "signScore" (0 when absent) and the user
 * ID from SpzUtils as the invitation code. Both values are read once in initView, so changes made
 * while the screen is open are not shown.
 */
package com.example.infoxmed_android.activity.my;

import android.widget.TextView;

import com.example.infoxmed_android.R;
import com.example.infoxmed_android.base.BaseActivity;
import com.example.infoxmed_android.util.TitleBuilder;
import com.yf.module_base.util.sp.SpzUtils;

/** The invitation poster that earns points: the user's points and invitation code. */
public class MovablePosterActivity extends BaseActivity {
    @Override
    public int intiLayout() {
        return R.layout.activity_movable_poster;
    }

    @Override
    public void initView() {
        new TitleBuilder(this).setTitleText("邀请得积分").setLeftIco(R.drawable.icon_back).setLeftIcoListening(v -> finish());
        ((TextView) findViewById(R.id.tv_poster)).setText("分享海报邀请好友注册，即可获得积分\n\n我的积分：" + SpzUtils.getInt("signScore", 0)
                + "\n我的邀请码：" + SpzUtils.getUserID());
    }

    @Override
    public void initData() {
    }
}
