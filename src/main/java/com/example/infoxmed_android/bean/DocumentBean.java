package com.example.infoxmed_android.bean;

/** home/getDocumentById: one document. */
public class DocumentBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int id;

        public int getId() {
            return id;
        }
    }
}
