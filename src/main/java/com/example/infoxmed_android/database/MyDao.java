/*
 * Room DAO that inserts usage-time rows and sums them per user and day. It also writes or reads
 * one translation row by user and document.
 */
package com.example.infoxmed_android.database;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.example.infoxmed_android.bean.ChPdfBean;
import com.example.infoxmed_android.bean.home.TodayUserTimeBean;

@Dao
public interface MyDao {
    @Insert
    void insertTodayUserTime(TodayUserTimeBean bean);

    /**
     * COALESCE turns the NULL that SUM returns over no rows into 0, so a day with no rows reads 0.
     * For example, rows of 30 and 45 give 75.
     */
    @Query("SELECT COALESCE(SUM(userTime), 0) FROM today_user_time WHERE userID = :userId AND todayTime = :day")
    long getTodayUserTime(int userId, String day);

    /** Adds the document's row or replaces it. */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void updateChPdf(ChPdfBean bean);

    /**
     * Room returns null when no row matches the user and document pair.
     */
    @Query("SELECT * FROM ch_pdf WHERE userId = :userId AND pmid = :pmid")
    ChPdfBean getChPdf(int userId, int pmid);
}
