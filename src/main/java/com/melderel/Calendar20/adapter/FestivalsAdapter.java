/*
 * Fills a RecyclerView from a list of FestivalsData, one row_festival row per item, showing its
 * trimmed name and day text. onCreateViewHolder inflates a row and caches its TextViews in a
 * FestivalsHolder. onBindViewHolder then looks up the item by position through getItem and writes
 * into those cached views. The constructor keeps the caller's list itself rather than a copy.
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
import com.melderel.Calendar20.classes.FestivalsData;

import java.util.ArrayList;

public class FestivalsAdapter extends RecyclerView.Adapter<FestivalsAdapter.FestivalsHolder> {
	// Activity Context
	Context mContext = null;
	// Festivals shown in the list
	ArrayList<FestivalsData> array_all_data = new ArrayList<FestivalsData>();
	FestivalsData all_data;

	/**
	 * arrData replaces the empty default list and must not be null, since getItemCount calls size
	 * on it.
	 */
	public FestivalsAdapter(Context context, ArrayList<FestivalsData> arrData) {
		this.mContext = context;
		this.array_all_data = arrData;
	}

	// Create new views (invoked by the layout manager)
	@Override
	public FestivalsHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_festival, parent, false);
		return new FestivalsHolder(view);
	}

	@Override
	public void onBindViewHolder(final FestivalsHolder holder, final int position) {
		try {
			// Shared field reassigned per bind; after binding it refers to the last item shown.
			all_data = getItem(position);
			// Name and day are both trimmed before any setText, so a null in either throws before
			// the row changes and the catch keeps the old text.
			String name = all_data.festival_name.trim();
			String day = all_data.festival_day.trim();

			holder.txt_name.setText(name);
			holder.txt_day.setText(day);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public int getItemCount() {
		return array_all_data.size();
	}

	public FestivalsData getItem(int position) {
		return array_all_data.get(position);
	}

	/**
	 * Each position is its own view type, so a holder is recycled only for the position it was
	 * created for.
	 */
	@Override
	public int getItemViewType(int position) {
		return position;
	}

	// Inner class to create a ViewHolder (for holding TextViews)
	class FestivalsHolder extends RecyclerView.ViewHolder {
		// Row View
		RelativeLayout rel_main;
		TextView txt_name, txt_day;

		FestivalsHolder(View itemView) {
			super(itemView);
			rel_main = itemView.findViewById(R.id.festival_row_rel_main);
			txt_name = itemView.findViewById(R.id.festival_row_txt_name);
			txt_day = itemView.findViewById(R.id.festival_row_txt_day);
		}
	}
}
