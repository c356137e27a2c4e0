/*
 * Shows the sign-in days, each with its day number and point bonus, in one of three looks chosen
 * by the entry's status. Status 1 shows the llItemSign frame and makes the item clickable,
 * reporting the view, the animation ImageView and the position to the registered listener. Status
 * 0 and any other value show llItemSignShow with different backgrounds and remove the click
 * handler. setData swaps the list without notifying, so the caller must refresh the view.
 */
package com.alnorex.manji.adapter.user.sign;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alnorex.manji.R;
import com.alnorex.manji.entity.customer.userPoint.UserSignActivities;

import java.util.List;

/**
 * 签到适配器
 */
public class PointSignAdapter extends RecyclerView.Adapter<PointSignAdapter.ViewHolder> {


    private Context context;
    private List<UserSignActivities> data;
    /**
     * Public and may stay null; the click handler checks for null before calling it, so an unset
     * listener just ignores taps.
     */
    public onItemSignClickListener listener;

    public PointSignAdapter(Context context, List<UserSignActivities> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public PointSignAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // View.inflate with a null parent, so the item root's layout_ parameters are not applied
        // inside the RecyclerView.
        View itemView = View.inflate(context, R.layout.item_new_sign, null);
        return new PointSignAdapter.ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Example: an entry for day 3 worth 10 points shows "第3天" and "+10".
        holder.tvDay.setText("第" + data.get(position).getTheNextDay() + "天");
        holder.tvAdd.setText("+" + data.get(position).getSatisfactory());
        if (0 == data.get(position).getStatus()) {
            holder.llItemSignShow.setBackgroundResource(R.drawable.bg_item_sign_default);
            holder.llItemSign.setVisibility(View.GONE);
            holder.llItemSignShow.setVisibility(View.VISIBLE);
            // The listener is cleared because a recycled holder may still carry the click handler
            // from an earlier status-1 bind.
            holder.item.setOnClickListener(null);

        } else if (1 == data.get(position).getStatus()) {
            holder.llItemSign.setVisibility(View.VISIBLE);
            holder.llItemSignShow.setVisibility(View.GONE);
            holder.item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // Passes the animation ImageView along so the listener can act on it
                        // directly.
                        listener.itemClick(v, holder.ivAnimSign, position);
                    }
                }
            });
        } else {
            holder.llItemSignShow.setBackgroundResource(R.drawable.bg_item_sign_press);
            holder.llItemSign.setVisibility(View.GONE);
            holder.llItemSignShow.setVisibility(View.VISIBLE);
            holder.item.setOnClickListener(null);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero items, so the adapter can be built before the data arrives.
        return data == null ? 0 : data.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        private TextView tvDay;
        private TextView tvAdd;
        private LinearLayout item;
        private LinearLayout llItemSignShow;
        private FrameLayout llItemSign;
        private ImageView ivAnimSign;

        public ViewHolder(View view) {
            super(view);
            tvDay = (TextView) view.findViewById(R.id.tv_day);
            tvAdd = (TextView) view.findViewById(R.id.tv_add);
            item = (LinearLayout) view.findViewById(R.id.item);
            llItemSignShow = (LinearLayout) view.findViewById(R.id.llItemSignShow);
            llItemSign = (FrameLayout) view.findViewById(R.id.llItemSign);
            ivAnimSign = (ImageView) view.findViewById(R.id.ivAnimSign);

        }
    }

    public void setOnItemSignClickListener(onItemSignClickListener listener) {
        this.listener = listener;
    }

    public interface onItemSignClickListener {
        void itemClick(View view, ImageView animSign, int position);
    }

    /**
     * Replaces the list without calling notifyDataSetChanged, so callers must trigger a refresh
     * afterwards.
     */
    public void setData(List<UserSignActivities> data) {
        this.data = data;
    }
}
