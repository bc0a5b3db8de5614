/*
 * A dialog for searching inside one journal. Reset clears the box and tells the listener. Search
 * requires a non-empty word, then closes the dialog and reports both the display text and the bare
 * word.
 */
package com.example.infoxmed_android.weight.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.widget.EditText;
import android.widget.TextView;

import com.example.infoxmed_android.R;
import com.hjq.toast.ToastUtils;

/** Asks for a word to search within one journal; the listener gets the shown condition and the word. */
public class JournalSearchDialog extends Dialog {
    /**
     * May be null; both buttons check for it before calling, so the dialog works without one.
     */
    private onListener listener;

    public JournalSearchDialog(Context context, Activity activity, String fullName) {
        super(context);
        setContentView(R.layout.dialog_journal_search);
        ((TextView) findViewById(R.id.tv_journal_name)).setText(fullName);
        EditText etSearch = findViewById(R.id.et_search);
        findViewById(R.id.tv_reset).setOnClickListener(v -> {
            etSearch.setText("");
            if (listener != null) {
                listener.onListenerReset();
            }
        });
        findViewById(R.id.tv_search).setOnClickListener(v -> {
            String word = etSearch.getText().toString().trim();
            // Input that is only whitespace counts as empty after trim; it shows a toast and keeps
            // the dialog open.
            if (word.isEmpty()) {
                ToastUtils.show("请输入搜索内容");
                return;
            }
            dismiss();
            if (listener != null) {
                // The first argument is the display condition: journal name Cell and word tumor
                // give Cell：tumor, with a full-width colon.
                listener.onListener(fullName + "：" + word, word);
            }
        });
    }

    public void setListener(onListener listener) {
        this.listener = listener;
    }

    public interface onListener {
        void onListenerReset();

        void onListener(String searchExhibit, String keyWord);
    }
}
