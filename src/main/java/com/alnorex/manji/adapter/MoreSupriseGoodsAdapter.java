/*
 * Feeds a RecyclerView with ten identical rows inflated from one layout. Nothing is bound per
 * position, so every row shows the layout's static content and the row count does not depend on
 * any data.
 */
package com.alnorex.manji.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alnorex.manji.R;

/**
 * 更多惊喜页顶部横向商品条，同 MoreSupriseShopAdapter 一样显示固定的占位行
 */
public class MoreSupriseGoodsAdapter extends RecyclerView.Adapter<MoreSupriseGoodsAdapter.Holder> {

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent and attachToRoot false gives the row the RecyclerView's layout
        // params without adding it to the parent twice.
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_moresuprisegoods, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
    }

    @Override
    public int getItemCount() {
        return 10;
    }

    public class Holder extends RecyclerView.ViewHolder {
        public Holder(View itemView) {
            super(itemView);
        }
    }
}
