/*
 * Lists store search categories, each row showing a title and a nested GridView of its children.
 * The GridView is driven by a StoreSearchGrideAdapter created for that row's position. Row taps go
 * to OnRecycleViewClickListener with the row position. Callbacks from the nested adapter come back
 * through call and are forwarded unchanged to TwoLevelCall. Both listeners must be set before the
 * user can tap, and setList swaps data without a notify call.
 */
package com.alnorex.manji.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.alnorex.manji.R;
import com.alnorex.manji.entity.Store_SearchBean;
import com.alnorex.manji.ui.listener.OnRecycleViewClickListener;

import java.util.List;

public class StoreSearchAdapter extends RecyclerView.Adapter<StoreSearchAdapter.ViewHolder> implements StoreSearchGrideAdapter.OnCallListener {
    private Context mContext;
    /**
     * Holds only the entry of the most recent bind and is overwritten on each one. The row click
     * handler uses position instead.
     */
    private Store_SearchBean.DatasBean info;
    private List<Store_SearchBean.DatasBean> mDatas = null;
    private TwoLevelCall twoLevelCall;

    public interface TwoLevelCall {
        void setTwoLevelCall(int position, int positionTag);
    }

    public StoreSearchAdapter(Context context, List<Store_SearchBean.DatasBean> mDatas) {
        this.mContext = context;
        this.mDatas = mDatas;
    }

    private OnRecycleViewClickListener listener;

    public void setOnRecycleViewClickListener(final OnRecycleViewClickListener listener) {
        this.listener = listener;
    }

    public void setTwoLevelCallListener(final TwoLevelCall twoLevelCall) {
        this.twoLevelCall = twoLevelCall;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder holder = new ViewHolder(LayoutInflater.from(mContext)
                .inflate(R.layout.store_search_item, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        info = mDatas.get(position);
        holder.tv.setText(info.getTitle());
        // Only the first row shows its bottom divider.
        if (position == 0) {
            holder.line.setVisibility(View.VISIBLE);
        } else {
            holder.line.setVisibility(View.GONE);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(v, position);
            }
        });

        // A row with at least one child shows tv_all. A row without children shows iv_right
        // instead.
        if (info.getChildren().size() > 0) {
            holder.tv_all.setVisibility(View.VISIBLE);
            holder.iv_right.setVisibility(View.GONE);
        } else {
            holder.tv_all.setVisibility(View.GONE);
            holder.iv_right.setVisibility(View.VISIBLE);
        }

        // A new grid adapter is made per bind because the holder may be reused for another row. It
        // gets this row's position so its callbacks can carry it. The listener is attached right
        // after, before any tap can happen.
        StoreSearchGrideAdapter adapter = new StoreSearchGrideAdapter(mContext, info.getChildren(), position);
        holder.gridview.setAdapter(adapter);
        adapter.setCallListener(this);
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv;
        View line;
        GridView gridview;
        TextView tv_all;
        ImageView iv_right;

        public ViewHolder(View view) {
            super(view);
            tv = (TextView) view.findViewById(R.id.tv_title);
            line = (View) view.findViewById(R.id.line_bottom);
            gridview = (GridView) view.findViewById(R.id.gridview);
            tv_all = (TextView) view.findViewById(R.id.tv_all);
            iv_right = (ImageView) view.findViewById(R.id.iv_right);
        }
    }

    @Override
    public void call(int position, int positionTag) {
        twoLevelCall.setTwoLevelCall(position, positionTag);
    }

    /**
     * Replaces the list reference only. The caller must notify the adapter for rows to redraw.
     */
    public void setList(List<Store_SearchBean.DatasBean> datas) {
        this.mDatas = datas;
    }

}
