/*
 * Lists withdrawal records, each showing a bank logo, bank name, last four card digits, time,
 * amount, status text and a description. Per-record flags drive the display: isOpen chooses a full
 * description or two ellipsized lines, isShow toggles the change button, and status picks the
 * status colour. Clicks are forwarded outward. The revoke and change buttons call OnCallBack with
 * type 0 or 1 plus the position, and the whole row calls OnRecycleViewClickListener. setList swaps
 * in a new list and redraws.
 */
package com.alnorex.manji.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alnorex.manji.R;
import com.alnorex.manji.ui.listener.OnRecycleViewClickListener;
import com.kotlin.base.utils.GlideUtils;
import com.quavivel.usercenter.ui.wallet.data.WithdrawRecordBean;

import java.util.List;

public class WithdrawRecordAdapter extends RecyclerView.Adapter<WithdrawRecordAdapter.ViewHolder> {
    /**
     * Must hold a non-null list once built, since getItemCount and onBindViewHolder read it
     * without checks.
     */
    private List<WithdrawRecordBean.DataBean> datas = null;
    private OnRecycleViewClickListener listener;
    private OnCallBack callBack;
    private Context context;

    public WithdrawRecordAdapter(Context context, List<WithdrawRecordBean.DataBean> datas) {
        this.datas = datas;
        this.context = context;
    }

    public void setOnRecycleViewClickListener(OnRecycleViewClickListener clickListener) {
        listener = clickListener;
    }

    public void setOnCallBack(OnCallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_cash_withdraw_record, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int position) {
        WithdrawRecordBean.DataBean info = datas.get(position);

        GlideUtils.INSTANCE.display(context, info.getCardImg(), viewHolder.img, R.drawable.ic_default, R.drawable.ic_default);

        viewHolder.title.setText(info.getBank_name());

        // Keeps the last four characters, e.g. "1234567890123456" gives "3456"; a card string
        // shorter than four characters makes substring throw.
        String number = info.getBank_card().substring(info.getBank_card().length() - 4, info.getBank_card().length());
        viewHolder.subtitle.setText("尾号" + number);
        viewHolder.time.setText(info.getAddtime());
        viewHolder.amount.setText(info.getAmount());
        viewHolder.describe.setText(info.getDescribe());
        // Both branches reset ellipsize and max lines, because a recycled row would otherwise keep
        // the expanded or collapsed state of another record. Integer.MAX_VALUE with no ellipsis
        // shows the full text.
        if (info.isOpen()) {
            viewHolder.describe.setEllipsize(null);
            viewHolder.describe.setMaxLines(Integer.MAX_VALUE);
        } else {
            viewHolder.describe.setMaxLines(2);
            viewHolder.describe.setEllipsize(TextUtils.TruncateAt.END);
        }

        // The change button's visibility is set on every bind for the same recycling reason.
        if (info.isShow()) {
            viewHolder.change.setVisibility(View.VISIBLE);
        } else {
            viewHolder.change.setVisibility(View.GONE);
        }
        if (info.getStatus() == 0) {
            viewHolder.lay.setVisibility(View.GONE);
        } else {
            viewHolder.lay.setVisibility(View.GONE);
        }
        // Status 0 and 4 share one colour, status 3 gets its own, and every other status uses a
        // third.
        if (info.getStatus() == 0 || info.getStatus() == 4) {
            viewHolder.status.setTextColor(0xFFE60012);
        } else if (info.getStatus() == 3) {
            //失败
            viewHolder.status.setTextColor(0xFFFF0000);

        } else {
            viewHolder.status.setTextColor(0xFF999999);
        }

        // The shown status wording comes from the record's own tip text, not from the numeric
        // status.
        viewHolder.status.setText(info.getStatustip());

        // The handler calls callBack without a null check, so setOnCallBack must be called before
        // any tap; type 0 stands for revoke.
        viewHolder.revoke.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callBack.callBack(0, position);
            }
        });
        viewHolder.change.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Type 1 stands for the change button, letting one callback tell the two buttons
                // apart.
                callBack.callBack(1, position);
            }
        });

        // 给无法直接关联 OnBindViewHolder position 赋值，即同一 postion
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Called without a null check, so setOnRecycleViewClickListener must be set before
                // rows are tapped.
                listener.onItemClick(v, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    /**
     * Null is ignored and the old list kept; otherwise the given list replaces the current one
     * rather than extending it.
     */
    public void setList(List<WithdrawRecordBean.DataBean> data) {
        if (data != null) {
            datas = data;
            notifyDataSetChanged();
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView title, subtitle, time, status, amount, describe, revoke, change;

        LinearLayout lay;
        ImageView img;

        public ViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.tv_title);
            subtitle = view.findViewById(R.id.tv_subtitle);
            time = view.findViewById(R.id.tv_time);
            img = view.findViewById(R.id.iv_logo);
            status = view.findViewById(R.id.tv_status);
            amount = view.findViewById(R.id.tv_amount);
            describe = view.findViewById(R.id.tv_describe);
            revoke = view.findViewById(R.id.tv_revoke);
            lay = view.findViewById(R.id.lay_revoke);
            change = view.findViewById(R.id.tv_change);
        }
    }

    /**
     * type reports which button was tapped, 0 for revoke and 1 for change, along with the row
     * position.
     */
    public interface OnCallBack {
        void callBack(int type, int position);
    }
}
