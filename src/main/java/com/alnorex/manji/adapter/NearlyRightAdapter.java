/*
 * Renders sub-category rows for a ListView, each showing a child's title and count, with the title
 * colored by its select flag. Rows are recycled through a ViewHolder kept as the view tag, so only
 * the first use of a row inflates it and looks up its views.
 */
package com.alnorex.manji.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alnorex.manji.R;
import com.alnorex.manji.base.MyBaseAdapter;
import com.alnorex.manji.entity.Children;

import java.util.List;

/**
 * 分类弹窗右侧的子分类列表：名称和数量，选中项高亮
 */
public class NearlyRightAdapter extends MyBaseAdapter<Children> {
    private Context context;
    /**
     * This is the same list object passed to the base class, so addData and remove on the base
     * change what getView reads.
     */
    List<Children> datas;

    public NearlyRightAdapter(List<Children> datas, Context context) {
        super(datas, context);
        this.context = context;
        this.datas = datas;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Inflated with a null parent, so the root layout params of the row layout are not
            // applied.
            convertView = LayoutInflater.from(context).inflate(R.layout.listview_item_nearly_right, null);
            holder = new ViewHolder();
            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            holder.tv_num = (TextView) convertView.findViewById(R.id.tv_num);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        Children data = datas.get(position);
        // The color is set on every bind, not only for selected rows, so a recycled row never
        // keeps a highlight from an earlier position.
        holder.tv_name.setTextColor(context.getResources().getColor(data.isSelect() ? R.color.huadong : R.color.text_10));
        holder.tv_name.setText(data.getTitle());
        // Concatenating with an empty string turns the int into text; passing the int directly to
        // setText would be read as a resource id.
        holder.tv_num.setText("" + data.getCount());
        return convertView;
    }

    class ViewHolder {
        TextView tv_name, tv_num;
    }
}
