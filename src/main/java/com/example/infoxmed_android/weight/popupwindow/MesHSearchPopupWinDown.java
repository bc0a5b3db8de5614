/*
 * Shows a text field in the sheet's rows. When the button is tapped, it joins the typed words into
 * a MeSH query and passes it to the listener.
 */
package com.example.infoxmed_android.weight.popupwindow;

import android.content.Context;
import android.widget.EditText;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;

/** Builds a MeSH search expression from the words typed in and hands it back as the question. */
public class MesHSearchPopupWinDown extends ChatChoicePopupWindow {
    private onListener listener;
    /**
     * This is created in fill() and is null before then.
     */
    private EditText editText;

    public MesHSearchPopupWinDown(Context context) {
        super(context, "MeSH检索式", "生成检索式");
    }

    public void setListener(onListener listener) {
        this.listener = listener;
    }

    @Override
    protected void fill() {
        editText = new EditText(getContext());
        editText.setHint("输入主题词，用空格分隔");
        rows.addView(editText);
    }

    @Override
    protected void onConfirm() {
        String words = editText.getText().toString().trim();
        // Blank input shows a toast and keeps the sheet open.
        if (StringUtils.isEmpty(words)) {
            ToastUtils.showShort("请输入内容");
            return;
        }
        StringBuilder query = new StringBuilder();
        // The input is split on runs of whitespace. For example, "aspirin  heart" gives
        // "aspirin"[MeSH Terms] AND "heart"[MeSH Terms].
        for (String word : words.split("\\s+")) {
            query.append(query.length() == 0 ? "" : " AND ").append('"').append(word).append("\"[MeSH Terms]");
        }
        dismiss();
        if (listener != null) {
            listener.OnListener(query.toString());
        }
    }

    public interface onListener {
        void OnListener(String content);
    }
}
