/*
 * Makes sure festivals_data.db exists by copying the raw resource festival_list the first time;
 * otherwise it opens the existing file read-write into myDataBase. All of this happens in the
 * constructor: it builds DB_PATH, checks that the file exists, then either opens it or copies it
 * in. The check and the open use DB_PATH, while the copy writes to getDatabasePath. onCreate and
 * onUpgrade are empty, so tables and rows come only from the copied file, which
 * SQLiteFestivalsQueries then reads.
 */
package com.melderel.Calendar20.sqlite;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Build;
import android.util.Log;

import com.melderel.Calendar20.AppConstants;
import com.melderel.Calendar20.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

@SuppressWarnings({"UnnecessaryLocalVariable", "IOStreamConstructor"})
public class SQLiteFestivalsCopyContent extends SQLiteOpenHelper {
    // Folder path ending in a slash. CheckDatabase and OpenDatabase append the file name to it.
    private String DB_PATH = "";
    // Set only by OpenDatabase. It stays null after a constructor run that copied the file instead
    // of opening it.
    public SQLiteDatabase myDataBase;
    private Context mContext;
    String db_path = "";

    public SQLiteFestivalsCopyContent(Context paramContext) throws IOException {
        super(paramContext, "festivals_data.db", null, AppConstants.DATABASE_VERSION);
        mContext = paramContext;

        // Above O, the path is the app's databases folder, found without opening (so creating)
        // the file; CheckDatabase appends the file name.
        if (android.os.Build.VERSION.SDK_INT > Build.VERSION_CODES.O) {
            DB_PATH = paramContext.getDatabasePath("festivals_data.db").getParent() + "/";
        } else {
            DB_PATH = "/data/data/" + mContext.getApplicationContext().getPackageName() + "/databases/";
        }
        if (CheckDatabase()) {
            OpenDatabase();
        } else {
            CreateDatabase();
        }
    }

    // Calling getReadableDatabase first makes SQLiteOpenHelper create the databases folder and an
    // empty festivals_data.db, which the copy then overwrites with the resource bytes.
    public void CreateDatabase() throws IOException {
        // Does nothing when the file is already there, so a second call has no effect.
        if (!CheckDatabase()) {
            this.getReadableDatabase();

            try {
                CopyDatabase();
            } catch (Exception e) {
                // CopyDatabase logs an IOException and rethrows it unchecked.
                throw new Error("Error copying database");
            }
        }
    }

    // Only tests that the file exists, so an empty or truncated file counts as present and no new
    // copy is made.
    private boolean CheckDatabase() {
        boolean flag = false;
        try {
            String filePath = DB_PATH + "festivals_data.db";
            File dbFile = new File(filePath);
            flag = dbFile.exists();
            return flag;
        } catch (SQLiteException e) {
            System.out.println("Database doesn't exist");
            return flag;
        }

    }

    // Copies in 1024-byte chunks until read returns -1. For example, a 3 000-byte resource takes
    // three reads of 1024, 1024 and 952 bytes, and progress counts those chunks for the log.
    private void CopyDatabase() {
        try {
            OutputStream myOutput;

            InputStream rawInputStream = mContext.getResources().openRawResource(R.raw.festival_list);

            // Writes where the app's databases live, the file that SQLiteFestivalsQueries opens.
            db_path = mContext.getDatabasePath("festivals_data.db").getPath();

            myOutput = new FileOutputStream(db_path);

            int count = 0;
            int progress = 0;
            byte[] buffer = new byte[1024];
            while ((count = rawInputStream.read(buffer)) > 0) {
                Log.i("DB", "Transfer Read : " + count);
                myOutput.write(buffer, 0, count);
                Log.i("DB", "Transfer Progress : " + progress);
                progress++;
            }
            myOutput.flush();
            myOutput.close();
            rawInputStream.close();
        } catch (IOException e) {
            Log.e("DB", "Error : " + e.getMessage());
            e.printStackTrace();
            throw new RuntimeException(e);
        }
    }

    // Opens the file directly rather than through SQLiteOpenHelper, so the helper's version checks
    // and onOpen do not apply to this handle.
    public void OpenDatabase() throws SQLException {
        String myPath = DB_PATH + "festivals_data.db";
        myDataBase = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READWRITE);
    }

    @Override
    public synchronized void close() {

        // Closes the direct handle from OpenDatabase first, then any database the helper opened on
        // its own.
        if (myDataBase != null)
            myDataBase.close();

        super.close();

    }

    @Override
    public void onCreate(SQLiteDatabase db) {}


    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {}

    @Override
    public void onOpen(SQLiteDatabase db) {
        super.onOpen(db);

        // Keeps rollback-journal mode, so the data stays in the single .db file and no -wal file
        // appears next to it.
        db.disableWriteAheadLogging();
    }

}
