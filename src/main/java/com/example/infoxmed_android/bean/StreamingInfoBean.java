package com.example.infoxmed_android.bean;

/** system/getStreamingInfo: whether a live stream is on (status 1) and its page. */
public class StreamingInfoBean {
    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int status;
        private String url;

        public int getStatus() {
            return status;
        }

        public String getUrl() {
            return url;
        }
    }
}
