package com.yf.module_data.home.ai;

import java.io.Serializable;

/** A chunk of a document's AI interpretation (socket functions 114 / 1151), with the document id. */
public class AiChatSpeedReadingBean implements Serializable {
    private String text;
    private int documentId;

    public AiChatSpeedReadingBean(String text, int documentId) {
        this.text = text;
        this.documentId = documentId;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getDocumentId() {
        return documentId;
    }
}
