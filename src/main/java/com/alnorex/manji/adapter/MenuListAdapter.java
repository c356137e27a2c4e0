/*
 * Lists the goods of an order, one row each with title, quantity and real price. Rows are reused
 * through a ViewHolder kept in the view's tag.
 */
package com.alnorex.manji.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alnorex.manji.R;
import com.alnorex.manji.base.MyBaseAdapter;
import com.kotlin.base.data.protocol.response.order.OrderGoodsList;

import java.util.List;

/**
 * 订单菜单明细：菜名、数量、单价
 */
public class MenuListAdapter extends MyBaseAdapter<OrderGoodsList> {
    private Context context;
    List<OrderGoodsList> datas;

    public MenuListAdapter(List<OrderGoodsList> datas, Context context) {
        super(datas, context);
        this.context = context;
        this.datas = datas;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Inflated with a null parent, so the layout root's own layout params are dropped and
            // the list applies its defaults.
            convertView = LayoutInflater.from(context).inflate(R.layout.listview_item_menu, null);
            holder = new ViewHolder();
            holder.name = (TextView) convertView.findViewById(R.id.tv_name);
            holder.num = (TextView) convertView.findViewById(R.id.tv_num);
            holder.price = (TextView) convertView.findViewById(R.id.tv_price);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        OrderGoodsList in = datas.get(position);
        holder.name.setText(in.getGoodsTitle());
        // The quantity gets an "x" prefix, so 2 shows as "x2".
        holder.num.setText("x" + in.getQuantity());
        // The real price is formatted with two decimals, so 12 shows as "¥12.00".
        holder.price.setText("¥" + String.format("%.2f", in.getRealPrice()));
        return convertView;
    }

    class ViewHolder {
        TextView name, num, price;
    }
}
