/*
 * Lists the set-meal entries of a group offer, one row each with the name, the price prefixed by
 * ¥, and the count followed by 份. Rows reuse recycled views through a ViewHolder stored as the
 * tag. addData appends to the same list that getView reads by position.
 */
package com.alnorex.manji.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alnorex.manji.R;
import com.alnorex.manji.base.MyBaseAdapter;
import com.alnorex.manji.entity.GroupTaocanInfo;

import java.util.List;

public class GroupTaocanAdapter extends MyBaseAdapter<GroupTaocanInfo> {

    /**
     * The constructor's list, which later pages are appended to.
     */
    private List<GroupTaocanInfo> data;
    Context context;

    public GroupTaocanAdapter(List<GroupTaocanInfo> data, Context context) {
        super(data, context);
        this.context = context;
        this.data = data;
    }

    @Override
    public int getCount() {
        return super.getCount();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_group_taocan, null);
            viewHolder.Name = (TextView) convertView.findViewById(R.id.taocan_name);
            viewHolder.Price = (TextView) convertView.findViewById(R.id.taocan_price);
            viewHolder.Count = (TextView) convertView.findViewById(R.id.taocan_count);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        GroupTaocanInfo info = data.get(position);
        // Concatenating with an empty string shows a null name as the text "null" rather than
        // passing null to setText.
        viewHolder.Name.setText(""+info.getName());
        viewHolder.Price.setText("¥"+info.getPrice());
        viewHolder.Count.setText(info.getCount()+"份");


        return convertView;
    }

    @Override
    public List<GroupTaocanInfo> addData(List<GroupTaocanInfo> datas) {
        if (datas != null) {
            this.data.addAll(datas);
            notifyDataSetChanged();
        }
        return this.data;
    }

    class ViewHolder {
        TextView Name;
        TextView Price;
        TextView Count;
    }
}
