/*
 * Read-only holder of one message: id, title, content, sender, content type and a modified time.
 * It has no setters, so only a parser fills the fields.
 */
package com.example.infoxmed_android.bean;

/** A released system message (system/message/getReleasedMessage, or pushed over the socket). */
public class MessageListBean {
    private int id;
    private String title;
    private String content;
    private String messageSender;
    /**
     * contentType is a String and is not interpreted here.
     */
    private String contentType;
    /**
     * modifiedTime is a long, but this class does not fix its unit.
     */
    private long modifiedTime;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getMessageSender() {
        return messageSender;
    }

    public String getContentType() {
        return contentType;
    }

    public long getModifiedTime() {
        return modifiedTime;
    }
}
