/*
 * Builds the notice as rows on the chat-target screen: the sender as title, then the notice title,
 * an optional "查看" row and a "关闭" row.
 */
package com.example.infoxmed_android.activity.my.message;

import android.os.Bundle;

import com.blankj.utilcode.util.StringUtils;
import com.example.infoxmed_android.activity.home.chat.ChatTargetActivity;
import com.example.infoxmed_android.activity.home.document.DocumentDetailsActivity;
import com.example.infoxmed_android.base.BaseWebViewActivity;
import com.example.infoxmed_android.util.IntentUtils;

/**
 * A pushed notice (extras messageSender, contentType, title; "url" of a ready PPT or "documentId"
 * of a translated document, which "查看" opens).
 */
public class MessageDialog extends ChatTargetActivity {

    @Override
    protected String title() {
        return getIntent().getStringExtra("messageSender");
    }

    @Override
    public void initData() {
        addRow(getIntent().getStringExtra("title"), null);
        String url = getIntent().getStringExtra("url");
        String documentId = getIntent().getStringExtra("documentId");
        // The view row appears only when at least one target is present. When both are present,
        // the url wins and the document id is ignored.
        if (!StringUtils.isEmpty(url) || !StringUtils.isEmpty(documentId)) {
            addRow("查看", v -> {
                Bundle bundle = new Bundle();
                if (!StringUtils.isEmpty(url)) {
                    bundle.putString("url", url);
                    IntentUtils.getIntents().Intent(this, BaseWebViewActivity.class, bundle);
                } else {
                    bundle.putString(DocumentDetailsActivity.DOCUMENT_ID, documentId);
                    IntentUtils.getIntents().Intent(this, DocumentDetailsActivity.class, bundle);
                }
                // The notice closes after launching its target, so it does not stay behind the
                // opened screen.
                finish();
            });
        }
        addRow("关闭", v -> finish());
    }
}
