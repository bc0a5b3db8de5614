package com.example.infoxmed_android.bean.home;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/** Time spent in the app: one row per timer tick, per user and day. */
@Entity(tableName = "today_user_time")
public class TodayUserTimeBean {
    /**
     * With autoGenerate, an id left at 0 on insert gets a fresh value from SQLite. Each insert
     * therefore adds a row instead of replacing one.
     */
    @PrimaryKey(autoGenerate = true)
    private int id;
    private int userID;
    /**
     * todayTime must equal the day string passed to getTodayUserTime, because the query compares
     * the two with =.
     */
    private String todayTime;
    private long userTime;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getUserID() {
        return userID;
    }

    public void setUserID(int userID) {
        this.userID = userID;
    }

    public String getTodayTime() {
        return todayTime;
    }

    public void setTodayTime(String todayTime) {
        this.todayTime = todayTime;
    }

    public long getUserTime() {
        return userTime;
    }

    public void setUserTime(long userTime) {
        this.userTime = userTime;
    }
}
