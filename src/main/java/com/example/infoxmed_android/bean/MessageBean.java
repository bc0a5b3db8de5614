/*
 * Reply holding a code and the user's feedback threads. Each thread has an id, its content and an
 * int read flag.
 */
package com.example.infoxmed_android.bean;

import java.util.List;

/** system/feedback/getMyFeedback: the user's feedback threads, each read or not. */
public class MessageBean {
    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int id;
        private String content;
        /**
         * isRead is kept as an int. This class does not map any value to read or unread.
         */
        private int isRead;

        public int getId() {
            return id;
        }

        public String getContent() {
            return content;
        }

        public int getIsRead() {
            return isRead;
        }
    }
}
