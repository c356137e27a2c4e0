/*
 * Fills a RecyclerView with a fixed 20 cells from item_moresupriseshop, binding no data and only
 * toggling the v_right view by position.
 */
package com.alnorex.manji.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alnorex.manji.R;

public class MoreSupriseShopAdapter extends RecyclerView.Adapter<MoreSupriseShopAdapter.Holder> {

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_moresupriseshop, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        // Position parity picks the v_right state: position 4 hides it and position 3 shows it.
        if (position % 2 == 0) {
            holder.vRight.setVisibility(View.GONE);
        } else {
            holder.vRight.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return 20;
    }

    public class Holder extends RecyclerView.ViewHolder {
        private View vRight;

        public Holder(View itemView) {
            super(itemView);
            vRight = itemView.findViewById(R.id.v_right);
        }
    }
}
