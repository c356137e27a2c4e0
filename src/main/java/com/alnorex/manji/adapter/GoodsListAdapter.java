/*
 * Renders goods search or category results. Each row shows a name, a price, a struck-through
 * market price, a thumbnail with rounded corners, and, when present, an activity title, a sales
 * count, a free-shipping tag and a praise percentage. Rows are inflated once and reused through a
 * ViewHolder in the view tag. addData appends to the same list getView reads from and refreshes.
 */
package com.alnorex.manji.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.alnorex.manji.R;
import com.alnorex.manji.base.MyBaseAdapter;
import com.alnorex.manji.entity.GoodListData;
import com.kotlin.base.common.GlideApp;
import com.kotlin.base.widgets.CornersTransform;

import java.util.List;

/**
 * 类描述：商品列表适配
 */
public class GoodsListAdapter extends MyBaseAdapter<GoodListData> {
    private Context context;
    List<GoodListData> datas;

    public GoodsListAdapter(List<GoodListData> arrayList, Context context) {
        super(arrayList, context);
        this.context = context;
        this.datas = arrayList;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.listview_item_goodslist, null);
            holder = new ViewHolder();
            holder.name = (TextView) convertView.findViewById(R.id.tv_name);
            holder.price = (TextView) convertView.findViewById(R.id.tv_price);
            holder.price_press = (TextView) convertView.findViewById(R.id.tv_price_press);
            holder.img = (ImageView) convertView.findViewById(R.id.iv_img);
            holder.activity_title = (TextView) convertView.findViewById(R.id.activity_title);
            holder.tv_leijixioaliang = (TextView) convertView.findViewById(R.id.tv_leijixioaliang);
            holder.iv_mianyunfei = (TextView) convertView.findViewById(R.id.iv_mianyunfei);
            holder.iv_haoping = (TextView) convertView.findViewById(R.id.iv_haoping);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The row's item is fetched here, but the lines below fetch it again from datas by the
        // same position.
        GoodListData in = datas.get(position);
        holder.name.setText(in.getTitle());
        // Prices are appended to "¥" exactly as returned, with no rounding or fixed decimals.
        holder.price.setText("¥" + in.getPrice());
        holder.price_press.setText("¥" + in.getMarketPrice());
        // Strike-through is applied to the market price on every bind. setFlags replaces all other
        // paint flags.
        holder.price_press.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        // The image URL is loaded unchanged, center-cropped with corner radius 10, and cached on
        // disk, with image_loading shown during the load and ic_default on failure.
        GlideApp.with(context).load(in.getImg())
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .transform(new CornersTransform(context, 10))
                .error(R.drawable.ic_default)
                .placeholder(R.drawable.image_loading)
                .into(holder.img);
        // The activity label is shown only when the item has activity data; otherwise it is hidden
        // so a recycled row does not keep an old label.
        if (datas.get(position).getActivityGoods() != null) {
            holder.activity_title.setVisibility(View.VISIBLE);
            holder.activity_title.setText(datas.get(position).getActivityGoods().getActivitTitle());
        } else {
            holder.activity_title.setVisibility(View.GONE);
        }

        // TextUtils.isEmpty treats both null and "" as empty, and in either case the sales count
        // is hidden.
        if (!TextUtils.isEmpty(datas.get(position).getSalesCountString())) {
            holder.tv_leijixioaliang.setVisibility(View.VISIBLE);
            holder.tv_leijixioaliang.setText("" + datas.get(position).getSalesCountString());
        } else {
            holder.tv_leijixioaliang.setVisibility(View.GONE);
        }
        // An isExpressFee of 0 shows the free-shipping tag; any other value hides it.
        if (datas.get(position).getIsExpressFee() == 0) {
            holder.iv_mianyunfei.setVisibility(View.VISIBLE);
        } else {
            holder.iv_mianyunfei.setVisibility(View.GONE);
        }
        // A praise value of 0 clears the rating text; for example, 98 is shown as
        // "98%好评".
        if (datas.get(position).getPraise() != 0) {
            int praise = datas.get(position).getPraise();
            holder.iv_haoping.setText(praise + "%好评");
        } else {
            holder.iv_haoping.setText("");
        }
        return convertView;
    }

    @Override
    public List<GoodListData> addData(List<GoodListData> list) {
        if (null != list) {
            datas.addAll(list);
            notifyDataSetChanged();
        }
        return datas;
    }

    /**
     * Holds the row's child views so getView can skip findViewById on recycled rows.
     */
    class ViewHolder {
        TextView name;
        TextView price;
        TextView price_press;
        ImageView img;
        TextView activity_title, tv_leijixioaliang, iv_mianyunfei, iv_haoping;

    }
}
