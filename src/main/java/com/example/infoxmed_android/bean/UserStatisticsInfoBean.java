/*
 * Reply holding a code and a DataBean with a category string and two int counts, one for answered
 * and one for correct.
 */
package com.example.infoxmed_android.bean;

/** tiku/getUserStatisticsInfo: the user's question-bank statistics and category. */
public class UserStatisticsInfoBean {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * category is a String, so unlike the counts it reads null, not 0, when absent.
         */
        private String category;
        private int doneNum;
        private int rightNum;

        public int getDoneNum() {
            return doneNum;
        }

        public int getRightNum() {
            return rightNum;
        }

        public String getCategory() {
            return category;
        }
    }
}
