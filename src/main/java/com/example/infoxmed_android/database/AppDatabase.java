/*
 * Room database over the two entity tables. It exposes MyDao and two Migration objects that step a
 * version 1 file up to 2 and then to 3.
 */
package com.example.infoxmed_android.database;

import androidx.annotation.NonNull;
import androidx.room.Database;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.example.infoxmed_android.bean.ChPdfBean;
import com.example.infoxmed_android.bean.home.TodayUserTimeBean;

/** Version 1 held the usage time, 2 added the translated PDFs, 3 their request time. */
@Database(entities = {TodayUserTimeBean.class, ChPdfBean.class}, version = 3, exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {
    // Room generates the implementation of this abstract method, returning the DAO for both
    // tables.
    public abstract MyDao MyDao();

    // Creates ch_pdf with the same composite key that ChPdfBean declares. IF NOT EXISTS means a
    // table that is already present does not make the step fail.
    public static final Migration USER_MIGRATION_1_2 = new Migration(1, 2) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase db) {
            // Room checks the migrated schema against the entity on open. Column names, types and
            // NOT NULL here must therefore match ChPdfBean as it stood at version 2.
            db.execSQL("CREATE TABLE IF NOT EXISTS `ch_pdf` (`userId` INTEGER NOT NULL, `pmid` INTEGER NOT NULL, "
                    + "`status` INTEGER NOT NULL, PRIMARY KEY(`userId`, `pmid`))");
        }
    };

    // Adds time as NOT NULL with DEFAULT 0. SQLite needs that default to add a NOT NULL column to
    // a table that already holds rows. The default also matches the 0 a new Java long starts with.
    public static final Migration USER_MIGRATION_2_3 = new Migration(2, 3) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase db) {
            db.execSQL("ALTER TABLE `ch_pdf` ADD COLUMN `time` INTEGER NOT NULL DEFAULT 0");
        }
    };
}
