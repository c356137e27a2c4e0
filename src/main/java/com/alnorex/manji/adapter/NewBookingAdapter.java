/*
 * Lists bookable products, each with an image, title, subtitle, price and a toggle button. Tapping
 * the button broadcasts an add or remove intent for the shopping cart, carrying the serialized
 * product. It then reports the tap to the listener set through setAdapterClickListener. The
 * adapter keeps its own references to the list and context besides passing them to MyBaseAdapter,
 * and getView, addData and setList all work on that local list.
 */
package com.alnorex.manji.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alnorex.manji.R;
import com.alnorex.manji.base.MyBaseAdapter;
import com.alnorex.manji.entity.NewBookingBean;
import com.kotlin.base.utils.GlideUtils;
import com.kotlin.base.widgets.CustomShapeImageView;

import java.util.List;

public class NewBookingAdapter extends MyBaseAdapter<NewBookingBean.DatasBean.ProductListBean> {
    private Context context;
    /**
     * This local list, not anything held by the superclass, is what getView reads and what addData
     * and setList change.
     */
    private List<NewBookingBean.DatasBean.ProductListBean> datas;

    public NewBookingAdapter(List<NewBookingBean.DatasBean.ProductListBean> datas, Context context) {
        super(datas, context);
        this.context = context;
        this.datas = datas;
    }
    /**
     * Must be called before any button can be tapped, because the click handler calls the listener
     * without a null check.
     */
    public void setAdapterClickListener(OnAdapterClickListener listener){
        this.adapterListener = listener;
    }
    private OnAdapterClickListener adapterListener;

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view;
        final ViewHolder holder;
        if (convertView == null) {
            view = LayoutInflater.from(context).inflate(R.layout.new_booking_listview_item, null);
            holder = new ViewHolder();
            holder.img = view.findViewById(R.id.new_booking_listview_item_img);
            holder.title = view.findViewById(R.id.new_booking_listview_item_title);
            holder.balance = view.findViewById(R.id.new_booking_listview_item_add_balance);
            holder.price = view.findViewById(R.id.new_booking_listview_item_price);
            holder.sub_title = view.findViewById(R.id.new_booking_listview_item_sub_title);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder) convertView.getTag();
        }
        final NewBookingBean.DatasBean.ProductListBean info = datas.get(position);
        holder.title.setText(info.getTitle());
       // The price is prefixed with the ¥ sign and printed exactly as getPrice returns it, with no
       // rounding.
       holder.price.setText("\u00a5" + info.getPrice());
        holder.sub_title.setText(info.getSubTitle());
        // The button text and background follow the item's select_state on every bind, so a
        // recycled row never shows another item's booking state.
        if(info.isSelect_state()){
            holder.balance.setText("取消预约");
            holder.balance.setBackgroundResource(R.drawable.listview_food_drink_item_not_balance);
        }else{
            holder.balance.setText("预约");
            holder.balance.setBackgroundResource(R.drawable.new_booking_listview_item_balance);
        }
        GlideUtils.INSTANCE.display(context,info.getImgUrl(),holder.img,R.drawable.ic_default,R.drawable.ic_default);
        // A new listener is set on every bind, so a reused button always refers to the item and
        // position bound last.
        holder.balance.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // select_state is read when the button is tapped, not when the row was bound. An
                // item that is not selected sends the add action, and a selected one sends the
                // remove action. Both carry the item under "data" and type 1.
                if(!info.isSelect_state()){
                    Intent mIntent = new Intent("com.alnorex.manji.ADD_SHOPPING_CAR");
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("data",info);
                    mIntent.putExtras(bundle);
                    mIntent.putExtra("type", 1);
                    context.sendBroadcast(mIntent);
                }else{
                    //RMOVE
                    Intent mIntent = new Intent("com.alnorex.manji.RMOVE_SHOPPING_CAR");
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("data",info);
                    mIntent.putExtras(bundle);
                    mIntent.putExtra("type", 1);
                    context.sendBroadcast(mIntent);
                }
                // Runs after the broadcast. v is always holder.balance, a TextView, so the cast
                // holds. The listener receives that button.
                adapterListener.onBtnAdapterClick(info,position,(TextView) v);

            }
        });
        return view;
    }

    class ViewHolder {
        CustomShapeImageView img;
        TextView title, price, sub_title, balance;
    }

    @Override
    public List<NewBookingBean.DatasBean.ProductListBean> addData(List<NewBookingBean.DatasBean.ProductListBean> list) {
        if (list != null) {
            datas.addAll(list);
            notifyDataSetChanged();
        }
        return datas;
    }

    /**
     * Replaces the list only when it is non-null. An empty list is accepted and clears the rows.
     */
    public void setList(List<NewBookingBean.DatasBean.ProductListBean> list) {
        if (list != null) {
            this.datas = list;
            notifyDataSetChanged();
        }
    }

    /**
     * Callback for the booking button, given the item, its position and the button view.
     */
    public interface OnAdapterClickListener{
         void onBtnAdapterClick(NewBookingBean.DatasBean.ProductListBean bean, int position, TextView tv);
    };
}
