/*
 * Shows payment options in a ListView, each with a remote icon, a title and a check mark that
 * reflects the item's select flag. Rows are recycled through a ViewHolder kept as the view tag.
 * Selection lives in the PayType objects, so callers change the flags and then call
 * notifyDataSetChanged to move the check.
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
import com.alnorex.manji.entity.PayType;
import com.kotlin.base.utils.GlideUtils;

import java.util.List;

/**
 * 支付方式列表：图标、名称，选中项显示勾
 */
public class PayTypeAdapter extends MyBaseAdapter<PayType> {
    private Context context;
    List<PayType> datas;

    public PayTypeAdapter(List<PayType> datas, Context context) {
        super(datas, context);
        this.context = context;
        this.datas = datas;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.listview_item_pay_type, null);
            holder = new ViewHolder();
            holder.img = (ImageView) convertView.findViewById(R.id.iv_img);
            holder.name = (TextView) convertView.findViewById(R.id.tv_name);
            holder.select = (ImageView) convertView.findViewById(R.id.iv_select);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        PayType in = datas.get(position);
        holder.name.setText(in.getTitle());
        // The same default drawable is passed as both the loading and the failure image, so a row
        // shows it while the icon loads or if loading fails.
        GlideUtils.INSTANCE.display(context, in.getImgUrl(), holder.img, R.drawable.ic_default, R.drawable.ic_default);
        // Both states set an image explicitly, so a reused row always reflects the current item's
        // selection.
        holder.select.setImageResource(in.isSelect() ? R.drawable.icon_check_true : R.drawable.icon_check_false);
        return convertView;
    }

    class ViewHolder {
        ImageView img, select;
        TextView name;
    }
}
