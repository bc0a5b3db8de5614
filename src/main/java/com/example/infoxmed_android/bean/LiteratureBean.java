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
        private String totalHits;
        private boolean click;
        private String title;

        public String getTitle() {
            return title;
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
