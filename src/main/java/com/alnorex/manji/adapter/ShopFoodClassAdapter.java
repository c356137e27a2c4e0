/*
 * Draws the left-hand category list: each row shows the entity's name. The selected entry is drawn
 * as red text on white and the others as black text on the huise background. Which entry counts as
 * selected comes only from each entity's isSelect flag; this adapter never sets it, so the caller
 * changes flags and redraws the list.
 */
package com.alnorex.manji.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alnorex.manji.R;
import com.alnorex.manji.base.MyBaseAdapter;
import com.quavivel.map.entity.NearlyDataEntity;

import java.util.List;

public class ShopFoodClassAdapter extends MyBaseAdapter<NearlyDataEntity> {


    private Context context;

    List<NearlyDataEntity> datas;
    public int index;

    public ShopFoodClassAdapter(List<NearlyDataEntity> datas, Context context) {
        super(datas, context);
        this.context = context;
        this.datas = datas;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.listview_left_classify, null);
            holder = new ViewHolder();
            holder.tv_time = (TextView) convertView.findViewById(R.id.tv_classify_name);
            holder.rl = (RelativeLayout) convertView.findViewById(R.id.rl_left);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final NearlyDataEntity naString = datas.get(position);
        holder.tv_time.setText(naString.getName());
        // Both branches set the text color and the background because a recycled view still
        // carries the previous row's highlight.
        if (naString.isSelect()) {
            holder.tv_time.setTextColor(context.getResources().getColor(R.color.red));
            convertView.setBackgroundResource(R.color.white);
        } else {
            holder.tv_time.setTextColor(context.getResources().getColor(R.color.black));
            convertView.setBackgroundResource(R.color.huise);

        }
        return convertView;
    }


    class ViewHolder {
        TextView tv_time;
        RelativeLayout rl;
    }

    /**
     * A null argument is ignored. Otherwise the items are appended and the list redrawn, and the
     * backing list is returned.
     */
    @Override
    public List<NearlyDataEntity> addData(List<NearlyDataEntity> mDatas) {
        if (mDatas != null) {
            this.datas.addAll(mDatas);
            notifyDataSetChanged();
        }
        return this.datas;
    }


}
