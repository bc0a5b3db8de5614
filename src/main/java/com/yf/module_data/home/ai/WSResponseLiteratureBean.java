/*
 * Holds one document from a chat reply: id, storage URL, title, author, journal, publish date and
 * hit count. There are no setters or constructor arguments, so the fields are only filled
 * reflectively; absent text reads null and an absent id 0.
 */
package com.yf.module_data.home.ai;

import java.io.Serializable;

/** A document in a chat reply (WS messageType 2). */
public class WSResponseLiteratureBean implements Serializable {
    private int id;
    private String qiniuUrl;
    /**
     * totalHits is a string, so it must be parsed before numeric comparison or sorting; for
     * example "9" sorts after "10" as text.
     */
    private String totalHits;
    private String title;
    private String author;
    private String journal;
    private String publishDate;

    public String getTitle() {
        return title;
    }

    public String getAuthor() {
        return author;
    }

    public String getJournal() {
        return journal;
    }

    public String getPublishDate() {
        return publishDate;
    }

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
