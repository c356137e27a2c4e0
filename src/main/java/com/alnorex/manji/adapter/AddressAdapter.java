/*
 * Lists delivery addresses as "area,address" rows and keeps one of them selected, shown by a
 * highlighted text color and a visible state icon. Tapping a row clears every item's state flag,
 * sets the tapped item, redraws the list and reports the position to AddressAdapterCall, which
 * must be set before any tap. getCount and getView both read the list field held here. addData
 * extends that list and steList replaces it.
 */
package com.alnorex.manji.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alnorex.manji.R;
import com.alnorex.manji.base.MyBaseAdapter;
import com.alnorex.manji.entity.OrderGoodsSureAddressBean;

import java.util.List;

public class AddressAdapter extends MyBaseAdapter<OrderGoodsSureAddressBean.DataBean> {
    private Context context;
    private List<OrderGoodsSureAddressBean.DataBean> datas;
    private AddressAdapterCall call;

    public AddressAdapter(Context context, List<OrderGoodsSureAddressBean.DataBean> datas) {
        super(datas, context);
        this.context = context;
        this.datas = datas;
    }

    public void setAddressAdapterListener(AddressAdapterCall call) {
        this.call = call;
    }

    /**
     * A null list counts as zero rows, so the list view can be shown before any data arrives.
     */
    @Override
    public int getCount() {
        if (datas == null) {
            return 0;
        }
        return datas.size();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.address_item, null);
            holder.title = (TextView) convertView.findViewById(R.id.tv_title);
            holder.iv_state = (ImageView) convertView.findViewById(R.id.iv_state);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final OrderGoodsSureAddressBean.DataBean info = datas.get(position);
        // The area and address are joined with a comma and no space.
        holder.title.setText((info.getArea() + "," + info.getAddress()));
        // Both branches reset the color and the icon, so a recycled view does not keep the
        // highlight of the row it showed before.
        if (info.isState()) {
            holder.title.setTextColor(ContextCompat.getColor(context, R.color.shouhuo));
            holder.iv_state.setVisibility(View.VISIBLE);
        } else {
            holder.title.setTextColor(ContextCompat.getColor(context, R.color.text_10));
            holder.iv_state.setVisibility(View.GONE);
        }

        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // All flags are cleared before the tapped one is set, so after a tap only the
                // tapped item is marked as selected.
                int len = datas.size();
                for (int i = 0; i < len; i++) {
                    datas.get(i).setState(false);
                }
                datas.get(position).setState(true);
                notifyDataSetChanged();
                call.adapterCall(position);
            }
        });


        return convertView;
    }

    @Override
    public List<OrderGoodsSureAddressBean.DataBean> addData(List<OrderGoodsSureAddressBean.DataBean> datas) {
        if (datas != null) {
            this.datas.addAll(datas);
            notifyDataSetChanged();
        }
        return this.datas;
    }


    class ViewHolder {
        TextView title;
        ImageView iv_state;
    }

    /**
     * Replaces the list that getCount and getView read, then redraws. A null list is ignored and
     * the old one is kept.
     */
    public void steList(List<OrderGoodsSureAddressBean.DataBean> list) {
        if (list != null) {
            this.datas = list;
            notifyDataSetChanged();
        }
    }


    public interface AddressAdapterCall {
        void adapterCall(int postiton);
    }
}
