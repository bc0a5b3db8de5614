/*
 * Shows a generated slide deck for one document inside a WebView, available to members only.
 * Non-members get a toast and the membership dialog, and the view stays empty: nothing is
 * inflated, mWebView stays null, and the view does not subscribe to events. For members, a
 * skeleton placeholder is shown, the WebView is configured, and the server is asked for a deck
 * that is already built. If the server returns one, the H5 viewer loads it at once. Otherwise
 * EventBus progress messages move the skeleton forward until a 100 with a URL loads the viewer.
 */
package com.example.infoxmed_android.weight.chat;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.example.infoxmed_android.R;
import com.example.infoxmed_android.bean.DocumentBean;
import com.example.infoxmed_android.bean.home.GeneratedPptBean;
import com.example.infoxmed_android.net.OkHttpUtils;
import com.example.infoxmed_android.net.Urls;
import com.example.infoxmed_android.weight.dialog.MmemberDialog;
import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;
import com.yf.module_base.constants.eventbus.EventBusCode;
import com.yf.module_base.util.sp.SpzUtils;
import com.yf.module_data.event.EventMessageBean;

import java.util.HashMap;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class AiChatLiteraturePPTView extends LinearLayout {
    private WebView mWebView;
    private FrameLayout mFrameLayout;
    private DocumentBean.DataBean dataBean;
    private AiChatSkeletonView aiChatSkeletonView;
    /**
     * Request body for getGeneratePPT, holding only the documentId.
     */
    private HashMap<String, Object> map = new HashMap<String, Object>();

    public AiChatLiteraturePPTView(Context context, DocumentBean.DataBean dataBean) {
        super(context);
        this.dataBean = dataBean;
        init();
    }


    private void init() {

        // Returns before inflating, which is why onAttachedToWindow checks mWebView before
        // subscribing.
        if (!SpzUtils.getBoolean("ishy", false)) {
            ToastUtils.show("该功能仅会员可用");
            new MmemberDialog(getContext()).builder().show();
            return;
        }

        LayoutInflater.from(getContext()).inflate(R.layout.layout_ai_chart_webview, this, true);
        mWebView = findViewById(R.id.webView);
        mFrameLayout = findViewById(R.id.frameLayout);

        // Stays visible while generation runs; setStageProgress updates it from progress events.
        aiChatSkeletonView = new AiChatSkeletonView(getContext());
        mFrameLayout.addView(aiChatSkeletonView);

        initializeWebView();

        // Runs after the WebView is set up, so a URL loaded in the callback already has JavaScript
        // and DOM storage turned on.
        getGeneratePPT();

    }

    /**
     * Code 0 with non-blank data hides the skeleton and loads the viewer, with the data appended
     * as the url parameter. Code -1, any other code, and blank data all leave the skeleton up, so
     * the view keeps waiting for progress events.
     */
    private void getGeneratePPT() {
        map.put("documentId", dataBean.getId());
        OkHttpUtils.build()
                .postAsync(Urls.BASEURL + "/home/getGeneratedPpt", map)
                .setCallback(new OkHttpUtils.OkHttpCallback() {
                    @Override
                    public void onError(Exception e) {
                        ToastUtils.show("网络异常");
                    }

                    @Override
                    public void onResponse(String result) {
                        // A blank body is ignored with no toast.
                        if (StringUtils.isNotBlank(result)) {
                            GeneratedPptBean generatedPptBean = new Gson().fromJson(result, GeneratedPptBean.class);
                            if (generatedPptBean.getCode() == 0) {
                                String data = generatedPptBean.getData();
                                if (StringUtils.isNotBlank(data)) {
                                    mFrameLayout.setVisibility(GONE);
                                    mWebView.loadUrl("https://h5.app.example/app-vue-h5pages/#/pptView?isShowTitleBar=2&url=" + data);
                                }
                            } else if (generatedPptBean.getCode() == -1) {


                            }
                        }
                    }
                });
    }


    /*接受消息*/
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void update(EventMessageBean messageEvent) {
        // The message is a JSON string whose pptUrl and progress fields are both strings. A
        // missing key or a non-numeric progress is caught below and the event is skipped.
        if (messageEvent.getId() == EventBusCode.AI_CHART_PPT_PROGRESS) {//接收消息

            String message = messageEvent.getMessage();
            try {
                JSONObject jsonObject = new JSONObject(message);
                String pptUrl = jsonObject.getString("pptUrl");
                String progress = jsonObject.getString("progress");
                int progressInt = Integer.parseInt(progress);
                // A progress of 100 with an empty URL falls to the switch, which has no case for
                // 100, so nothing changes.
                if (progressInt == 100 && !StringUtils.isEmpty(pptUrl)) {
                    mFrameLayout.removeAllViews();
                    mFrameLayout.setVisibility(GONE);
                    mWebView.loadUrl("https://h5.app.example/app-vue-h5pages/#/pptView?isShowTitleBar=2&url=" + pptUrl);
                } else {

                    // The skeleton runs one stage ahead of the server: 25 shows 50, 50 shows 75,
                    // and 75 shows 100. Any other value is ignored.
                    switch (progressInt) {
                        case 25:
                            aiChatSkeletonView.setStageProgress(50);
                            break;
                        case 50:
                            aiChatSkeletonView.setStageProgress(75);
                            break;
                        case 75:
                            aiChatSkeletonView.setStageProgress(100);
                            break;
                    }
                }
            } catch (JSONException | NumberFormatException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A non-member's view has no panel, so it does not listen for progress.
        if (mWebView != null) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }

    @SuppressLint("JavascriptInterface")
    public void initializeWebView() {

        // Hides both scrollbars; the page still scrolls and zooms.
        mWebView.setHorizontalScrollBarEnabled(false); // 禁用水平滚动条
        mWebView.setVerticalScrollBarEnabled(false); // 禁用垂直滚动条
        // JavaScript接口
        mWebView.addJavascriptInterface(getContext(), "info");

        // 启用JavaScript
        WebSettings webSettings = mWebView.getSettings();

        // JavaScript is turned on because the viewer is an H5 page.
        webSettings.setJavaScriptEnabled(true);

        // 允许使用DOM存储（如果需要）
        webSettings.setDomStorageEnabled(true);
        //缓存策略
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);//这个是设置 js有接收url的时候能跳转新窗口
        webSettings.setMinimumFontSize(0);  //设置最小的字体大小为0，即允许网页最小可以设置的字体大小
        // Opens the page zoomed out to fit its width on screen.
        webSettings.setLoadWithOverviewMode(true);
        //允许使用文件访问
        webSettings.setAllowFileAccess(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);// 启用内置缩放
        webSettings.setDisplayZoomControls(false);// 隐藏缩放按钮
    }
}
