/*
 * Shows a product's vouchers in a dialog. It uses the same row layout and the same rules as the
 * coupon dialog: vouchers with isGet equal to 0 get the normal background and colours and are
 * clickable. All other vouchers are greyed out and do not respond to taps. A ViewHolder saves the
 * layout's text colours when it is created so that bind can restore them on recycled rows. The
 * VouherOnclick callback is called without a null check, so it must be set before a claimable row
 * can be tapped.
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
import com.alnorex.manji.entity.WareDetailActivityGetBean;

import java.util.List;

public class DialogLotteryAdapter extends RecyclerView.Adapter<DialogLotteryAdapter.ViewHolder> {

    private List<WareDetailActivityGetBean.DatasBean.VoucherBean> list;
    private VouherOnclick vouherOnclick;

    /**
     * Only swaps the reference and does not notify the RecyclerView, so the caller must trigger a
     * refresh for the new vouchers to appear.
     */
    public void setList(List<WareDetailActivityGetBean.DatasBean.VoucherBean> list) {
        this.list = list;
    }

    public DialogLotteryAdapter(List<WareDetailActivityGetBean.DatasBean.VoucherBean> list) {
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_lottety, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.rule.setText("" + list.get(position).getRule());
        holder.time.setText("" + list.get(position).getTime());
        holder.limitation.setText("" + list.get(position).getLimitation());
        if (list.get(position).getIsGet() == 0) {
            holder.bg.setBackgroundResource(R.mipmap.icon_voucher_goodsbg);
            holder.rule.setTextColor(holder.ruleColor);
            holder.time.setTextColor(holder.timeColor);
            holder.limitation.setTextColor(holder.limitationColor);
            holder.view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    vouherOnclick.setVouherOnclickListener(position);
                }
            });
        } else {
            holder.bg.setBackgroundResource(R.mipmap.icon_voucher_doodsbgpress);
            // Clearing the listener makes greyed-out rows ignore taps even when the holder was
            // clickable before.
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
         * These are the original colour lists from the layout, needed to undo the grey text set on
         * claimed vouchers.
         */
        private ColorStateList ruleColor, timeColor, limitationColor;
        public ViewHolder(View itemView) {
            super(itemView);
            view = itemView;
            rule = (TextView) itemView.findViewById(R.id.tv_rule);
            time = (TextView) itemView.findViewById(R.id.tv_time);
            limitation = (TextView) itemView.findViewById(R.id.tv_limitation);
            bg = (RelativeLayout) itemView.findViewById(R.id.rl_bg);
            ruleColor = rule.getTextColors();
            timeColor = time.getTextColors();
            limitationColor = limitation.getTextColors();
        }
    }

    public void setVouherOnclick(VouherOnclick vouherOnclick) {
        this.vouherOnclick = vouherOnclick;
    }

    public interface VouherOnclick {
        void setVouherOnclickListener(int pos);
    }
}
