/*
 * Shows a list of NearlysSortBean sort options in a ListView, using the shared nearby row layout.
 * Each row shows the option's title, and the selected option gets the highlight colour and
 * background. Rows are recycled through a ViewHolder kept in the view's tag. setList can replace
 * the options later; until then the constructor's list is read directly.
 */
package com.alnorex.manji.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.alnorex.manji.R;
import com.alnorex.manji.entity.NearlysSortBean;
import com.kotlin.base.utils.EmptyUtils;

import java.util.List;

public class NearlysSortAdapter extends BaseAdapter {
    private Context context;
    private List<NearlysSortBean> datas;

    public NearlysSortAdapter(Context context, List<NearlysSortBean> datas) {
        this.context = context;
        this.datas = datas;
    }

    @Override
    public int getCount() {
        // With a null list the count is zero, which keeps getView from being called on missing
        // data.
        return datas == null ? 0 : datas.size();
    }

    @Override
    public Object getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        if (convertView == null) {
            // The holder goes into the tag so that reused rows skip the findViewById calls. The
            // tv_num and icon views are looked up but never filled here.
            convertView = LayoutInflater.from(context).inflate(R.layout.listview_item_nearly_left, null);
            holder = new ViewHolder();
            holder.tv_name = convertView.findViewById(R.id.tv_name);
            holder.tv_num = convertView.findViewById(R.id.tv_num);
            holder.iv_sanjiao = convertView.findViewById(R.id.iv_sanjiao);
            holder.iv_left = convertView.findViewById(R.id.iv_left);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        NearlysSortBean data = datas.get(position);
        // Every bind sets both states explicitly, because recycled row views keep the last colour
        // and background applied to them.
        if (data.isSelect()) {
            holder.tv_name.setTextColor(context.getResources().getColor(R.color.huadong));
            convertView.setBackgroundResource(R.color.nearly_select_bg);
        } else {
            holder.tv_name.setTextColor(context.getResources().getColor(R.color.text_10));
            convertView.setBackgroundResource(R.color.white);
        }
        holder.tv_name.setText(data.getTitle());
        return convertView;
    }

    public void setList(List<NearlysSortBean> list) {
        // The list must pass the EmptyUtils non-empty check. Otherwise the current options stay
        // and no refresh happens.
        if (EmptyUtils.INSTANCE.isNotEmpty(list)) {
            this.datas = list;
            notifyDataSetChanged();
        }
    }

    class ViewHolder {
        TextView tv_name, tv_num;
        ImageView iv_sanjiao, iv_left;
    }
}
