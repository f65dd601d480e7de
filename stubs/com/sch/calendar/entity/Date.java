// Stand-in for the com.sch.calendar month view library (not served here): one day, month 0-based.
package com.sch.calendar.entity;

public class Date {
    private final int year, month, dayOfMonth;

    public Date(int year, int month, int dayOfMonth) {
        this.year = year;
        this.month = month;
        this.dayOfMonth = dayOfMonth;
    }

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    public int getDayOfMonth() {
        return dayOfMonth;
    }
}
