// Stand-in for the com.sch.calendar month view library (not served here): binds the cell layout of
// each day shown by CalendarView; months are 0-based.
package com.sch.calendar.adapter;

import android.view.View;

import com.sch.calendar.entity.Date;

public abstract class VagueAdapter<T> {
    private final int layoutResId;
    protected T data;

    public VagueAdapter(int layoutResId) {
        this.layoutResId = layoutResId;
    }

    public int getLayoutResId() {
        return layoutResId;
    }

    public void setData(T data) {
        this.data = data;
    }

    public abstract void onBindVague(View view, int year, int month, int dayOfMonth);

    public void onBindStartOverflowDate(View convertView, int year, int month, int dayOfMonth) {
    }

    public void onBindVagueOfEndOverflowDate(View convertView, int year, int month, int dayOfMonth) {
    }

    public abstract void flagToday(View todayView);

    public abstract void flagNotToday(View dayView, Date date);
}
