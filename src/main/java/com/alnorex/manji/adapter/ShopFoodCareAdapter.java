/*
 * Shows cart lines for food items: the name, the quantity and a line total worked out as quantity
 * times unit price. Each row's plus and minus buttons only report the item to OnShopFoodListener,
 * with code 1 for add and 2 for reduce. The adapter changes no counts itself, so the shown numbers
 * change only after the data is updated and the list is redrawn.
 */
package com.alnorex.manji.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.alnorex.manji.R;
import com.alnorex.manji.base.MyBaseAdapter;
import com.alnorex.manji.entity.ShopFoodData;

import java.util.List;

public class ShopFoodCareAdapter extends MyBaseAdapter<ShopFoodData> {

    private Context context;
    /**
     * Set through setonAdapterOnclick. The button handlers call it directly, so it has to be set
     * before the buttons can be tapped.
     */
    OnShopFoodListener morelistener;
    List<ShopFoodData> datas;

    public ShopFoodCareAdapter(List<ShopFoodData> datas, Context context) {
        super(datas, context);
        this.context = context;
        this.datas = datas;
    }

    public void setonAdapterOnclick(OnShopFoodListener listener) {
        this.morelistener = listener;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        final ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.listview_item_shopfood_care, null);
            holder = new ViewHolder();
            holder.name = (TextView) convertView.findViewById(R.id.tv_cachename);
            holder.price = (TextView) convertView.findViewById(R.id.tv_cacheprice);
            holder.sum = (TextView) convertView.findViewById(R.id.tv_cachesum);
            holder.add = (Button) convertView.findViewById(R.id.bt_add);
            holder.reduce = (Button) convertView.findViewById(R.id.bt_reduce);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final ShopFoodData in = datas.get(position);
        holder.name.setText(in.getTitle());
        holder.sum.setText(in.getCarCount() + "");
        // The line total is the quantity times the unit price, e.g. count 3 and price 12.5 give
        // 37.5.
        holder.price.setText(in.getCarCount() * in.getPrice() + "");
        // Listeners are set again on each bind so a recycled row reports its current item, not the
        // one it showed before.
        holder.add.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                morelistener.onAdapterButtonOnclick(in, 1);
            }
        });
        holder.reduce.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                morelistener.onAdapterButtonOnclick(in, 2);
            }
        });

        return convertView;
    }


    class ViewHolder {
        TextView name;
        TextView price;
        TextView sum;
        Button add;
        Button reduce;
    }

    /**
     * A null argument is ignored. Otherwise the items are appended and the list redrawn, and the
     * backing list is returned.
     */
    @Override
    public List<ShopFoodData> addData(List<ShopFoodData> mDatas) {
        if (mDatas != null) {
            this.datas.addAll(mDatas);
            notifyDataSetChanged();
        }
        return this.datas;
    }


    /**
     * type is 1 for the add button and 2 for the reduce button.
     */
    public interface OnShopFoodListener {
        void onAdapterButtonOnclick(ShopFoodData info, int type);

    }
}
