/*
 * Shows the Markdown translation of one document to members, and shows NoVipView instead to
 * everyone else. For members it shows a progress view, builds a Markwon renderer with LaTeX and
 * Glide image plugins, and posts the document id to home/getChinesePdfMarkdownDeepl. That
 * request's reply only decides between keeping the progress view, swapping in
 * DeeplTranslationOnlineView for code -1, or toasting a server message. The Markdown text itself
 * arrives through an EventBus event handled in update, which renders it into the text view. The
 * view registers with EventBus when built and whenever it is attached, and unregisters when
 * detached.
 */
package com.example.infoxmed_android.weight.literature.tranlation;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.Target;
import com.example.infoxmed_android.R;
import com.example.infoxmed_android.bean.home.ChinesePdfMarkdownDeeplBean;
import com.example.infoxmed_android.net.OkHttpUtils;
import com.example.infoxmed_android.net.Urls;
import com.example.infoxmed_android.weight.chat.NoVipView;
import com.example.infoxmed_android.weight.chat.loading.AiChatIntelligentProgressBarView;
import com.google.gson.Gson;
import com.yf.module_base.constants.eventbus.EventBusCode;
import com.yf.module_base.util.sp.SpzUtils;
import com.yf.module_data.event.EventMessageBean;

import io.noties.markwon.Markwon;
import io.noties.markwon.ext.latex.JLatexMathPlugin;
import io.noties.markwon.image.AsyncDrawable;
import io.noties.markwon.image.glide.GlideImagesPlugin;

import java.util.HashMap;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 文献详情页   图形版
 */
public class DetailsTheLiteratureProfessionalTranslationView extends LinearLayout {

    private HashMap<String, Object> map = new HashMap<>();
    //id
    private int mDocumentId;
    private FrameLayout mGraphicVersionFrameLayout;
    private TextView mTvMarkdownView;
    private Markwon markDown;

    public DetailsTheLiteratureProfessionalTranslationView(@NonNull Context context, int documentId) {
        super(context);
        this.mDocumentId = documentId;
        init();
    }

    private void init() {
        // Registration comes first so the view can receive events from construction on, before it
        // is ever attached.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        LayoutInflater.from(getContext()).inflate(R.layout.layout_literature_details_plain_text_translation, this, true);
        mTvMarkdownView = findViewById(R.id.markdownView);
        mGraphicVersionFrameLayout = findViewById(R.id.graphicVersionFrameLayout);



        // When the stored ishy flag is false or absent, only NoVipView is shown; neither the
        // renderer nor the request is set up.
        if (!SpzUtils.getBoolean("ishy", false)) {
            View view = new NoVipView(getContext());
            mGraphicVersionFrameLayout.addView(view);
            return;
        }

        // The progress view stays until event 1055 or a failed request clears the frame, or a -1
        // response swaps it for DeeplTranslationOnlineView.
        View view = new AiChatIntelligentProgressBarView(getContext());
        mGraphicVersionFrameLayout.addView(view);

        //markdown渲染
        markDown = Markwon.builder(getContext())
                .usePlugin(JLatexMathPlugin.create(14f))
                .usePlugin(GlideImagesPlugin.create(getContext()))
                .usePlugin(GlideImagesPlugin.create(Glide.with(getContext())))
                .usePlugin(GlideImagesPlugin.create(new GlideImagesPlugin.GlideStore() {
                    // Custom store for the last image plugin: each image loads from its
                    // destination URL through Glide, and a cancelled load clears its Glide target.
                    @NonNull
                    @Override
                    public RequestBuilder<Drawable> load(@NonNull AsyncDrawable drawable) {
                        return Glide.with(getContext()).load(drawable.getDestination());
                    }

                    @Override
                    public void cancel(@NonNull Target<?> target) {
                        Glide.with(getContext()).clear(target);
                    }
                }))
                .build();


        // The request starts only after markDown is built, because the Markdown it leads to is
        // rendered with it.
        getChinesePdf();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void update(EventMessageBean messageEvent) {
        switch (messageEvent.getId()) {
            case EventBusCode.FULL_TEXT_TRANSLATION_DEEPL_VERSION:
                // The frame is cleared and hidden before the content is checked, so an empty
                // message leaves neither the progress view nor any text, only the failure toast.
                mGraphicVersionFrameLayout.removeAllViews();
                mGraphicVersionFrameLayout.setVisibility(GONE);
                String markdownContent = messageEvent.getMessage();
                if (StringUtils.isEmpty(markdownContent)) {
                    ToastUtils.showShort("翻译失败");
                    return;
                }
                markDown.setMarkdown(mTvMarkdownView, markdownContent);
                break;
            default:
                break;

        }
    }


    /**
     * 获取中文pdf
     */
    private void getChinesePdf() {

        // The shared map is cleared so each call sends exactly documentId and useSignScore, the
        // latter always 0 in this view.
        map.clear();
        map.put("documentId", mDocumentId);
        map.put("useSignScore", 0);

        OkHttpUtils.build().postAsync(Urls.BASEURL + "home/getChinesePdfMarkdownDeepl", map).setCallback(new OkHttpUtils.OkHttpCallback() {
            @Override
            public void onResponse(String response) {
                // A blank reply is ignored and leaves the progress view up.
                if (StringUtils.isNotBlank(response)) {
                    Gson gson = new Gson();
                    ChinesePdfMarkdownDeeplBean chinesePdfBean = gson.fromJson(response, ChinesePdfMarkdownDeeplBean.class);
                    // Code -1 replaces the progress view with DeeplTranslationOnlineView. Any
                    // other code keeps the progress view and toasts msg when it is non-empty; the
                    // rendered content comes only from the event.
                    if (chinesePdfBean.getCode() == -1) {
                        mGraphicVersionFrameLayout.removeAllViews();
                        DeeplTranslationOnlineView deeplTranslationOnlineView = new DeeplTranslationOnlineView(getContext());
                        mGraphicVersionFrameLayout.addView(deeplTranslationOnlineView);
                    } else if (!com.blankj.utilcode.util.StringUtils.isEmpty(chinesePdfBean.getMsg())) {
                        com.hjq.toast.ToastUtils.show(chinesePdfBean.getMsg());
                    }


                }
            }

            @Override
            public void onError(Exception e) {
                // Failures remove the progress view and hide the frame, leaving the text view
                // empty under a toast.
                mGraphicVersionFrameLayout.removeAllViews();
                mGraphicVersionFrameLayout.setVisibility(GONE);
                ToastUtils.showShort("翻译失败");
            }
        });

    }


    /**
     * Registers again when a detached view is attached once more, so it still gets event 1055.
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
