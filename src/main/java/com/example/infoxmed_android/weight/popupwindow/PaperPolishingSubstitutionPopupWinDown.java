/*
 * Shows the given text as the sheet's only row. The button copies it to the clipboard, confirms
 * with a toast and closes the sheet.
 */
package com.example.infoxmed_android.weight.popupwindow;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.blankj.utilcode.util.ToastUtils;

/** Shows the polished text, which "复制" copies for replacing the original. */
public class PaperPolishingSubstitutionPopupWinDown extends ChatChoicePopupWindow {
    private final String content;

    public PaperPolishingSubstitutionPopupWinDown(Context context, String content) {
        super(context, "润色结果", "复制");
        this.content = content;
    }

    @Override
    protected void fill() {
        rows.addView(row(content));
    }

    @Override
    protected void onConfirm() {
        ((ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("content", content));
        ToastUtils.showShort("已复制");
        dismiss();
    }
}
