/*
 * Reply holding only a DataBean with two int counts, doneNum and rightNum.
 */
package com.example.infoxmed_android.bean;

/** tiku/guipei/todayStatistics: today's answering statistics. */
public class TodayStatisticsBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Both counts are ints and read 0 when the reply leaves them out.
         */
        private int doneNum;
        private int rightNum;

        public int getDoneNum() {
            return doneNum;
        }

        public int getRightNum() {
            return rightNum;
        }
    }
}
