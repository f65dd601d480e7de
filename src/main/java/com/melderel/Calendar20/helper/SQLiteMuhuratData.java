/*
 * Reads festival rows from calendar_festivals_data.db and turns each into a ModelMuhurat.
 * getFestivalData opens the database through this helper itself, so callers need not call an open
 * method first. open, openToRead and openToWrite each build a separate SQLiteHelper on the same
 * file and keep its database in sqLiteDatabase, which getFestivalData later overwrites. onCreate
 * and onUpgrade are empty, so the table must already exist in the file; SQLiteMuhuratCopyDB copies
 * it there from a raw resource.
 */
package com.melderel.Calendar20.helper;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

@SuppressWarnings({"ALL", "UnusedAssignment"})
public class SQLiteMuhuratData extends SQLiteOpenHelper {

    // Used by both this helper and the SQLiteHelper that the open methods build. Because onUpgrade
    // is empty, raising it records a new version but changes no schema.
    private static final int DATABASE_VERSION = 1;

    private static final String DB_PATH_SUFFIX = "/databases/";
    private SQLiteHelper sqLiteHelper;
    private SQLiteDatabase sqLiteDatabase;
    // Static, so each new instance replaces the context for all instances; the open methods read
    // it from here.
    static Context mContext;

    // These names must match the table and columns inside the shipped database file, because
    // nothing in this class creates them.
    public static final String FESTIVALS_TABLE_NAME = "festivals_list";
    public static final String KEY_YEAR = "year";
    public static final String KEY_MONTH_NO = "month_no";
    public static final String KEY_FESTIVAL_DATE = "fes_date";
    public static final String KEY_FESTIVAL_NAME = "fes_name";
    public static final String KEY_DATE_CHECK = "date_check";


    public SQLiteMuhuratData(Context context) {
        super(context, "calendar_festivals_data.db", null, DATABASE_VERSION);
        mContext = context;
    }

    // Each open call replaces sqLiteHelper with a new helper, so close reaches only the most
    // recent one.
    public SQLiteMuhuratData open() throws SQLException {
        sqLiteHelper = new SQLiteHelper(mContext, "calendar_festivals_data.db", null, DATABASE_VERSION);
        sqLiteDatabase = sqLiteHelper.getWritableDatabase();
        return this;
    }

    public SQLiteMuhuratData openToRead() throws SQLException {
        sqLiteHelper = new SQLiteHelper(mContext, "calendar_festivals_data.db", null, DATABASE_VERSION);
        sqLiteDatabase = sqLiteHelper.getReadableDatabase();
        return this;
    }

    public SQLiteMuhuratData openToWrite() throws SQLException {
        sqLiteHelper = new SQLiteHelper(mContext, "calendar_festivals_data.db", null, DATABASE_VERSION);
        sqLiteDatabase = sqLiteHelper.getWritableDatabase();
        return this;
    }

    @Override
    public void close() {
        // Closes the open method's helper, if any, and the database getFestivalData opened.
        if (sqLiteHelper != null) sqLiteHelper.close();
        super.close();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
    }


    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    // Returns the rows whose month_no and year both equal the given strings, in the order SQLite
    // yields them, or an empty list when none match. The values are bound as parameters, and
    // String.valueOf turns a null argument into the text "null", which is then matched literally.
    public ArrayList<ModelMuhurat> getFestivalData(String year, String month_no) {
        sqLiteDatabase = this.getReadableDatabase();
        ArrayList<ModelMuhurat> dataList = new ArrayList<>();

        String selectQuery = "SELECT * FROM " + FESTIVALS_TABLE_NAME + " WHERE " + KEY_MONTH_NO + "=? AND year=?";
        Cursor cursor = sqLiteDatabase.rawQuery(selectQuery, new String[]{String.valueOf(month_no), String.valueOf(year)});
        // A row that throws while being read is skipped and the loop goes on to the next row. For
        // example, a missing column makes getColumnIndex return -1, and getString then throws.
        while (cursor.moveToNext()) {
            try {
                ModelMuhurat data = new ModelMuhurat();
                data.setFes_Date(cursor.getString(cursor.getColumnIndex(KEY_FESTIVAL_DATE)));
                data.setFes_Name(cursor.getString(cursor.getColumnIndex(KEY_FESTIVAL_NAME)));
                data.setFes_Month_no(cursor.getString(cursor.getColumnIndex(KEY_MONTH_NO)));
                data.setFes_date_check(cursor.getString(cursor.getColumnIndex(KEY_DATE_CHECK)));
                dataList.add(data);
            } catch (Exception ignored) {

            }
        }
        cursor.close();
        return dataList;
    }

    @Override
    public void onOpen(SQLiteDatabase db) {
        super.onOpen(db);

        // Keeps the file in rollback-journal mode, so writes go into the .db file itself and no
        // separate -wal file is used.
        db.disableWriteAheadLogging();
    }
}
