/*
 * Lists vouchers and group deals in a ListView, each row loading a shaped image and showing a
 * title, a price and a sales count. Rows are recycled through a ViewHolder kept as the view tag,
 * and every field is rewritten on each bind, so a reused row never shows an earlier item's data.
 */
package com.alnorex.manji.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alnorex.manji.R;
import com.alnorex.manji.base.MyBaseAdapter;
import com.alnorex.manji.entity.VirtualList;
import com.kotlin.base.utils.GlideUtils;
import com.kotlin.base.widgets.CustomShapeImageView;

import java.util.List;

/**
 * 券和团购列表：图片、名称、价格、已售数量
 */
public class TicketAndGroupAdapter extends MyBaseAdapter<VirtualList> {
    private Context context;
    List<VirtualList> datas;

    public TicketAndGroupAdapter(List<VirtualList> datas, Context context) {
        super(datas, context);
        this.context = context;
        this.datas = datas;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.listview_item_ticket_group, null);
            holder = new ViewHolder();
            holder.img = (CustomShapeImageView) convertView.findViewById(R.id.iv_img);
            holder.name = (TextView) convertView.findViewById(R.id.tv_name);
            holder.price = (TextView) convertView.findViewById(R.id.tv_price);
            holder.sales = (TextView) convertView.findViewById(R.id.tv_sales);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        VirtualList in = datas.get(position);
        holder.name.setText(in.getTitle());
        // %.2f always prints two decimals, so 12.5 becomes "¥12.50"; String.format uses the
        // default locale, so the decimal separator follows the device.
        holder.price.setText("¥" + String.format("%.2f", in.getPrice()));
        // A sales count of 36 is shown as "已售36".
        holder.sales.setText("已售" + in.getSalesCount());
        // Image loading starts after the text fields are set, so the text is already in place
        // while the image loads.
        GlideUtils.INSTANCE.display(context, in.getImgUrl(), holder.img, R.drawable.ic_default, R.drawable.ic_default);
        return convertView;
    }

    class ViewHolder {
        CustomShapeImageView img;
        TextView name, price, sales;
    }
}
