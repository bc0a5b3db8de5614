/*
 * Gson-mapped reply for one document, holding only a DataBean with its bibliographic strings, the
 * abstract, the full text and an int id.
 */
package com.example.infoxmed_android.bean;

/** home/getDocumentById: one document. */
public class DocumentBean {
    /**
     * This wrapper has no code field, so only whether data is null shows what came back.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int id;
        private String title;
        private String authors;
        private String journal;
        private String publishTime;
        private String text;
        /**
         * The JSON key "abstract" is a reserved word in Java. The field therefore takes another
         * name, and SerializedName maps the key onto it. getAbstract exposes the value under the
         * JSON name.
         */
        @com.google.gson.annotations.SerializedName("abstract")
        private String abstractText;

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

        public String getAbstract() {
            return abstractText;
        }

        public String getText() {
            return text;
        }

        public int getId() {
            return id;
        }
    }
}
