/*
 * Shows a list of shop orders with a status label, shop logo, order number, order time and amount,
 * plus pay, cancel and delete buttons whose visibility depends on the order type. A tap on a whole
 * row goes to OnShopItemListener with the position. Taps on the buttons and on the shop-name area
 * go to OnMoreStateChangeListener with the order item and a label string. Both listeners are
 * called directly from the click handlers, so both setters must be called before the user can tap.
 * The order list is held in a field here: addData appends to it and setList replaces it.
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
import com.alnorex.manji.entity.MyOrderPayListBian;
import com.kotlin.base.utils.GlideUtils;
import com.zhy.android.percent.support.PercentRelativeLayout;

import java.util.List;

public class ActivityShopToPayAdapter extends MyBaseAdapter<MyOrderPayListBian.DatasBean> {

    /**
     * Receives button and shop-name taps. It is set through setonAdapterOnclick.
     */
    OnMoreStateChangeListener morelistener;
    OnShopItemListener shopItemListener;

    Context context;
    /**
     * getView reads rows from this field, so addData and setList change what is shown.
     */
    private List<MyOrderPayListBian.DatasBean> data;

    public ActivityShopToPayAdapter(List<MyOrderPayListBian.DatasBean> datas, Context context) {
        super(datas, context);
        this.context = context;
        data = datas;
    }

    public void setonAdapterOnclick(OnMoreStateChangeListener listener) {
        this.morelistener = listener;
    }

    public void setOnItemListener(OnShopItemListener listener) {
        this.shopItemListener = listener;
    }


    @Override
    public int getCount() {
        return super.getCount();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // The first time a view is created, its child views are looked up and cached in a
        // ViewHolder stored as the tag. Recycled views reuse that holder instead of searching
        // again.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_shop_to_pay, null);
            holder.shop_item_name = (TextView) convertView.findViewById(R.id.shop_item_name);
            holder.rl_shopName = (PercentRelativeLayout) convertView.findViewById(R.id.rl_shopName);
            holder.tv_status = (TextView) convertView.findViewById(R.id.tv_status);
            holder.tv_dingdanhao = (TextView) convertView.findViewById(R.id.tv_dingdanhao);
            holder.tv_pay_time = (TextView) convertView.findViewById(R.id.tv_pay_time);
            holder.tv_center_price = (TextView) convertView.findViewById(R.id.tv_center_price);
            holder.shop_item_cancle = (TextView) convertView.findViewById(R.id.shop_item_cancle);
            holder.shop_item_delete = (TextView) convertView.findViewById(R.id.shop_item_delete);
            holder.shop_item_pay = (TextView) convertView.findViewById(R.id.shop_item_pay);
            holder.shop_item_image = (ImageView) convertView.findViewById(R.id.shop_item_image);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final MyOrderPayListBian.DatasBean info = data.get(position);

        // A new listener is attached on every bind. This keeps the captured position matched to
        // the row that this recycled view is showing now.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shopItemListener.OnShopItemListener(position);
            }
        });


        // Type 1 (pending payment) shows cancel and pay and hides delete. Types 2, 3 and 4
        // (completed, returned, cancelled) hide cancel and pay and show delete. Any other type
        // leaves the status text and button visibility as the recycled view last had them.
        switch (info.getType()) {
            case 1:
                holder.tv_status.setText("待付款");
                holder.shop_item_delete.setVisibility(View.GONE);
                holder.shop_item_cancle.setVisibility(View.VISIBLE);
                holder.shop_item_pay.setVisibility(View.VISIBLE);
                break;
            case 2:
                holder.tv_status.setText("已完成");
                holder.shop_item_cancle.setVisibility(View.GONE);
                holder.shop_item_pay.setVisibility(View.GONE);
                holder.shop_item_delete.setVisibility(View.VISIBLE);
                break;
            case 3:
                holder.tv_status.setText("已退单");
                holder.shop_item_cancle.setVisibility(View.GONE);
                holder.shop_item_pay.setVisibility(View.GONE);
                holder.shop_item_delete.setVisibility(View.VISIBLE);
                break;
            case 4:
                holder.tv_status.setText("已取消");
                holder.shop_item_cancle.setVisibility(View.GONE);
                holder.shop_item_pay.setVisibility(View.GONE);
                holder.shop_item_delete.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
        holder.shop_item_name.setText(info.getShopName());
        GlideUtils.INSTANCE.display(context, info.getShopLogo(), holder.shop_item_image,
                R.drawable.ic_default, R.drawable.ic_default);
        holder.tv_dingdanhao.setText(info.getOrderNo());
        holder.tv_pay_time.setText(info.getOrderAddTime());
        // The amount is appended after the yuan sign in its default string form, for example 25.0
        // gives "¥25.0".
        holder.tv_center_price.setText("¥" + info.getOrderAmount());

        // Each button handler captures the bound item, so the callback gets the order object
        // rather than its position. The label string tells the listener which action was picked.
        holder.shop_item_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                morelistener.onAdapterOnclick(info, "付款");
            }
        });
        holder.shop_item_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                morelistener.onAdapterOnclick(info, "取消订单");
            }
        });
        holder.shop_item_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                morelistener.onAdapterOnclick(info, "删除订单");
            }
        });

        // A tap on the shop-name area goes through the same callback with the label "3".
        holder.rl_shopName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                morelistener.onAdapterOnclick(info, "3");
            }
        });
        return convertView;

    }


    /**
     * Appends the new items to the held list in place and redraws. Null input is ignored, and the
     * current list is returned either way.
     */
    @Override
    public List<MyOrderPayListBian.DatasBean> addData(List<MyOrderPayListBian.DatasBean> datas) {
        if (datas != null) {
            this.data.addAll(datas);
            notifyDataSetChanged();
        }
        return this.data;
    }

    /**
     * Replaces the list reference that getView reads, then redraws. Later addData calls append to
     * this new list.
     */
    public void setList(List<MyOrderPayListBian.DatasBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    class ViewHolder {
        PercentRelativeLayout rl_shopName;
        TextView shop_item_name, tv_status, tv_dingdanhao, tv_pay_time, tv_center_price, shop_item_cancle, shop_item_delete, shop_item_pay;
        ImageView shop_item_image;
    }

    /**
     * The state argument is one of "付款", "取消订单", "删除订单" or "3", depending on which view was
     * tapped.
     */
    public interface OnMoreStateChangeListener {
        void onAdapterOnclick(MyOrderPayListBian.DatasBean bian, String state);
    }

    /**
     * Called for a tap anywhere on a row. The position indexes the list that is currently held.
     */
    public interface OnShopItemListener {
        void OnShopItemListener(int position);
    }

}
