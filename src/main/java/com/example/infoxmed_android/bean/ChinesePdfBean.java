/*
 * Reply wrapper with a code and one DataBean holding the translated title, the abstract and a list
 * of sections. Each section has a string n, a heading and its text.
 */
package com.example.infoxmed_android.bean;

import java.util.List;

/** home/getChinesePdf: a document's Chinese full text (title, abstract, numbered sections). */
public class ChinesePdfBean {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String titleZh;
        private String abstractZh;
        /**
         * No default is assigned, so it stays null unless the parser fills it. Code that iterates
         * it needs a null check.
         */
        private List<SectionsBean> sections;

        public String getTitleZh() {
            return titleZh;
        }

        public String getAbstractZh() {
            return abstractZh;
        }

        public List<SectionsBean> getSections() {
            return sections;
        }

        public static class SectionsBean {
            /**
             * n is a String, so section numbers are kept as received and never parsed into
             * numbers.
             */
            private String n;
            private String headingZh;
            private String textZh;

            public String getN() {
                return n;
            }

            public String getHeadingZh() {
                return headingZh;
            }

            public String getTextZh() {
                return textZh;
            }
        }
    }
}
