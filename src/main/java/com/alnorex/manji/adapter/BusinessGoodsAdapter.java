/*
 * Fills one grid cell per goods item with its image, title and sell price. Cells are reused
 * through a ViewHolder stored in the view's tag.
 */
package com.alnorex.manji.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alnorex.manji.R;
import com.alnorex.manji.base.MyBaseAdapter;
import com.alnorex.manji.entity.GoodsList;
import com.kotlin.base.utils.GlideUtils;
import com.kotlin.base.widgets.CustomShapeImageView;

import java.util.List;

/**
 * 商家详情页的商品网格：图片、名称、售价
 */
public class BusinessGoodsAdapter extends MyBaseAdapter<GoodsList> {
    private Context context;
    /**
     * Holds the same list that the superclass receives; getView reads its items from this
     * reference.
     */
    List<GoodsList> datas;

    public BusinessGoodsAdapter(List<GoodsList> datas, Context context) {
        super(datas, context);
        this.context = context;
        this.datas = datas;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new cell is inflated and its child views are looked up once. A recycled cell already
        // carries its holder as the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.gridview_item_business_goods, null);
            holder = new ViewHolder();
            holder.img = (CustomShapeImageView) convertView.findViewById(R.id.iv_img);
            holder.name = (TextView) convertView.findViewById(R.id.tv_name);
            holder.price = (TextView) convertView.findViewById(R.id.tv_price);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        GoodsList in = datas.get(position);
        holder.name.setText(in.getTitle());
        // Formats with two decimals, so a sell price of 8.5 shows as "¥8.50".
        holder.price.setText("¥" + String.format("%.2f", in.getSellPrice()));
        GlideUtils.INSTANCE.display(context, in.getImg(), holder.img, R.drawable.ic_default, R.drawable.ic_default);
        return convertView;
    }

    /**
     * Holds the three child views so that a recycled cell does not need to call findViewById
     * again.
     */
    class ViewHolder {
        CustomShapeImageView img;
        TextView name, price;
    }
}
