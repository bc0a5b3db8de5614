package com.yf.module_data.home.ai;

import java.io.Serializable;

/** A surgery video in a chat reply (WS messageType 29) or from the operation video list. */
public class WSResponseSurgeryVideoBean implements Serializable {
    private int id;
    private String coverSo;
    private String author;
    private String titleZh;
    private String duration;

    public WSResponseSurgeryVideoBean(int id, String coverSo, String author, String titleZh, String duration) {
        this.id = id;
        this.coverSo = coverSo;
        this.author = author;
        this.titleZh = titleZh;
        this.duration = duration;
    }
}
