/*
 * Reply holding one DataBean of journal details. Except for introduction, its fields match
 * PeriodicalBean.DataBean one for one, and that class's setters take these values.
 */
package com.example.infoxmed_android.bean;

/** home/getJournalFullInfo: a journal's details. */
public class JournalFullInfoBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int id;
        private String fullName;
        private String shortName;
        private String cover;
        /**
         * importFactor is a double, so the impact factor keeps its decimals. For example, 3.25
         * stays 3.25 when copied into PeriodicalBean.
         */
        private double importFactor;
        /**
         * tags is held as one String, not a list.
         */
        private String tags;
        private String issn;
        private String eissn;
        /**
         * yearsCount is a String, not a number, so it is shown as received.
         */
        private String yearsCount;
        /**
         * The introduction has no counterpart in PeriodicalBean.DataBean, so it is lost if only
         * that record is passed on.
         */
        private String introduction;

        public String getIntroduction() {
            return introduction;
        }

        public int getId() {
            return id;
        }

        public String getFullName() {
            return fullName;
        }

        public String getShortName() {
            return shortName;
        }

        public String getCover() {
            return cover;
        }

        public double getImportFactor() {
            return importFactor;
        }

        public String getTags() {
            return tags;
        }

        public String getIssn() {
            return issn;
        }

        public String getEissn() {
            return eissn;
        }

        public String getYearsCount() {
            return yearsCount;
        }
    }
}
