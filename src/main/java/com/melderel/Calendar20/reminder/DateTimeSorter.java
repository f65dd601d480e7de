package com.melderel.Calendar20.reminder;

/**
 * A reminder's index in the list being sorted, with its "dd/MM/yyyy HH:mm" date and time.
 */
public class DateTimeSorter {
    private final int mIndex;
    private final String mDateTime;

    public DateTimeSorter(int index, String dateTime) {
        mIndex = index;
        mDateTime = dateTime;
    }

    public int getIndex() {
        return mIndex;
    }

    public String getDateTime() {
        return mDateTime;
    }
}
