/*
 * Shows the national natural science fund screen from its layout, titled 国自然基金. The back icon
 * closes it and the right icon opens NaturalSearchActivity; initData loads nothing.
 */
package com.example.infoxmed_android.activity.home;

import android.view.View;

import com.example.infoxmed_android.R;
import com.example.infoxmed_android.base.BaseActivity;
import com.example.infoxmed_android.util.TitleBuilder;

/**
 * 国自然
 */
public class NaturalLevelActivity extends BaseActivity {
    @Override
    public int intiLayout() {
        return R.layout.activity_natura_level;
    }

    @Override
    public void initView() {
        new TitleBuilder(NaturalLevelActivity.this).setTitleText("国自然基金").setLeftIco(R.drawable.icon_back).setRightIco(R.drawable.icon_clinicalcase).setRightIcoListening(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(NaturalSearchActivity.class);
            }
        }).setLeftIcoListening(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    public void initData() {

    }
}
