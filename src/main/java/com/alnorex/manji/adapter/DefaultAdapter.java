/*
 * Single-choice list used by the sort and filter popups. Each row shows an entry's name, colored
 * by whether the entry is selected. The check mark appears only when the entry is selected and the
 * adapter was built with type 2. With any other type, selection is shown by color alone.
 */
package com.alnorex.manji.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alnorex.manji.R;
import com.alnorex.manji.base.MyBaseAdapter;
import com.quavivel.map.entity.NearlyDataEntity;

import java.util.List;

/**
 * 排序、筛选弹窗的单选列表；type 为 2 时选中行右侧显示勾
 */
public class DefaultAdapter extends MyBaseAdapter<NearlyDataEntity> {
    private Context context;
    List<NearlyDataEntity> datas;
    /**
     * Fixed when the adapter is built; only the value 2 changes how the rows are drawn.
     */
    private int type;

    public DefaultAdapter(List<NearlyDataEntity> datas, Context context, int type) {
        super(datas, context);
        this.context = context;
        this.datas = datas;
        this.type = type;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.listview_item_default, null);
            holder = new ViewHolder();
            holder.name = (TextView) convertView.findViewById(R.id.tv_name);
            holder.select = (ImageView) convertView.findViewById(R.id.iv_select);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        NearlyDataEntity in = datas.get(position);
        holder.name.setText(in.getName());
        // Both branches set a color, so a recycled row never keeps the previous entry's highlight.
        if (in.isSelect()) {
            holder.name.setTextColor(context.getResources().getColor(R.color.huadong));
        } else {
            holder.name.setTextColor(context.getResources().getColor(R.color.text_10));
        }
        // For example, a selected entry with type 1 gets the highlight color but no check mark.
        holder.select.setVisibility(in.isSelect() && type == 2 ? View.VISIBLE : View.GONE);
        return convertView;
    }

    class ViewHolder {
        TextView name;
        ImageView select;
    }
}
