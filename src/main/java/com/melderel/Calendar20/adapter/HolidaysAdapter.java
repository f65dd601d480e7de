/*
 * Backs a RecyclerView with a list of HolidaysData, one row_holidays row per item, showing four
 * trimmed text fields: date, month, day and name. onCreateViewHolder inflates a row and keeps its
 * TextViews in a HolidaysHolder. onBindViewHolder fetches the item through getItem and copies the
 * fields into them. The list given to the constructor is kept by reference.
 */
package com.melderel.Calendar20.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melderel.Calendar20.R;
import com.melderel.Calendar20.classes.HolidaysData;

import java.util.ArrayList;

public class HolidaysAdapter extends RecyclerView.Adapter<HolidaysAdapter.HolidaysHolder> {
	// Activity Context
	Context mContext = null;
	// Holidays shown in the list
	ArrayList<HolidaysData> array_holidays = new ArrayList<HolidaysData>();
	HolidaysData all_data;

	/**
	 * arrData takes the place of the empty default list; it must not be null, because getItemCount
	 * calls size on it.
	 */
	public HolidaysAdapter(Context context, ArrayList<HolidaysData> arrData) {
		this.mContext = context;
		this.array_holidays = arrData;
	}

	// Create new views (invoked by the layout manager)
	@Override
	public HolidaysHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_holidays, parent, false);
		return new HolidaysHolder(view);
	}

	@Override
	public void onBindViewHolder(final HolidaysHolder holder, final int position) {
		try {
			// all_data is shared across binds and holds only the most recent item.
			all_data = getItem(position);
			// All four fields are trimmed before any TextView is set, so a row whose festival_day
			// is null, for example, throws at the trim and keeps all four old texts.
			String date = all_data.festival_date.trim();
			String month = all_data.festival_month.trim();
			String day = all_data.festival_day.trim();
			String name = all_data.festival_name.trim();

			holder.txt_date.setText(date);
			holder.txt_month.setText(month);
			holder.txt_day.setText(day);
			holder.txt_name.setText(name);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public int getItemCount() {
		return array_holidays.size();
	}

	public HolidaysData getItem(int position) {
		return array_holidays.get(position);
	}

	/**
	 * Using the position as view type makes every row a distinct type, so holders are reused only
	 * for their own position.
	 */
	@Override
	public int getItemViewType(int position) {
		return position;
	}

	// Inner class to create a ViewHolder (for holding TextViews)
	class HolidaysHolder extends RecyclerView.ViewHolder {
		// Row View
		RelativeLayout rel_main;
		TextView txt_date, txt_month, txt_day, txt_name;

		HolidaysHolder(View itemView) {
			super(itemView);
			rel_main = itemView.findViewById(R.id.row_holidays_rel_main);
			txt_date = itemView.findViewById(R.id.row_holidays_txt_date);
			txt_month = itemView.findViewById(R.id.row_holidays_txt_month);
			txt_day = itemView.findViewById(R.id.row_holidays_txt_day);
			txt_name = itemView.findViewById(R.id.row_holidays_txt_name);
		}
	}
}
