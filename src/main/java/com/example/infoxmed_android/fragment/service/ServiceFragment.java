/*
 * Shows the AI chat home view inside this fragment's frame, with the frame pushed below the status
 * bar. The background image is shown only in day mode.
 */
package com.example.infoxmed_android.fragment.service;

import android.content.res.Configuration;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.blankj.utilcode.util.BarUtils;
import com.example.infoxmed_android.R;
import com.example.infoxmed_android.base.BasesFragment;
import com.example.infoxmed_android.util.SystemUtil;
import com.example.infoxmed_android.weight.chat.AiChatHomeView;

public class ServiceFragment extends BasesFragment {

    @Override
    public void initViews(View root) {
        ImageView ivBgImage = root.findViewById(R.id.ivBgImage);
        FrameLayout frameLayout = root.findViewById(R.id.serviceFrameLayout);
        // Gives the frame a top margin equal to the status bar height, so the chat view is not
        // drawn under the status bar.
        BarUtils.addMarginTopEqualStatusBarHeight(frameLayout);
        frameLayout.addView(new AiChatHomeView(getActivity()));
        // If SystemUtil.night returns neither night constant, both branches are skipped and the
        // image keeps the visibility set in the layout.
        if(SystemUtil.night(getActivity())==Configuration.UI_MODE_NIGHT_YES){ //夜间
            ivBgImage.setVisibility(View.GONE);
        }else if(SystemUtil.night(getActivity())==Configuration.UI_MODE_NIGHT_NO){      //日间
            ivBgImage.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void loadData() {

    }
    @Override
    public int getLayout() {
        return R.layout.fragment_service;
    }
}
