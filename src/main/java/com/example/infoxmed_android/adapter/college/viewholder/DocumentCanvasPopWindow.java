/*
 * onCreate wires the three buttons and sends the request at once. The reply's data.content fills
 * mResult and the result view. Until that succeeds, replace and insert do nothing and only cancel
 * closes the popup. The listener is called only for a tap on replace or insert, and it receives
 * the rewritten text.
 */
package com.example.infoxmed_android.adapter.college.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.example.infoxmed_android.R;
import com.example.infoxmed_android.net.OkHttpUtils;
import com.example.infoxmed_android.net.Urls;
import com.lxj.xpopup.core.AttachPopupView;

import org.json.JSONObject;

import java.util.HashMap;

/**
 * The document editor's AI popup: sends the request with the selected text (or the whole document)
 * to "college/documentRewrite", shows the rewritten text and hands it back to replace or insert.
 */
public class DocumentCanvasPopWindow extends AttachPopupView implements View.OnClickListener {
    private final String mQuestion;
    private final String mSelectContent;
    private final String mContent;
    private final int mGravity;
    private TextView mTvResult;
    private String mResult;
    private onListener listener;

    public DocumentCanvasPopWindow(@NonNull Context context, String question, String selectContent, String content, int gravity) {
        super(context);
        mQuestion = question;
        // Null texts become "", so the request always carries both fields as strings.
        mSelectContent = selectContent == null ? "" : selectContent;
        mContent = content == null ? "" : content;
        mGravity = gravity;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_document_canvas;
    }

    @Override
    protected int getPopupWidth() {
        // The popup spans the full screen width.
        return getResources().getDisplayMetrics().widthPixels;
    }

    @Override
    protected void onCreate() {
        ((TextView) findViewById(R.id.tv_question)).setText(mQuestion);
        mTvResult = findViewById(R.id.tv_result);
        // The caller's gravity, such as start or center, is applied to the result text.
        mTvResult.setGravity(mGravity);
        findViewById(R.id.tv_substitution).setOnClickListener(this);
        findViewById(R.id.tv_insertion).setOnClickListener(this);
        findViewById(R.id.tv_cancel).setOnClickListener(this);
        HashMap<String, Object> map = new HashMap<>();
        map.put("question", mQuestion);
        map.put("selectContent", mSelectContent);
        map.put("content", mContent);
        OkHttpUtils.build().postAsync(Urls.BASEURL + "college/documentRewrite", map).setCallback(new OkHttpUtils.OkHttpCallback() {
            @Override
            public void onError(Exception e) {
                mTvResult.setText("生成失败，请重试");
            }

            @Override
            public void onResponse(String result) {
                try {
                    // A missing key or a non-JSON reply lands in the catch and leaves mResult
                    // null, so replace and insert stay inert after a failure.
                    mResult = new JSONObject(result).getJSONObject("data").getString("content");
                    mTvResult.setText(mResult);
                } catch (Exception e) {
                    mTvResult.setText("生成失败，请重试");
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Cancel always passes; the other buttons wait until a result has arrived.
        if (v.getId() != R.id.tv_cancel && mResult == null) {
            return;
        }
        if (listener != null && v.getId() == R.id.tv_substitution) {
            listener.OnSubstitutionListener(mResult);
        } else if (listener != null && v.getId() == R.id.tv_insertion) {
            listener.OnInsertionListener(mResult);
        }
        // The popup is dismissed after the listener runs, whether or not a listener is set.
        dismiss();
    }

    public interface onListener {
        void OnSubstitutionListener(String fillInContent);

        void OnInsertionListener(String fillInContent);
    }

    public void setListener(onListener listener) {
        this.listener = listener;
    }
}
