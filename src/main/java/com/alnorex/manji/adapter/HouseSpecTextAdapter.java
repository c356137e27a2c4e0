/*
 * Adapts an array of strings to a grid with one text cell per element. A null array is shown as an
 * empty grid.
 */
package com.alnorex.manji.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alnorex.manji.R;

/**
 * 房型说明的网格：每格显示一段说明文字
 */
public class HouseSpecTextAdapter extends BaseAdapter {
    private Context context;
    private String[] datas;

    public HouseSpecTextAdapter(String[] datas, Context context) {
        this.context = context;
        this.datas = datas;
    }

    @Override
    public int getCount() {
        return datas == null ? 0 : datas.length;
    }

    @Override
    public Object getItem(int position) {
        return datas[position];
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so they do not stay fixed to an item if the array changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled cells are reused as they are. There is no holder, so the text view is looked up
        // again on every bind.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.gridview_item_house_spec, null);
        }
        TextView name = (TextView) convertView.findViewById(R.id.tv_name);
        name.setText(datas[position]);
        return convertView;
    }
}
