/*
 * Shows a list of title and value pairs, one StationImage per row, using the house detail item
 * layout. getView reads by position from the list given to the constructor.
 */
package com.alnorex.manji.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alnorex.manji.R;
import com.alnorex.manji.base.MyBaseAdapter;
import com.alnorex.manji.entity.StationImage;

import java.util.List;

public class NewHouseSpecTextAdapter extends MyBaseAdapter<StationImage> {
    Context context;
    List<StationImage> datas;


    public NewHouseSpecTextAdapter(List<StationImage> datas, Context context) {
        super(datas, context);
        this.context = context;
        this.datas = datas;
    }



    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A new row is inflated once, and its two text views are kept as the tag. A recycled row
        // reuses them and only gets new text, so every row always shows its own pair.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.dialog_house_detail_item, null);
            viewHolder.name = (TextView) convertView.findViewById(R.id.house_detail_item_name);
            viewHolder.value = (TextView) convertView.findViewById(R.id.house_detail_item_value);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Title goes to the name view and subtitle to the value view; null text from the entity is
        // passed straight to setText.
        final StationImage stationImage = datas.get(position);
        viewHolder.name.setText(stationImage.getTitle());
        viewHolder.value.setText(stationImage.getSubTitle());

        return convertView;
    }

    class ViewHolder {
         TextView name;
         TextView value;
    }

    @Override
    public List<StationImage> addData(List<StationImage> datas) {
        return null;
    }

}
