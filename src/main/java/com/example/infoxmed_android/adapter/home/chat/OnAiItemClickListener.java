package com.example.infoxmed_android.adapter.home.chat;

/** Taps in the chat rows that the chat screen handles. */
public interface OnAiItemClickListener {
    void onItemQuestionClick(String content);

    void onStartPracticingClick();

    void onPracticeSiteClick();

    void onTemplateRefresh();

    void onItemPPTClick(String attachment, String key);
}
