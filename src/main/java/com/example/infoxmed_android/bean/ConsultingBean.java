/*
 * Reply to the category news request: a code and a list of news items. Each item has an id,
 * display strings for title, cover and subtitle, a date and a view count.
 */
package com.example.infoxmed_android.bean;

import java.util.List;

/** news/getLatestNewsByCategory: the latest news of a category. */
public class ConsultingBean {
    private int code;
    /**
     * This list stays null unless the reply fills it. An empty list means no items, which is
     * different from null.
     */
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int id;
        private String title;
        private String cover;
        private String subtitle;
        /**
         * The date is stored as the raw string, and no date parsing happens in this class.
         */
        private String publishDate;
        /**
         * viewcount is a primitive int, so it reads 0 when absent rather than null.
         */
        private int viewcount;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getCover() {
            return cover;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public String getPublishDate() {
            return publishDate;
        }

        public int getViewcount() {
            return viewcount;
        }
    }
}
