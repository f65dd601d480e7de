/*
 * A plain holder whose fields are stored exactly as ReminderDatabase's text columns hold them. The
 * ID stays 0 until setID is called after an insert or a row read.
 */
package com.melderel.Calendar20.reminder;

/**
 * One reminder: date as "dd/MM/yyyy", time as "HH:mm", and repeat and active as "true"/"false".
 */
public class Reminder {
    private int mID;
    private String mTitle, mDate, mTime, mRepeat, mRepeatNo, mRepeatType, mActive;

    /**
     * Leaves every text field null.
     */
    public Reminder() {
    }

    public Reminder(String title, String date, String time, String repeat, String repeatNo, String repeatType, String active) {
        mTitle = title;
        mDate = date;
        mTime = time;
        mRepeat = repeat;
        mRepeatNo = repeatNo;
        mRepeatType = repeatType;
        mActive = active;
    }

    public int getID() {
        return mID;
    }

    public void setID(int ID) {
        mID = ID;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getDate() {
        return mDate;
    }

    public String getTime() {
        return mTime;
    }

    public String getRepeat() {
        return mRepeat;
    }

    public String getRepeatNo() {
        return mRepeatNo;
    }

    public String getRepeatType() {
        return mRepeatType;
    }

    public String getActive() {
        return mActive;
    }
}
