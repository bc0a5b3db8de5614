/*
 * The outer class only nests DataBean, a Serializable journal record. Its fields mirror
 * JournalFullInfoBean.DataBean apart from introduction. Every field has a setter, but only
 * fullName and yearsCount have getters, so the record is built field by field and read mostly
 * through those two.
 */
package com.example.infoxmed_android.bean;

import java.io.Serializable;

/** Journals; DataBean is filled by the app from a journal's details. */
public class PeriodicalBean {
    /**
     * Serializable so the record can travel whole in an Intent or Bundle. Its fields are
     * primitives and Strings, which serialize as they are.
     */
    public static class DataBean implements Serializable {
        private int id;
        private String fullName;
        private String shortName;
        private String cover;
        /**
         * The double keeps the impact factor's decimals when it is copied from the journal
         * details.
         */
        private double importFactor;
        private String tags;
        private String issn;
        private String eissn;
        private String yearsCount;

        public String getFullName() {
            return fullName;
        }

        public String getYearsCount() {
            return yearsCount;
        }

        /**
         * The setters are the way this record is filled. An id left unset stays 0, and any String
         * left unset stays null.
         */
        public void setId(int id) {
            this.id = id;
        }

        public void setFullName(String fullName) {
            this.fullName = fullName;
        }

        public void setShortName(String shortName) {
            this.shortName = shortName;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public void setImportFactor(double importFactor) {
            this.importFactor = importFactor;
        }

        public void setTags(String tags) {
            this.tags = tags;
        }

        public void setIssn(String issn) {
            this.issn = issn;
        }

        public void setEissn(String eissn) {
            this.eissn = eissn;
        }

        /**
         * yearsCount is a String here too, so the value copied from the details is kept verbatim.
         */
        public void setYearsCount(String yearsCount) {
            this.yearsCount = yearsCount;
        }
    }
}
