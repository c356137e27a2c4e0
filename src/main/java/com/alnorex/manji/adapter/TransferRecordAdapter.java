/*
 * Shows transfer records in a RecyclerView, one row per DataBean with receiver, amount, time and
 * an optional remark. Rows are bound straight from the list reference the adapter holds, which
 * setList swaps for a new one before refreshing.
 */
package com.alnorex.manji.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alnorex.manji.R;
import com.alnorex.manji.entity.TransferRecordBean;

import java.util.List;

public class  TransferRecordAdapter extends RecyclerView.Adapter<TransferRecordAdapter.Holder> {

    private List<TransferRecordBean.DataBean> list;

    public TransferRecordAdapter(List<TransferRecordBean.DataBean> list) {
        this.list = list;
    }

    /**
     * A null list is ignored and the current rows stay. Otherwise the given list itself is kept,
     * not copied.
     */
    public void setList(List<TransferRecordBean.DataBean> list) {
        if (null != list) {
            this.list = list;
            notifyDataSetChanged();
        }
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent without attaching, so the parent's layout params apply while
        // RecyclerView adds the view itself.
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_transferrecod, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        holder.name.setText(list.get(position).getReceiveUser());
        // Double.valueOf converts the amount and the format keeps two decimals: 12.5 becomes
        // "12.50" and 3 becomes "3.00".
        holder.price.setText("" + String.format("%.2f", Double.valueOf(list.get(position).getTransfeAmount())));
        holder.time.setText(list.get(position).getTransfeTime());
        // TextUtils.isEmpty treats null and "" alike, so the remark is hidden for both. It is made
        // visible again when a recycled row gets a remark.
        if (TextUtils.isEmpty(list.get(position).getTransfeRemark())) {
            holder.remark.setVisibility(View.GONE);
        } else {
            holder.remark.setVisibility(View.VISIBLE);
            holder.remark.setText(list.get(position).getTransfeRemark());
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    public class Holder extends RecyclerView.ViewHolder {
        TextView name;
        TextView price;
        TextView remark;
        TextView time;


        public Holder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.tv_name);
            price = itemView.findViewById(R.id.tv_price);
            remark = itemView.findViewById(R.id.tv_remark);
            time = itemView.findViewById(R.id.tv_time);
        }
    }
}
