package com.yf.module_data.home.ai;

import java.io.Serializable;

/** A document in a chat reply (WS messageType 2). */
public class WSResponseLiteratureBean implements Serializable {
    private int id;
    private String qiniuUrl;
    private String totalHits;

    public int getId() {
        return id;
    }

    public String getQiniuUrl() {
        return qiniuUrl;
    }

    public String getTotalHits() {
        return totalHits;
    }
}
