/*
 * Feeds a RecyclerView from a list of FestivalDateData, with one row_festival_date row per item
 * showing its trimmed date and month text. The layout manager calls onCreateViewHolder to inflate
 * a row and cache its TextViews in a FestivalDateHolder. It then calls onBindViewHolder, which
 * reads the item through getItem and fills those views. The list passed to the constructor is held
 * by reference, not copied.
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
import com.melderel.Calendar20.classes.FestivalDateData;

import java.util.ArrayList;

public class FestivalDateAdapter extends RecyclerView.Adapter<FestivalDateAdapter.FestivalDateHolder> {
	// Activity Context
	Context mContext = null;
	// Festival dates shown in the list
	ArrayList<FestivalDateData> array_all_data = new ArrayList<FestivalDateData>();
	FestivalDateData all_data;

	/**
	 * Replaces the empty default list with arrData, which must not be null because getItemCount
	 * calls size on it.
	 */
	public FestivalDateAdapter(Context context, ArrayList<FestivalDateData> arrData) {
		this.mContext = context;
		this.array_all_data = arrData;
	}

	// Create new views (invoked by the layout manager)
	@Override
	public FestivalDateHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_festival_date, parent, false);
		return new FestivalDateHolder(view);
	}

	@Override
	public void onBindViewHolder(final FestivalDateHolder holder, final int position) {
		try {
			// all_data is overwritten on every bind, so it only ever holds the item bound last.
			all_data = getItem(position);
			// Both values are trimmed before either is set, so a null field throws here and the
			// catch leaves both TextViews with their previous text.
			String date = all_data.festival_date.trim();
			String month = all_data.festival_month.trim();

			holder.txt_date.setText(date);
			holder.txt_month.setText(month);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public int getItemCount() {
		return array_all_data.size();
	}

	public FestivalDateData getItem(int position) {
		return array_all_data.get(position);
	}

	/**
	 * Returning the position gives every row its own view type, so RecyclerView only hands a
	 * recycled holder back to the position it was made for.
	 */
	@Override
	public int getItemViewType(int position) {
		return position;
	}

	// Inner class to create a ViewHolder (for holding TextViews)
	class FestivalDateHolder extends RecyclerView.ViewHolder {
		// Row View
		RelativeLayout rel_main;
		TextView txt_date, txt_month;

		FestivalDateHolder(View itemView) {
			super(itemView);
			rel_main = itemView.findViewById(R.id.festival_date_row_rel_main);
			txt_date = itemView.findViewById(R.id.festival_date_row_txt_date);
			txt_month = itemView.findViewById(R.id.festival_date_row_txt_month);
		}
	}
}
