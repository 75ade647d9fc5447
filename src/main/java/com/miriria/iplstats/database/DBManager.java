/*
 * Manages the app's SQLite file, which holds one schedule table. Its columns come from a two-row
 * array of names and types that is turned into a CREATE TABLE statement. open and openReadable
 * store one database handle in a field, and getDatabase, close and getMaxId share that handle. The
 * schema is version 1, and an upgrade drops the table and rebuilds it, so stored rows are lost.
 */
package com.miriria.iplstats.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.miriria.iplstats.common.CommonUtils;

public class DBManager extends SQLiteOpenHelper {

    public static final String DATABASE_NAME = "iplstats.db";
    public static final String TABLE_SCHEDULE = "tbl_schedule";


    /**
     * Row 0 holds column names and row 1 their SQL types, paired by index; row 1 must be at least
     * as long as row 0, since the builder indexes both by row 0's length.
     */
    public static final String[][] COLUMN_SCHEDULE = {
            {"scheduleId",
                    "team1",
                    "team2",
                    "team1ImgUrl",
                    "team2ImgUrl",
                    "matchDate",
                    "MatchDay",
                    "matchMonth",
                    "matchTime",
                    "matchCity",
                    "winningTeam"
            },
            {"TEXT PRIMARY KEY",
                    "TEXT",
                    "TEXT",
                    "TEXT",
                    "TEXT",
                    "TEXT",
                    "TEXT",
                    "TEXT",
                    "TEXT",
                    "TEXT",
                    "TEXT"
            }
    };

    /**
     * Single handle shared by all methods; getMaxId closes it when done, even if a caller had
     * opened it.
     */
    protected SQLiteDatabase database;


    public DBManager(Context context) {
        // Actual file name is "ipl_iplstats.db"; raising the version number triggers onUpgrade.
        super(context, "ipl_" + DATABASE_NAME, null, 1);
    }

    public DBManager(Context context, boolean autoCreate) {
        super(context, "ipl_" + DATABASE_NAME, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {

        db.execSQL(getCreateTableQuery(TABLE_SCHEDULE, COLUMN_SCHEDULE));

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Drop schedule table if it exists
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_SCHEDULE);

        // Create tables again
        onCreate(db);
    }

    public void open() {
        // Reuses an open handle, so calling open repeatedly does not reopen the database.
        if (database == null || !database.isOpen()) {
            database = getWritableDatabase();
        }
    }

    /**
     * Keeps whatever handle is already open, so after open() this still returns the writable one.
     */
    public void openReadable() {
        if (database == null || !database.isOpen()) {
            database = getReadableDatabase();
        }
    }

    public void close() {
        try {
            // Close errors are swallowed so closing never throws to the caller.
            if (database != null && database.isOpen()) {
                database.close();
            }
        } catch (Exception e) {
        }
    }

    /**
     * For the schedule table this yields "CREATE TABLE IF NOT EXISTS tbl_schedule (scheduleId TEXT
     * PRIMARY KEY,team1 TEXT,...,winningTeam TEXT)".
     */
    public String getCreateTableQuery(String tableName, String[][] columnDef) {

        Log.d(getClass().getName(), "Table Name : " + tableName);

        StringBuilder cols = new StringBuilder();

        for (int i = 0; i < columnDef[0].length; i++) {
            cols.append(columnDef[0][i] + " " + columnDef[1][i] + ",");
        }

        // substring drops the trailing comma; an empty name row makes this substring(0, -1), which
        // throws.
        return "CREATE TABLE IF NOT EXISTS " + tableName + " (" + cols.substring(0, cols.length() - 1) + ")";
    }

    public SQLiteDatabase getDatabase() {
        return database;
    }

    public void setDatabase(SQLiteDatabase database) {
        this.database = database;
    }


    public void close(Cursor cursor) {
        try {
            cursor.close();
        } catch (Exception e) {
        }
    }

    /**
     * Opens the shared handle, reads max(COLUMN) from TABLE, then closes both cursor and database
     * before returning the value as text.
     */
    public String getMaxId(final String TABLE, final String COLUMN, final String where) {

        open();

        // Table, column and filter are pasted into the SQL text; the filter is added after "where"
        // only when CommonUtils.isEmpty reports it non-empty.
        Cursor cursor = getDatabase().rawQuery("select max(" + COLUMN + ") as maxId from " + TABLE + (!CommonUtils.isEmpty(where) ? (" where " + where) : ""), null);
        // "0" is kept only if the query returns no row at all.
        String maxId = "0";

        if (cursor.moveToFirst()) {
            int columnIndexMaxId = cursor.getColumnIndex("maxId");
            maxId = cursor.getString(columnIndexMaxId);
        }

        cursor.close();
        close();

        return maxId;
    }
}
