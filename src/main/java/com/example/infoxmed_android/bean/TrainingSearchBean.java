/*
 * DataBean is one found question and is Serializable so it can be passed between screens. It
 * carries an id, title text, an optional title image, a type, options, the answer and an
 * explanation, all read-only.
 */
package com.example.infoxmed_android.bean;

import java.io.Serializable;

/** Question-bank search results. */
public class TrainingSearchBean {
    public static class DataBean implements Serializable {
        private int id;
        private String title;
        /**
         * titleImg stays null when the question has no image.
         */
        private String titleImg;
        private String typeStr;
        /**
         * optionsStr holds every option in one String. Splitting it into separate options is not
         * done here.
         */
        private String optionsStr;
        private String answer;
        private String explain;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getTitleImg() {
            return titleImg;
        }

        public String getTypeStr() {
            return typeStr;
        }

        public String getOptionsStr() {
            return optionsStr;
        }

        public String getAnswer() {
            return answer;
        }

        public String getExplain() {
            return explain;
        }
    }
}
