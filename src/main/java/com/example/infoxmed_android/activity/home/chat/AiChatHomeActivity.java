/*
 * Full-screen AI chat home. initView pushes the content frame below the status bar, hosts a single
 * AiChatHomeView in it, and shows the background image only in light mode.
 */
package com.example.infoxmed_android.activity.home.chat;

import android.content.res.Configuration;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.blankj.utilcode.util.BarUtils;
import com.example.infoxmed_android.R;
import com.example.infoxmed_android.base.BaseActivity;
import com.example.infoxmed_android.util.SystemUtil;
import com.example.infoxmed_android.weight.chat.AiChatHomeView;

public class AiChatHomeActivity extends BaseActivity {
    @Override
    public int intiLayout() {
        return R.layout.activity_ai_chart_home;
    }

    @Override
    protected boolean isUseFullScreenMode() {
        return true;
    }

    @Override
    public void initView() {
        ImageView ivBgImage = findViewById(R.id.ivBgImage);
        FrameLayout frameLayout = findViewById(R.id.frameLayout);
        //剔除状态栏
        BarUtils.addMarginTopEqualStatusBarHeight(frameLayout);
        frameLayout.addView(new AiChatHomeView(this));
        //暗黑模式下隐藏背景图，浅色模式下显示
        if (SystemUtil.night(this)==Configuration.UI_MODE_NIGHT_YES){
            ivBgImage.setVisibility(View.GONE);
        }else if (SystemUtil.night(this)==Configuration.UI_MODE_NIGHT_NO){
            ivBgImage.setVisibility(View.VISIBLE);
        }

    }


    @Override
    public void initData() {

    }
}
