/*
 * Shows the plain-text Chinese translation of one document, gated by membership and by the user's
 * stored points. Construction reads signScore once and prints it with an enough or not-enough
 * line. It then shows either the confirm button (66 points or more) or the get-points button.
 * Members see a progress view while getChinesePdf posts documentId and useSignScore to
 * home/getChinesePdf; a code-0 reply with data is assembled into one styled SpannableStringBuilder
 * and set on the text view. Tapping confirm switches useSignScore to 1 and requests again, and the
 * FIRST_EDITION_TRANSLATION event repeats the request with whatever useSignScore currently holds.
 */
package com.example.infoxmed_android.weight.literature.tranlation;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.example.infoxmed_android.R;
import com.example.infoxmed_android.activity.my.MovablePosterActivity;
import com.example.infoxmed_android.bean.ChinesePdfBean;
import com.example.infoxmed_android.net.OkHttpUtil;
import com.example.infoxmed_android.net.OkHttpUtils;
import com.example.infoxmed_android.net.Urls;
import com.example.infoxmed_android.util.IntentUtils;
import com.example.infoxmed_android.util.PixelUtil;
import com.example.infoxmed_android.weight.chat.NoVipView;
import com.example.infoxmed_android.weight.chat.loading.AiChatIntelligentProgressBarView;
import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;
import com.yf.module_base.constants.eventbus.EventBusCode;
import com.yf.module_base.util.sp.SpzUtils;
import com.yf.module_data.event.EventMessageBean;

import java.util.HashMap;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 文献详情页   纯文字
 */
public class LiteratureDetailsPlainTextTranslationView extends LinearLayout implements View.OnClickListener {

    private HashMap<String, Object> map = new HashMap<>();
    //id
    private int mDocumentId;
    private FrameLayout mGraphicVersionFrameLayout;
    private LinearLayout mNotEnoughTranslationLinearLayout;
    private TextView mTvMarkdownView;
    private ImageView mIvConfirmTranslation;
    private ImageView mIvGetPoints;
    /**
     * Stays 0 until the confirm button is tapped, then 1 for each later request from this view,
     * including those triggered by the event.
     */
    private int useSignScore = 0;

    public LiteratureDetailsPlainTextTranslationView(@NonNull Context context, int documentId) {
        super(context);
        this.mDocumentId = documentId;
        init();
    }

    private void init() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        LayoutInflater.from(getContext()).inflate(R.layout.layout_literature_details_translated_translation, this, true);
        mTvMarkdownView = findViewById(R.id.markdownView);
        mGraphicVersionFrameLayout = findViewById(R.id.graphicVersionFrameLayout);
        mNotEnoughTranslationLinearLayout = findViewById(R.id.notEnoughTranslationLinearLayout);

        LinearLayout linearLayoutIntegrate = findViewById(R.id.head_bg);
        TextView mTvCurrentIntegral = findViewById(R.id.tv_current_integral);
        mIvConfirmTranslation = findViewById(R.id.iv_confirm_translation);
        mIvGetPoints = findViewById(R.id.iv_get_points);

        //积分
        int mSignScore = SpzUtils.getInt("signScore", 0);
        // The score is read once here, and the text and buttons are not refreshed from it later.
        // Exactly 66 counts as enough. For example, 50 shows the score in blue followed by a red
        // not-enough line, while 80 shows a green enough line. The text is parsed as HTML so the
        // font tags become colors and br becomes a line break.
        mTvCurrentIntegral.setText(Html.fromHtml("您当前账户<font color='#4B639F'>" + mSignScore + "</font>积分" + (mSignScore >= 66 ? "" + "<br>" + "<font color='#3FB290'>" + "积分充足可以翻译" + "</font>" : "<br>" + "<font color='#F57058'>" + "积分不足无法翻译" + "</font>")));
        // Both buttons use the same threshold, so exactly one of them is visible.
        mIvConfirmTranslation.setVisibility(mSignScore >= 66 ? VISIBLE : GONE);
        mIvGetPoints.setVisibility(mSignScore < 66 ? VISIBLE : GONE);

        mIvConfirmTranslation.setOnClickListener(this);
        mIvGetPoints.setOnClickListener(this);


        // Left-to-right gradient for the points header. Of the eight radii, the first four round
        // the top-left and top-right corners by 6 dp, and the four zeros keep the bottom corners
        // square.
        GradientDrawable drawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{Color.parseColor("#A4D7FF"), Color.parseColor("#206BED")});
        drawable.setCornerRadii(new float[]{
                PixelUtil.dip2px(getContext(), 6),
                PixelUtil.dip2px(getContext(), 6),
                PixelUtil.dip2px(getContext(), 6),
                PixelUtil.dip2px(getContext(), 6),
                0, 0, 0, 0});
        linearLayoutIntegrate.setBackground(drawable);


        // Non-members see only NoVipView and no request is made, though the points header and
        // buttons are already set up.
        if (!SpzUtils.getBoolean("ishy", false)) {
            View view = new NoVipView(getContext());
            mGraphicVersionFrameLayout.addView(view);
            return;
        }

        View view = new AiChatIntelligentProgressBarView(getContext());
        mGraphicVersionFrameLayout.addView(view);
        // This first request sends useSignScore 0.
        getChinesePdf();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void update(EventMessageBean messageEvent) {
        switch (messageEvent.getId()) {
            // Requests again with the current useSignScore, so after a confirm tap the event also
            // sends 1.
            case EventBusCode.FIRST_EDITION_TRANSLATION:
                getChinesePdf();
                break;
            default:
                break;

        }
    }


    /**
     * 获取中文pdf
     */
    private void getChinesePdf() {

        // The shared map is cleared so each request sends exactly documentId and useSignScore.
        map.clear();
        map.put("documentId", mDocumentId);
        map.put("useSignScore", useSignScore);

        OkHttpUtils.build().postAsync(Urls.BASEURL + "home/getChinesePdf", map).setCallback(new OkHttpUtils.OkHttpCallback() {
            @Override
            public void onResponse(String response) {
                if (StringUtils.isNotBlank(response)) {
                    Gson gson = new Gson();
                    ChinesePdfBean chinesePdfBean = gson.fromJson(response, ChinesePdfBean.class);

                    // Any other code or missing data changes nothing, so the progress view stays
                    // without a message; a blank reply is ignored the same way.
                    if (chinesePdfBean.getCode() == 0 && chinesePdfBean.getData() != null) {
                        ChinesePdfBean.DataBean dataBean = chinesePdfBean.getData();

                        String titleZh = dataBean.getTitleZh();
                        String abstractZh = dataBean.getAbstractZh();
                        List<ChinesePdfBean.DataBean.SectionsBean> sections = dataBean.getSections();

                        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();

// 设置标题
                        if (titleZh != null && !titleZh.isEmpty()) {
                            // The title is bold at 24 dp (AbsoluteSizeSpan with dip true) and ends
                            // with a newline. The abstract begins with one, leaving a blank line
                            // between them. A null or empty title or abstract is skipped.
                            SpannableString titleSpan = new SpannableString(titleZh + "\n");
                            // 设置加粗效果
                            titleSpan.setSpan(new StyleSpan(Typeface.BOLD), 0, titleSpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            // 设置大号字体
                            titleSpan.setSpan(new AbsoluteSizeSpan(24, true), 0, titleSpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            spannableStringBuilder.append(titleSpan);
                        }

// 设置摘要
                        if (abstractZh != null && !abstractZh.isEmpty()) {
                            SpannableString abstractSpan = new SpannableString("\n" + abstractZh + "\n");
                            // 设置正常字体
                            abstractSpan.setSpan(new StyleSpan(Typeface.NORMAL), 0, abstractSpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            // 设置小号字体
                            abstractSpan.setSpan(new AbsoluteSizeSpan(14, true), 0, abstractSpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            spannableStringBuilder.append(abstractSpan);

                        }

// 设置章节内容
                        if (sections != null && !sections.isEmpty()) {
                            // Each section adds a bold 20 dp heading, made of its n value directly
                            // followed by the Chinese heading, and then its 14 dp body; both are
                            // wrapped in newlines. For example, n "2." and heading "Methods" give
                            // "\n2.Methods\n". Each span covers its whole piece exclusively, so
                            // later appends do not inherit its style.
                            for (ChinesePdfBean.DataBean.SectionsBean section : sections) {
                                // 设置章节标题
                                String headingText = "\n" + section.getN() + section.getHeadingZh() + "\n";
                                SpannableString headingSpan = new SpannableString(headingText);
                                // 设置加粗效果
                                headingSpan.setSpan(new StyleSpan(Typeface.BOLD), 0, headingSpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                // 设置大号字体
                                headingSpan.setSpan(new AbsoluteSizeSpan(20, true), 0, headingSpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                spannableStringBuilder.append(headingSpan);

                                // 设置章节内容文本
                                String textZhContent = "\n" + section.getTextZh() + "\n";
                                SpannableString textZhSpan = new SpannableString(textZhContent);
                                // 设置正常字体
                                textZhSpan.setSpan(new StyleSpan(Typeface.NORMAL), 0, textZhSpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                // 设置小号字体
                                textZhSpan.setSpan(new AbsoluteSizeSpan(14, true), 0, textZhSpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                spannableStringBuilder.append(textZhSpan);


                            }
                        }

                        // The progress frame is removed and hidden only after the whole text is
                        // built; the new text then replaces anything shown before.
                        mGraphicVersionFrameLayout.removeAllViews();
                        mGraphicVersionFrameLayout.setVisibility(GONE);
                        mTvMarkdownView.setText(spannableStringBuilder);
                    }


                }
            }

            @Override
            public void onError(Exception e) {
                // Failures hide the frame with a toast and leave any earlier text in place.
                mGraphicVersionFrameLayout.removeAllViews();
                mGraphicVersionFrameLayout.setVisibility(GONE);
                ToastUtils.show("翻译失败");
            }
        });

    }

    @Override
    public void onClick(View v) {

        if (v.getId() == R.id.iv_confirm_translation) {
            // useSignScore is set before the request so this request and later ones send 1.
            // OkHttpUtil.getUser runs alongside it, a new progress view is shown, and the
            // not-enough panel is hidden.
            useSignScore = 1;
            getChinesePdf();
            OkHttpUtil.getUser();
            AiChatIntelligentProgressBarView aiChatIntelligentProgressBarView = new AiChatIntelligentProgressBarView(getContext());
            mGraphicVersionFrameLayout.addView(aiChatIntelligentProgressBarView);
            mGraphicVersionFrameLayout.setVisibility(VISIBLE);
            mNotEnoughTranslationLinearLayout.setVisibility(GONE);
        } else if (v.getId() == R.id.iv_get_points) {
            // Opens MovablePosterActivity with no extras.
            IntentUtils.getIntents().Intent(getContext(), MovablePosterActivity.class, null);
        }
    }


    /**
     * Registers again when a detached view is attached once more, so it still gets event 1041.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Pairs with the registration in init and onAttachedToWindow, so no events arrive while the
     * view is detached.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }


}
