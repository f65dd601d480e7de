/*
 * Draws the day cells of a library calendar view, reading data as a two-level map. An outer key
 * built from the date with the yyyyMM pattern picks a month's map, and an inner key built with
 * yyyyMMdd picks that day's Festivals. onBindVague writes the day number and resets opacity, and
 * the overflow callbacks dim days outside the month. flagToday and flagNotToday set the cell's
 * colours and show or hide the festival line from the lookup.
 */
package com.melderel.Calendar20.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;

import com.sch.calendar.adapter.VagueAdapter;
import com.sch.calendar.entity.Date;
import com.sch.calendar.util.DateUtil;
import com.melderel.Calendar20.R;
import com.melderel.Calendar20.classes.Festivals;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Map;

public class MyVagueAdapter extends VagueAdapter<Map<String, Map<String, Festivals>>> {
	/**
	 * Patterns passed to DateUtil.formatDate to build the outer month key and the inner day key;
	 * the keys stored in data must follow them, or every lookup returns null.
	 */
	private final String MONTH_FORMAT = "yyyyMM";
	private final String DAY_OF_MONTH_FORMAT = "yyyyMMdd";
	Context mContext;
	Typeface date_type_face;

	public MyVagueAdapter(Context ctx, int layoutResId) {
		super(layoutResId);
		mContext = ctx;
		date_type_face = ResourcesCompat.getFont(mContext,R.font.devlys_bold);
	}

	@Override
	public void onBindVague(@NonNull View view, int year, int month, int dayOfMonth) {
		TextView tvDay = view.findViewById(R.id.tv_day_of_month);
		TextView tvFest = view.findViewById(R.id.tv_day_fest);
		tvDay.setText(String.valueOf(dayOfMonth));
		// Restores full opacity, undoing the 0.5 that the overflow callbacks set on a day view.
		tvDay.setAlpha(1f);
		if (data == null) return;
		Map<String, Festivals> map = data.get(DateUtil.formatDate(year, month, dayOfMonth, MONTH_FORMAT));
		// With no entry for this month the festival line is hidden; with an entry nothing more
		// happens here and tvFest keeps its current text and visibility.
		if (map == null) {
			tvFest.setVisibility(View.GONE);
			tvFest.setTextColor(mContext.getResources().getColor(R.color.black));
			return;
		}

    }

    @Override
    public void onBindStartOverflowDate(@NonNull View convertView, int year, int month, int dayOfMonth) {
        super.onBindStartOverflowDate(convertView, year, month, dayOfMonth);
        // Days before the month start get no festival line, the light text colour and half
        // opacity.
        TextView tv = convertView.findViewById(R.id.tv_day_fest);
        tv.setVisibility(View.GONE);
        TextView tvDay = convertView.findViewById(R.id.tv_day_of_month);
        tvDay.setText(String.valueOf(dayOfMonth));
        tvDay.setTextColor(mContext.getResources().getColor(R.color.calendar_text_light_color));
        tvDay.setAlpha(0.5f);
    }

    @Override
    public void onBindVagueOfEndOverflowDate(@NonNull View convertView, int year, int month, int dayOfMonth) {
        super.onBindVagueOfEndOverflowDate(convertView, year, month, dayOfMonth);
        // Days after the month end get the same dimmed look as those before it.
        TextView tv = convertView.findViewById(R.id.tv_day_fest);
        tv.setVisibility(View.GONE);
        TextView tvDay = convertView.findViewById(R.id.tv_day_of_month);
        tvDay.setText(String.valueOf(dayOfMonth));
        tvDay.setTextColor(mContext.getResources().getColor(R.color.calendar_text_light_color));
        tvDay.setAlpha(0.5f);
    }

	@Override
	public void flagToday(@NonNull View todayView) {
		TextView tvDate = todayView.findViewById(R.id.tv_day_of_month);
		TextView tvFest = todayView.findViewById(R.id.tv_day_fest);
		// White text on the round background marks today; the lookup below can then replace the
		// white with black or the festival colour.
		tvDate.setTextColor(Color.WHITE);
		todayView.setBackground(mContext.getResources().getDrawable(R.drawable.bg_round));

		// Uses DateUtil.today() rather than a date from the view, so the lookup is always for the
		// current day.
		Date date = DateUtil.today();
		int year = date.getYear();
		int month = date.getMonth();
		int dayOfMonth = date.getDayOfMonth();
		// If data or the month map is absent, the text stays white and tvFest is left as it was.
		Map<String, Festivals> map = data == null ? null : data.get(DateUtil.formatDate(year, month, dayOfMonth, MONTH_FORMAT));
		if (map != null) {
			Festivals fest = map.get(DateUtil.formatDate(year, month, dayOfMonth, DAY_OF_MONTH_FORMAT));
			if (fest == null) {
				tvDate.setTextColor(mContext.getResources().getColor(R.color.black));
				tvFest.setVisibility(View.GONE);
			} else {
				tvDate.setTextColor(mContext.getResources().getColor(R.color.calendar_text_fest_color));
				tvFest.setText(fest.festival);
				tvFest.setVisibility(View.VISIBLE);
				tvFest.setTextColor(mContext.getResources().getColor(R.color.calendar_text_fest_color));
			}
		}
	}

	@Override
	public void flagNotToday(@NonNull View dayView, Date date) {
		TextView tvDate = dayView.findViewById(R.id.tv_day_of_month);
		TextView tvFest = dayView.findViewById(R.id.tv_day_fest);
		// Clears any background, such as bg_round from flagToday, and starts from black text
		// before the lookup.
		dayView.setBackground(null);
		tvDate.setTextColor(Color.BLACK);

		int year = date.getYear();
		int month = date.getMonth();
		int dayOfMonth = date.getDayOfMonth();

		Map<String, Festivals> map = data == null ? null : data
				.get(DateUtil.formatDate(year, month, dayOfMonth, MONTH_FORMAT));
		// Only when the month map exists is the day entry checked; otherwise tvFest is left
		// untouched.
		if (map != null) {
			Festivals fest = map.get(DateUtil.formatDate(year, month, dayOfMonth, DAY_OF_MONTH_FORMAT));
			if (fest == null) {
				tvDate.setTextColor(mContext.getResources().getColor(R.color.black));
				tvFest.setVisibility(View.GONE);
				tvFest.setTextColor(mContext.getResources().getColor(R.color.black));
			} else {
				tvDate.setTextColor(mContext.getResources().getColor(R.color.calendar_text_fest_color));
				tvFest.setText(fest.festival);
				tvFest.setVisibility(View.VISIBLE);
				tvFest.setTextColor(mContext.getResources().getColor(R.color.calendar_text_fest_color));
			}
		}

		// Date Formatter Initialized
		// dd/MM/yyyy is the input format pattern we want to get the date

		SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy");
		// The Sunday check runs last so its colour overrides black or the festival colour on the
		// date number, while tvFest keeps its colour. The string adds one to month, so dayOfMonth
		// 5, month 2, year 2024 gives 5/3/2024, which dd/MM/yyyy parses despite the single digits.
		String dateString = dayOfMonth + "/" + (month + 1) + "/" + year;
		// A parse failure is caught and printed, leaving the colour chosen above.
		try {
			java.util.Date d2 = formatter.parse(dateString);
			Calendar calendar = Calendar.getInstance();
			calendar.setTime(d2);
			if (calendar.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY) {
				tvDate.setTextColor(mContext.getResources().getColor(R.color.calendar_text_sunday_color));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
