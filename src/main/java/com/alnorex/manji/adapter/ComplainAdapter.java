/*
 * Binds complaint records to list rows that show seller name, amount, order number, status title
 * and time, reusing row views through a holder stored in the view tag. Besides the list passed to
 * MyBaseAdapter, it keeps its own reference to the data list, and addData appends to that
 * reference and refreshes.
 */
package com.alnorex.manji.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alnorex.manji.R;
import com.alnorex.manji.base.MyBaseAdapter;
import com.alnorex.manji.entity.ComplainDatas;

import java.util.List;

public class ComplainAdapter extends MyBaseAdapter<ComplainDatas.DatasBean> {

    private Context context;
    /**
     * This is the same list object handed to the superclass until setList replaces it.
     */
    List<ComplainDatas.DatasBean> datas;

    public ComplainAdapter(List<ComplainDatas.DatasBean> datas, Context context) {
        super(datas, context);
        this.context = context;
        this.datas = datas;
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        View view = convertView;
        // Only a new row is inflated and has its view lookups cached; a recycled row gets the
        // holder back from its tag.
        if (convertView == null) {
            view = LayoutInflater.from(context).inflate(R.layout.listview_item_complain, null);
            holder = new ViewHolder();
            holder.title = (TextView) view.findViewById(R.id.tv_name);
            holder.dingdan = (TextView) view.findViewById(R.id.tv_dingdan);
            holder.state = (TextView) view.findViewById(R.id.tv_state);
            holder.time = (TextView) view.findViewById(R.id.tv_time);
            holder.price = (TextView) view.findViewById(R.id.tv_price);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }


        ComplainDatas.DatasBean in = datas.get(position);
        holder.title.setText(in.getSellerName());
        // The amount is concatenated as it is, with no number formatting.
        holder.price.setText("¥" + in.getAmount());
        holder.dingdan.setText(in.getOrderNo());
        holder.state.setText("" + in.getStatusTitle());
        holder.time.setText(in.getAddTime());
        return view;
    }

    @Override
    public List<ComplainDatas.DatasBean> addData(List<ComplainDatas.DatasBean> datas) {
        if (datas != null) {
            this.datas.addAll(datas);
            notifyDataSetChanged();
        }
        return this.datas;
    }

    /**
     * Replaces only this class's field and does not call notifyDataSetChanged, so the caller must
     * refresh afterwards; the list held by MyBaseAdapter is not changed here.
     */
    public void setList(List<ComplainDatas.DatasBean> datas) {
        this.datas = datas;
    }

    class ViewHolder {
        TextView title;
        TextView dingdan;
        TextView state;
        TextView price;
        TextView time;
    }

}
