/*
 * Binds an array of string resource ids to info_card views, one card per id, position n showing
 * the text of stringIds[n]. The array is kept as passed, so the count follows its length.
 */
package com.fentavo.fifa16talents.fragstuff;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fentavo.fifa16talents.R;

/**
 * One card per string id, showing that string's text.
 */
public class InfoAdapter extends RecyclerView.Adapter<InfoAdapter.ViewHolder> {

    private Context context;
    private int[] stringIds;

    public InfoAdapter(Context context, int[] stringIds) {
        this.context = context;
        this.stringIds = stringIds;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.info_card, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // setText with an int looks it up as a string resource id rather than printing the number.
        holder.text.setText(stringIds[position]);
    }

    @Override
    public int getItemCount() {
        return stringIds.length;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public TextView text;

        public ViewHolder(View v) {
            super(v);
            text = (TextView) v.findViewById(R.id.info_text);
        }
    }
}
