/*
 * Reads every row of festival_list in festivals_data.db into Festivals objects, sorted by year and
 * then by month. A caller must first call open, openToRead or openToWrite. Each of these stores a
 * new SQLiteHelper on the file, and getAllFestival and close both go through that helper, which
 * stays null until an open call sets it. The table itself comes from the file that
 * SQLiteFestivalsCopyContent copies in.
 */
package com.melderel.Calendar20.sqlite;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.melderel.Calendar20.AppConstants;
import com.melderel.Calendar20.classes.Festivals;
import com.melderel.Calendar20.helper.SQLiteHelper;

import java.util.ArrayList;

public class SQLiteFestivalsQueries {
    private Context mContext;
    SQLiteHelper sqLiteHelper;
    SQLiteDatabase sqLiteDatabase;

    /**
     * These names must match the table and columns inside the copied database file, because
     * nothing here creates them.
     */
    public static final String TABLE_NAME = "festival_list";
    public static final String YEAR = "Year";
    public static final String MONTH = "Month";
    public static final String DATE = "Date";
    public static final String FESTIVAL = "Festival";
    public static final String REGION = "Region";



    public SQLiteFestivalsQueries(Context paramContext) { this.mContext = paramContext; }

    public SQLiteFestivalsQueries open() throws SQLException {
        sqLiteHelper = new SQLiteHelper(this.mContext, "festivals_data.db", null, AppConstants.DATABASE_VERSION);
        sqLiteDatabase = sqLiteHelper.getWritableDatabase();
        return this;
    }

    public SQLiteFestivalsQueries openToRead() throws SQLException {
        sqLiteHelper = new SQLiteHelper(this.mContext, "festivals_data.db", null, AppConstants.DATABASE_VERSION);
        sqLiteDatabase = sqLiteHelper.getReadableDatabase();
        return this;
    }

    public SQLiteFestivalsQueries openToWrite() throws SQLException {
        sqLiteHelper = new SQLiteHelper(this.mContext, "festivals_data.db", null, AppConstants.DATABASE_VERSION);
        sqLiteDatabase = sqLiteHelper.getWritableDatabase();
        return this;
    }

    /**
     * Closes only the helper built by the last open call.
     */
    public void close() {
        sqLiteHelper.close();
    }


    public ArrayList<Festivals> getAllFestival() {
        ArrayList<Festivals> festivalsArrayList = new ArrayList<>();
        Festivals festivals;
        // Takes a fresh readable handle from the helper, replacing the one the open method stored.
        sqLiteDatabase = sqLiteHelper.getReadableDatabase();
        // The sort follows the stored values of Year and Month. The column types in the table
        // decide whether that is numeric or text order.
        Cursor cursor = sqLiteDatabase.query(TABLE_NAME, null, null, null, null, null, YEAR + " ASC " + "," + MONTH + " ASC");
        if (cursor != null) {
            if (cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {
                    do {
                        festivals = new Festivals();
                        // There is no catch around these reads, so a missing column throws out of
                        // getAllFestival and no partial list is returned.
                        festivals.year = cursor.getString(cursor.getColumnIndex(YEAR));
                        festivals.month = cursor.getString(cursor.getColumnIndex(MONTH));
                        festivals.date = cursor.getString(cursor.getColumnIndex(DATE));
                        festivals.festival = cursor.getString(cursor.getColumnIndex(FESTIVAL));
                        festivals.region = cursor.getString(cursor.getColumnIndex(REGION));
                        festivalsArrayList.add(festivals);
                    } while (cursor.moveToNext());
                }
            } else {
                // An empty table logs this message and returns an empty list.
                Log.e("Cursor ::", "Cursor null...");
            }
            cursor.close();
        }
        return festivalsArrayList;
    }
}
