/*
 * Holds the operation video list reply: a code and entries of id, cover, author, Chinese title and
 * duration. Entry fields follow the WSResponseSurgeryVideoBean constructor order, and
 * WSResponseVideoBean reads coverSo, titleZh and duration as alternate names.
 */
package com.yf.module_data.home.ai;

import java.util.List;

/** infoxmed20/getOperationVideoList: clinical operation videos. */
public class OperationVideoListBean {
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
        private String coverSo;
        private String author;
        private String titleZh;
        /**
         * duration is a string, kept in whatever format it arrives.
         */
        private String duration;

        public int getId() {
            return id;
        }

        public String getCoverSo() {
            return coverSo;
        }

        public String getAuthor() {
            return author;
        }

        public String getTitleZh() {
            return titleZh;
        }

        public String getDuration() {
            return duration;
        }
    }
}
