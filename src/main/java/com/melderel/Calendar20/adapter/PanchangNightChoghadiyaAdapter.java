/*
 * Lists OnlineChoghadiya entries in a RecyclerView, inflating row_online_choghadiya for each and
 * setting its single TextView to the entry's toString. The constructor stores the caller's array
 * itself, and binding and counting both read from it directly.
 */
package com.melderel.Calendar20.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melderel.Calendar20.R;
import com.melderel.Calendar20.classes.OnlineChoghadiya;

public class PanchangNightChoghadiyaAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Context mContext;
    OnlineChoghadiya[] array_data;

    /**
     * The array must be non-null, because getItemCount returns its length.
     */
    public PanchangNightChoghadiyaAdapter(Context ctx, OnlineChoghadiya[] array_choghadiya) {
        this.mContext = ctx;

        this.array_data = array_choghadiya;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        return new MyViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_online_choghadiya, viewGroup, false));
    }

    /**
     * Safe to cast since onCreateViewHolder returns only MyViewHolder; there is no catch, so a
     * null entry throws during binding.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        ((MyViewHolder) viewHolder).txt_choghadiya.setText(array_data[position].toString());
    }
    
    @Override
    public int getItemCount() {
        return array_data.length;
    }

    /**
     * ViewHolder holding the text of one choghadiya row.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView txt_choghadiya;

        public MyViewHolder(View view) {
            super(view);
            txt_choghadiya = view.findViewById(R.id.txt_choghadiya);
        }
    }
}
