/*
 * Shows one row per refundable ticket, with its ticket number and a checkbox. The checkbox starts
 * from the item's select flag. Each later change is reported to OnCheckStateChangeListener with
 * the row position, as flag 1 for checked or 2 for unchecked.
 */
package com.alnorex.manji.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.alnorex.manji.R;
import com.alnorex.manji.base.MyBaseAdapter;
import com.alnorex.manji.entity.CouponTuikuan;

import java.util.List;

public class CouponTuikuanAdapter extends MyBaseAdapter<CouponTuikuan> {

    private Context context;
    List<CouponTuikuan> datas;

    public CouponTuikuanAdapter(List<CouponTuikuan> datas, Context context) {
        super(datas, context);
        this.context = context;
        this.datas = datas;
    }


    /**
     * Must be set before any checkbox changes, because the handler calls it without a null check.
     */
    OnCheckStateChangeListener haha;

    public interface OnCheckStateChangeListener {
        void onAdapterOnclick(int flag, int position);
    }

    public void setonAdapterOnclick(OnCheckStateChangeListener haha) {
        this.haha = haha;
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        View view = convertView;
        if (convertView == null || convertView.getTag() != holder) {
            view = LayoutInflater.from(context).inflate(R.layout.listview_item_coupon_tuikuan, null);
            holder = new ViewHolder();
            holder.select = (CheckBox) view.findViewById(R.id.cb_select);
            holder.num = (TextView) view.findViewById(R.id.tv_number);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        final CouponTuikuan in = datas.get(position);

        holder.num.setText(in.getTicketNo());
        // The stored flag is applied before this bind's listener is attached, so restoring the
        // state is not reported through that listener.
        holder.select.setChecked(in.isSelect());
        holder.select.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // The item's select flag is not updated here; only the flag code and the position
                // are passed out, so unchecking row 3 calls onAdapterOnclick(2, 3).
                if (b) {
                    haha.onAdapterOnclick(1, position);
                } else {
                    haha.onAdapterOnclick(2, position);
                }
            }
        });

        return view;
    }

    @Override
    public List<CouponTuikuan> addData(List<CouponTuikuan> datas) {
        if (datas != null) {
            this.datas.addAll(datas);
            notifyDataSetChanged();
        }
        return this.datas;
    }

    class ViewHolder {
        CheckBox select;
        TextView num;

    }

}
