package com.example.infoxmed_android.bean;

/** tiku/guipei/todayStatistics: today's answering statistics. */
public class TodayStatisticsBean {
}
