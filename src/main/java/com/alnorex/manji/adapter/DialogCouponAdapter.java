/*
 * Lists coupons in a dialog, greying out the ones whose isGet flag is not 0 and reporting taps on
 * the others by position. Each ViewHolder saves the layout's original text colours when it is
 * created. This lets a recycled row that was greyed out be turned back to normal. The
 * VouherOnclick callback must be set before any claimable row is tapped, because the click handler
 * calls it without a null check.
 */
package com.alnorex.manji.adapter;

import android.content.res.ColorStateList;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alnorex.manji.R;
import com.kotlin.base.data.protocol.response.goods.Coupons;

import java.util.List;

public class DialogCouponAdapter extends RecyclerView.Adapter<DialogCouponAdapter.ViewHolder> {

    private List<Coupons> list;
    private VouherOnclick vouherOnclick;

    /**
     * Replaces the backing list and redraws every row.
     */
    public void setList(List<Coupons> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public DialogCouponAdapter(List<Coupons> list) {
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_lottety, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    /**
     * Each bind sets both the background and the text colours in both branches, because a recycled
     * holder may have last shown a coupon in the other state. The string concatenations turn a
     * null field into the text "null". The position passed to the callback is the one captured
     * when the row was bound.
     */
    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.rule.setText("" + list.get(position).getRule());
        holder.time.setText("" + list.get(position).getTime());
        holder.limitation.setText("" + list.get(position).getLimitation());
        if (list.get(position).getIsGet() == 0) {
            holder.bg.setBackgroundResource(R.mipmap.icon_voucher_goodsbg);
            holder.rule.setTextColor(holder.ruleColors);
            holder.time.setTextColor(holder.timeColors);
            holder.limitation.setTextColor(holder.limitationColors);
            holder.view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    vouherOnclick.setVouherOnclickListener(position);
                }
            });
        } else {
            holder.bg.setBackgroundResource(R.mipmap.icon_voucher_doodsbgpress);
            // Removing the listener stops a recycled row from still reporting taps after it was
            // claimed.
            holder.view.setOnClickListener(null);
            holder.rule.setTextColor(0xff999999);
            holder.time.setTextColor(0xff999999);
            holder.limitation.setTextColor(0xff999999);
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView rule, time, limitation;
        private RelativeLayout bg;
        private View view;
        /**
         * These are the layout's default colour lists, read once, before any bind can overwrite
         * them with the grey 0xff999999.
         */
        private ColorStateList ruleColors, timeColors, limitationColors;
        public ViewHolder(View itemView) {
            super(itemView);
            view = itemView;
            rule = (TextView) itemView.findViewById(R.id.tv_rule);
            time = (TextView) itemView.findViewById(R.id.tv_time);
            limitation = (TextView) itemView.findViewById(R.id.tv_limitation);
            bg = (RelativeLayout) itemView.findViewById(R.id.rl_bg);
            ruleColors = rule.getTextColors();
            timeColors = time.getTextColors();
            limitationColors = limitation.getTextColors();
        }
    }

    public void setVouherOnclick(VouherOnclick vouherOnclick) {
        this.vouherOnclick = vouherOnclick;
    }

    public interface VouherOnclick {
        void setVouherOnclickListener(int pos);
    }
}
