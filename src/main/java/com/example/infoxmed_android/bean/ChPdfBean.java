/*
 * Room row holding, for one user and one document id, the translation status and a time value.
 * MyDao overwrites the whole row on each write and reads it back by the same two keys, so each
 * pair has at most one row.
 */
package com.example.infoxmed_android.bean;

import androidx.room.Entity;

/** A requested Chinese translation of a document's PDF, per user: status 0 when it is ready. */
@Entity(tableName = "ch_pdf", primaryKeys = {"userId", "pmid"})
public class ChPdfBean {
    // Room reads and writes these private fields through the getters and setters below, so each
    // column needs both.
    private int userId;
    private int pmid;
    private int status;
    // This column was added by the version 2 to 3 migration with default 0, so rows stored before
    // that migration hold 0.
    private long time;

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getPmid() {
        return pmid;
    }

    public void setPmid(int pmid) {
        this.pmid = pmid;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
