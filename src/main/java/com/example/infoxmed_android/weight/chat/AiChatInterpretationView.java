/*
 * Shows the AI interpretation of one document as a markdown card that fills in while it streams.
 * The document-taking constructor inflates the layout, puts a loading bar in the frame and posts
 * the document id to the server. That response only acknowledges the request and sets a flag on
 * DocumentDetailsActivity. The text itself arrives in EventBus messages with id 114, received only
 * while the view is attached. Each chunk for this document is added to a running buffer, which is
 * re-rendered with Markwon, and the copy button puts the rendered text on the clipboard.
 */
package com.example.infoxmed_android.weight.chat;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.example.infoxmed_android.R;
import com.example.infoxmed_android.activity.home.document.DocumentDetailsActivity;
import com.example.infoxmed_android.bean.DocumentBean;
import com.example.infoxmed_android.bean.SuccesBean;
import com.example.infoxmed_android.net.OkHttpUtils;
import com.example.infoxmed_android.net.Urls;
import com.example.infoxmed_android.weight.chat.loading.AiChatIntelligentProgressBarView;
import com.google.gson.Gson;
import com.yf.module_data.event.EventMessageBean;
import com.yf.module_data.home.ai.AiChatSpeedReadingBean;

import dev.utils.app.AppUtils;

import io.noties.markwon.Markwon;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @description 解读
 */
public class AiChatInterpretationView extends FrameLayout implements View.OnClickListener {

    private Markwon markDown;
    private DocumentBean.DataBean dataBean;
    private TextView mTvCopy;
    private TextView mTvHint;
    private RelativeLayout mRelativeLayout;
    private FrameLayout mFrameLayout;
    /**
     * Request body for getSpeedReading; it only ever holds the documentId entry.
     */
    private HashMap<String, Object> map = new HashMap<String, Object>();
    private TextView markdownView;

    /**
     * Collects every accepted chunk for the whole life of the view and is never cleared, so a
     * second stream for the same document would be added after the first.
     */
    String content = "";

    /**
     * Views built from XML leave dataBean and markDown null, so no request is sent and update
     * drops every event at its dataBean check.
     */
    public AiChatInterpretationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public AiChatInterpretationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * The fields are set before init runs, because init reads dataBean to decide whether to send
     * the request.
     */
    public AiChatInterpretationView(Context context, DocumentBean.DataBean dataBean, Markwon markDown) {
        super(context);
        this.dataBean = dataBean;
        this.markDown = markDown;
        init(context);


    }

    private void init(Context mContext) {
        LayoutInflater.from(getContext()).inflate(R.layout.ai_chat_markdown_layout, this, true);
        markdownView = findViewById(R.id.markdownView);
        mTvCopy = findViewById(R.id.tv_copy);
        mTvHint = findViewById(R.id.tv_hint);
        mRelativeLayout = findViewById(R.id.relativeLayout);
        mFrameLayout = findViewById(R.id.frameLayout);
        mTvHint.setText("AI解读");
        mRelativeLayout.setVisibility(VISIBLE);
        mTvCopy.setOnClickListener(this);

        // Loading placeholder that stays until the first matching chunk arrives; update then
        // empties and hides the frame.
        AiChatIntelligentProgressBarView aiChatIntelligentProgressBarView = new AiChatIntelligentProgressBarView(getContext());
        mFrameLayout.addView(aiChatIntelligentProgressBarView);
        // A view inflated from a layout has no document to read.
        if (dataBean != null) getSpeedReading();
    }


    /**
     * The response carries no interpretation text, only a status. Code 0 marks the request as made
     * in DocumentDetailsActivity, any other code shows the server message, and an empty body is
     * ignored with no toast.
     */
    private void getSpeedReading() {
        map.put("documentId", dataBean.getId());
        OkHttpUtils.build()
                .postAsync(Urls.BASEURL + "infoxmed20/getWenxianjiedu", map)
                .setCallback(new OkHttpUtils.OkHttpCallback() {
                    @Override
                    public void onError(Exception e) {
                        ToastUtils.showShort("网络异常");
                    }

                    @Override
                    public void onResponse(String result) {
                        if (!StringUtils.isEmpty(result)) {
                            SuccesBean succesBean = new Gson().fromJson(result, SuccesBean.class);
                            if (succesBean != null && succesBean.getCode() == 0) {
                                DocumentDetailsActivity.isRequestSpeedReading = true;
                            } else {
                                ToastUtils.showShort(succesBean != null ? succesBean.getMsg() : "服务器错误");
                            }
                        }
                    }
                });
    }

    /*接受消息*/
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void update(EventMessageBean messageEvent) {
        // Only id 114 is handled, and its payload is cast to AiChatSpeedReadingBean, so any other
        // payload type under that id would fail the cast.
        if (messageEvent.getId() == 114) {//接收消息
            AiChatSpeedReadingBean speedReadingBean = (AiChatSpeedReadingBean) messageEvent.getObject();
            if (!StringUtils.isEmpty(speedReadingBean.getText())) {
                // Chunks for other document ids are dropped, so several of these views can listen
                // at once without mixing their texts.
                if (dataBean != null && speedReadingBean.getDocumentId() == (dataBean.getId())) {
                    // Only the first chunk finds children here; after removeAllViews the count is
                    // 0, so later chunks skip this block.
                    int childCount = mFrameLayout.getChildCount();
                    if (childCount > 0) {
                        mFrameLayout.removeAllViews();//移除之前的所有视图
                        mFrameLayout.setVisibility(GONE);
                    }
                    String text = speedReadingBean.getText();
                    // Example: chunks "Hel" and then "lo[stop]" leave the buffer as "Hello[stop]",
                    // and the replace below turns it into "Hello".
                    content += text;
                    // The text was already checked non-empty above, so this runs for every
                    // accepted chunk. It strips the end marker from the whole buffer and stores
                    // the bean, now holding the full text, in
                    // DocumentDetailsActivity.mSpeedReading.
                    if (!StringUtils.isEmpty(text) || text.equals("[stop]")) {
                        content = content.replace("[stop]", "");
                        speedReadingBean.setText(content);
                        DocumentDetailsActivity.mSpeedReading = speedReadingBean;
                    }
                    // The whole buffer is rendered again on each chunk rather than only the new
                    // part.
                    markDown.setMarkdown(markdownView, content);


                }
            }
        }
    }


    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Events are received only between attach and detach; chunks sent while the view is
        // detached are lost and never reach the buffer.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_copy://复制
                ClipboardManager cm = (ClipboardManager) AppUtils.getSystemService(Context.CLIPBOARD_SERVICE);
                // Copies the displayed text of the TextView, which is the rendered output rather
                // than the raw markdown in content.
                ClipData mClipData = ClipData.newPlainText("label", markdownView.getText().toString());
                cm.setPrimaryClip(mClipData);
                ToastUtils.showShort("复制成功");
                break;
        }

    }
}
