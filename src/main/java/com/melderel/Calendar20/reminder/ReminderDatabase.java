/*
 * A SQLiteOpenHelper over "reminders.db" that creates the reminders table on first open. values()
 * maps a Reminder onto the columns, and query() maps rows back by their position in COLUMNS. Every
 * field except id is stored as TEXT.
 */
package com.melderel.Calendar20.reminder;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Stores the reminders in their own table.
 */
public class ReminderDatabase extends SQLiteOpenHelper {
    private static final String TABLE = "reminders";
    /**
     * The order matters: query reads the cursor by index, from 0 for id to 7 for active.
     */
    private static final String[] COLUMNS = {"id", "title", "date", "time", "repeat", "repeat_no", "repeat_type", "active"};

    public ReminderDatabase(Context context) {
        super(context, "reminders.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // id INTEGER PRIMARY KEY aliases SQLite's rowid, so the value insert returns is the
        // reminder's id.
        db.execSQL("CREATE TABLE " + TABLE + " (id INTEGER PRIMARY KEY, title TEXT, date TEXT, time TEXT,"
                + " repeat TEXT, repeat_no TEXT, repeat_type TEXT, active TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * id is left out, so an insert lets SQLite assign it and an update never changes it.
     */
    private static ContentValues values(Reminder r) {
        ContentValues values = new ContentValues();
        values.put("title", r.getTitle());
        values.put("date", r.getDate());
        values.put("time", r.getTime());
        values.put("repeat", r.getRepeat());
        values.put("repeat_no", r.getRepeatNo());
        values.put("repeat_type", r.getRepeatType());
        values.put("active", r.getActive());
        return values;
    }

    /** Returns the new reminder's ID. */
    public int addReminder(Reminder reminder) {
        // insert returns -1 on failure, and that becomes the ID as is.
        return (int) getWritableDatabase().insert(TABLE, null, values(reminder));
    }

    public int updateReminder(Reminder reminder) {
        // Returns the number of rows changed: 1 if the id exists, otherwise 0.
        return getWritableDatabase().update(TABLE, values(reminder), "id=?", new String[]{String.valueOf(reminder.getID())});
    }

    public void deleteReminder(Reminder reminder) {
        getWritableDatabase().delete(TABLE, "id=?", new String[]{String.valueOf(reminder.getID())});
    }

    /** Returns null when no reminder has that ID. */
    public Reminder getReminder(int id) {
        List<Reminder> found = query("id=?", new String[]{String.valueOf(id)});
        return found.isEmpty() ? null : found.get(0);
    }

    public List<Reminder> getAllReminders() {
        return query(null, null);
    }

    private List<Reminder> query(String selection, String[] args) {
        List<Reminder> reminders = new ArrayList<>();
        // Rows come back ordered by id, and the cursor is closed by the try-with-resources even if
        // a read throws.
        try (Cursor c = getReadableDatabase().query(TABLE, COLUMNS, selection, args, null, null, "id")) {
            while (c.moveToNext()) {
                Reminder r = new Reminder(c.getString(1), c.getString(2), c.getString(3), c.getString(4),
                        c.getString(5), c.getString(6), c.getString(7));
                r.setID(c.getInt(0));
                reminders.add(r);
            }
        }
        return reminders;
    }
}
