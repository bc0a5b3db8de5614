/*
 * One page of documents as a list of DataBean entries. Each entry has an id, display strings, a
 * totalHits string and a click flag. The click flag is the only field with a setter.
 */
package com.example.infoxmed_android.bean;

import java.util.List;

/** A page of documents (home/advancedSearch, the journal document lists). */
public class LiteratureBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int id;
        /**
         * totalHits sits on each entry rather than on the page, and it is kept as a String.
         */
        private String totalHits;
        /**
         * click starts false and can be flipped in place with setClick, so the list can mark
         * entries without rebuilding the beans.
         */
        private boolean click;
        private String title;
        private String authors;
        private String journal;
        private String publishTime;

        public String getTitle() {
            return title;
        }

        public String getAuthors() {
            return authors;
        }

        public String getJournal() {
            return journal;
        }

        public String getPublishTime() {
            return publishTime;
        }

        public boolean isClick() {
            return click;
        }

        public int getId() {
            return id;
        }

        public String getTotalHits() {
            return totalHits;
        }

        public void setClick(boolean click) {
            this.click = click;
        }
    }
}
