/*
 * Shows a screen built around a RichEditText whose only style button, set up in initView, applies
 * the "italic" style when the image view is tapped. The search, banner and list-item callbacks it
 * implements have empty bodies, and initData does nothing, so anything delivered to those
 * callbacks is ignored.
 */
package com.example.infoxmed_android.activity.home;

import android.widget.ImageView;

import com.example.infoxmed_android.R;
import com.example.infoxmed_android.base.BaseActivity;
import com.example.infoxmed_android.base.adapter.BaseViewHolder;
import com.example.infoxmed_android.bean.LiteratureBean;
import com.example.infoxmed_android.view.MyView;
import com.youth.banner.listener.OnBannerListener;
import com.yuruiyin.richeditor.RichEditText;
import com.yuruiyin.richeditor.model.StyleBtnVm;

public class AIPrefectureActivity  extends BaseActivity implements MyView, OnBannerListener,
                                            BaseViewHolder.OnItemClickListener<LiteratureBean.DataBean> {

    private RichEditText richEditText;
    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
    @Override
    public void success(Object data) {

    }

    @Override
    public void error(String error) {

    }
    @Override
    public void initView() {
        ImageView ivUnderline = findViewById(R.id.ivUnderline);

        richEditText = findViewById(R.id.richEditText);
        // Both icon states use the same mipmap, so the icon looks the same whether the style is on
        // or off. The same image view is both the icon and the click target.
        StyleBtnVm styleBtnVm = new StyleBtnVm.Builder().setType("italic").setIvIcon(ivUnderline).setIconNormalResId(R.mipmap.icon_ai_chart_more)
                .setIconLightResId(R.mipmap.icon_ai_chart_more).setClickedView(ivUnderline).build();
        richEditText.initStyleButton(styleBtnVm);
    }


    @Override
    public void initData() {


    }

    @Override
    public void OnBannerClick(Object data, int position) {

    }

    @Override
    public int intiLayout() {
        return R.layout.activity_aisearch;
    }

    @Override
    public void onItemClick(BaseViewHolder viewHolder, int position, LiteratureBean.DataBean itemData, Object type) {

    }

    @Override
    public void onItemLongClick(BaseViewHolder viewHolder, int position, LiteratureBean.DataBean itemData, Object type) {

    }
}
