// Stand-in for the com.sch.calendar month view library (not served here): a month grid, weeks from
// Sunday, whose cells the VagueAdapter inflates and binds; months are 0-based.
package com.sch.calendar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sch.calendar.adapter.VagueAdapter;
import com.sch.calendar.entity.Date;
import com.sch.calendar.util.DateUtil;

import java.util.Calendar;

public class CalendarView extends LinearLayout {
    public interface OnDateClickedListener {
        void onDateClicked(int year, int month, int dayOfMonth);
    }

    private static final String[] WEEK_DAYS = {"S", "M", "T", "W", "T", "F", "S"};
    private VagueAdapter<?> adapter;
    private OnDateClickedListener listener;
    private int year, month;

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setVagueAdapter(VagueAdapter<?> adapter) {
        this.adapter = adapter;
    }

    public void setOnDateClickedListener(OnDateClickedListener listener) {
        this.listener = listener;
    }

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    /** Shows the month, moving the year when month is below 0 or above 11. */
    public void setMonth(int year, int month) {
        Calendar first = Calendar.getInstance();
        first.clear();
        first.set(year, month, 1);
        this.year = first.get(Calendar.YEAR);
        this.month = first.get(Calendar.MONTH);
        removeAllViews();
        LinearLayout header = newWeek();
        for (String day : WEEK_DAYS) {
            TextView tv = new TextView(getContext());
            tv.setGravity(Gravity.CENTER);
            header.addView(tv, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            tv.setText(day);
        }
        Date today = DateUtil.today();
        int lead = first.get(Calendar.DAY_OF_WEEK) - 1;
        int days = first.getActualMaximum(Calendar.DAY_OF_MONTH);
        Calendar day = (Calendar) first.clone();
        day.add(Calendar.DATE, -lead);
        LinearLayout week = null;
        for (int i = 0; i < lead + days || i % 7 != 0; i++, day.add(Calendar.DATE, 1)) {
            if (i % 7 == 0) week = newWeek();
            View cell = LayoutInflater.from(getContext()).inflate(adapter.getLayoutResId(), week, false);
            week.addView(cell, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            int y = day.get(Calendar.YEAR), m = day.get(Calendar.MONTH), d = day.get(Calendar.DAY_OF_MONTH);
            if (i < lead) {
                adapter.onBindStartOverflowDate(cell, y, m, d);
            } else if (i >= lead + days) {
                adapter.onBindVagueOfEndOverflowDate(cell, y, m, d);
            } else {
                adapter.onBindVague(cell, y, m, d);
                if (y == today.getYear() && m == today.getMonth() && d == today.getDayOfMonth()) {
                    adapter.flagToday(cell);
                } else {
                    adapter.flagNotToday(cell, new Date(y, m, d));
                }
                cell.setOnClickListener(v -> {
                    if (listener != null) listener.onDateClicked(y, m, d);
                });
            }
        }
    }

    private LinearLayout newWeek() {
        LinearLayout week = new LinearLayout(getContext());
        addView(week, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return week;
    }
}
