package com.yf.module_data.home.ai;

/** A chat socket reply (push type "5"): its function, message type, time, content and attachment. */
public class WSResponseBean {
    private int functionId;
    private int messageType;
    private String ts;
    private Object content;
    private Object attachment;

    public int getFunctionId() {
        return functionId;
    }

    public int getMessageType() {
        return messageType;
    }

    public String getTs() {
        return ts;
    }

    public Object getContent() {
        return content;
    }

    public Object getAttachment() {
        return attachment;
    }

    public void setAttachment(Object attachment) {
        this.attachment = attachment;
    }
}
