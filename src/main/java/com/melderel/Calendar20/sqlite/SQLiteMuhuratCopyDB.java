/*
 * Makes sure calendar_festivals_data.db is in the app's databases folder before SQLiteMuhuratData
 * reads it. The constructor checks for the file and opens it read-write into myDataBase if it is
 * there; otherwise it copies the raw resource muhrat_festivals_data into place. Copying first lets
 * SQLiteOpenHelper create and close an empty database, then overwrites that file byte for byte.
 * onCreate and onUpgrade do nothing, so all tables and rows come from the resource. Once the file
 * exists it is not replaced, whatever the database version.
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
import com.melderel.Calendar20.helper.SQLiteHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

@SuppressWarnings({"IOStreamConstructor", "UnnecessaryLocalVariable"})
public class SQLiteMuhuratCopyDB extends SQLiteOpenHelper {

    // Folder path ending in a slash, built in the constructor. The file name is appended wherever
    // a full path is needed.
    private String DB_PATH;
    public SQLiteDatabase myDataBase;
    private Context myContext;
    private SQLiteHelper sqLiteHelper;
    private SQLiteDatabase sqLiteDatabase;

    // A failed copy surfaces as an Error from CreateDatabase. A file that exists but cannot be
    // opened surfaces as an SQLiteException from OpenDatabase.
    public SQLiteMuhuratCopyDB(Context paramContext) throws IOException {
        super(paramContext, "calendar_festivals_data.db", null, AppConstants.DATABASE_VERSION);
        myContext = paramContext;

        // Above O, DB_PATH is the app's databases folder, found without opening (so creating)
        // the file; the existence check appends the file name.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.O) {
            DB_PATH = paramContext.getDatabasePath("calendar_festivals_data.db").getParent() + "/";
        } else {
            DB_PATH = "/data/data/" + myContext.getApplicationContext().getPackageName() + "/databases/";
        }
        if (CheckDatabase()) {
            OpenDatabase();
        } else {
            CreateDatabase();
        }
    }

    public void CreateDatabase() throws IOException {
        if (!CheckDatabase()) {
            this.getReadableDatabase();
            // Closing right after getReadableDatabase releases the empty database the helper just
            // created, so the copy overwrites a file that no open handle is using.
            this.close();
            try {
                CopyDatabase();
            } catch (Exception e) {
                // CopyDatabase logs an IOException and rethrows it unchecked, so a failed copy
                // stops here.
                throw new Error("Error copying database");
            }
        }
    }

    // Only checks that the file exists, so a partial file left by an earlier copy counts as
    // present and is opened as is.
    private boolean CheckDatabase() {
        boolean flag = false;
        try {
            String filePath = DB_PATH + "calendar_festivals_data.db";
            File dbFile = new File(filePath);
            flag = dbFile.exists();
            return flag;
        } catch (SQLiteException e) {
            System.out.println("Database doesn't exist");
            return flag;
        }

    }

    // Full path of the file the last copy wrote to.
    String db_path;

    private void CopyDatabase() {
        try {
            InputStream myInput = myContext.getResources().openRawResource(R.raw.muhrat_festivals_data);
            Log.i("DB", "InputStream created");

            // Writes where the app's databases live, the file that SQLiteMuhuratData opens.
            db_path = myContext.getDatabasePath("calendar_festivals_data.db").getPath();
            OutputStream output = new FileOutputStream(db_path);
            byte[] buffer = new byte[1024];
            int length;
            // Reads until read returns -1, writing exactly the number of bytes each read returned.
            // For example, a 2 500-byte resource is written as 1024, 1024 and 452 bytes.
            while ((length = myInput.read(buffer)) > 0) {
                output.write(buffer, 0, length);
            }

            output.flush();
            output.close();
            myInput.close();
        } catch (IOException e) {
            Log.e("DB", "Error : " + e.getMessage());
            e.printStackTrace();
            throw new RuntimeException(e);
        }
    }


    // Opens the file directly rather than through SQLiteOpenHelper, so the helper's version checks
    // and onOpen do not apply to this handle.
    public void OpenDatabase() throws SQLException {
        String myPath = DB_PATH + "calendar_festivals_data.db";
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
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    @Override
    public void onOpen(SQLiteDatabase db) {
        super.onOpen(db);

        // Keeps rollback-journal mode for handles opened by this helper, so no -wal file sits
        // beside the database.
        db.disableWriteAheadLogging();
    }
}
