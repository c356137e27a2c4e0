/*
 * Fills each refund-order row from a GoodsTuikuanData. It sums the item quantities, shows the
 * refund amounts and the seller name, and maps the numeric status to a status label and a label
 * for the first action button. The three buttons and the seller name all report clicks to one
 * OnMoreStateChangeListener. Each click passes the row's data and a string: the button's label as
 * it stood after binding, or "3" for the seller name. The listener must be set through
 * setonAdapterOnclick before any of these views is clicked, because the handlers call it directly.
 * addData appends later pages to the same list that getView reads.
 */
package com.alnorex.manji.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alnorex.manji.R;
import com.alnorex.manji.base.MyBaseAdapter;
import com.alnorex.manji.entity.GoodsTuikuanData;
import com.alnorex.manji.entity.OrderGoodsList;
import com.alnorex.manji.views.InScrollListView;

import java.util.List;

/**
 * Description :退款
 */
public class GoodsTuiKuanAdapter extends MyBaseAdapter<GoodsTuikuanData> {

    private Context context;
    /**
     * Holds the list passed to the constructor, so the rows appended by addData are the ones
     * getView reads by position.
     */
    List<GoodsTuikuanData> datas;
    /**
     * Shared by every row's click handlers; a single listener serves all rows.
     */
    OnMoreStateChangeListener morelistener;

    public GoodsTuiKuanAdapter(List<GoodsTuikuanData> datas, Context context) {
        super(datas, context);
        this.context = context;
        this.datas = datas;
    }

    /**
     * Must be called before any row is clickable, because each handler set in getView calls this
     * listener without checking it.
     */
    public void setonAdapterOnclick(OnMoreStateChangeListener morelistener) {
        this.morelistener = morelistener;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.listview_item_goos_tuikuan, null);

            holder = new ViewHolder();

            holder.shopName = (TextView) convertView.findViewById(R.id.tv_name);
            holder.bt1 = (Button) convertView.findViewById(R.id.bt_bt1);
            holder.bt2 = (Button) convertView.findViewById(R.id.bt_bt2);
            holder.bt3 = (Button) convertView.findViewById(R.id.bt_bt3);
            holder.OrderStatus = (TextView) convertView.findViewById(R.id.tv_OrderStatus);
            holder.tv_goodssumprice = (TextView) convertView.findViewById(R.id.tv_goodssumprice);
            holder.tv_goodsyunfei = (TextView) convertView.findViewById(R.id.tv_goodsyunfei);
            holder.tv_sumgoods = (TextView) convertView.findViewById(R.id.tv_sumgoods);
            holder.showBottom = (RelativeLayout) convertView.findViewById(R.id.rl_showBottom);
            holder.list_childItem = (InScrollListView) convertView.findViewById(R.id.list_childItem);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The row's data is captured as final so that the click handlers hand the listener this
        // exact object.
        final GoodsTuikuanData info = datas.get(position);

        List<OrderGoodsList> in = info.getOrderGoodsList();
        // Total pieces across all goods in the order; for example, quantities 2 and 3 give the
        // text "共5件商品".
        int num = 0;
        for (int i = 0; i < in.size(); i++) {
            num += in.get(i).getQuantity();
        }
        holder.tv_sumgoods.setText("共" + num + "件商品");
        // The returned-goods amount is shown as plain concatenated text, with no currency sign.
        holder.tv_goodssumprice.setText(info.getBackGoodsAmount() + "");
        // The actual refunded amount appears only when it is positive; zero or less clears the
        // text, so a recycled row doesn't keep an old amount.
        if (info.getRealBackAmount() > 0) {
            holder.tv_goodsyunfei.setText("实退：¥" + info.getRealBackAmount());
        } else {
            holder.tv_goodsyunfei.setText("");
        }

        holder.shopName.setText(info.getSellerName());
        final String bt1Text;
        final String bt2Text;
        final String bt3Text;

        // Only bt1 gets new text. bt2 and bt3 are hidden in every listed status, and showBottom is
        // hidden only for some of them. showBottom is made visible again before the switch, so a
        // recycled row shows it unless a branch below hides it.
        holder.showBottom.setVisibility(View.VISIBLE);
        switch (info.getStatus()) {
            case 1:
                holder.OrderStatus.setText("退款待确认");

                if (in == null) {
                    holder.showBottom.setVisibility(View.GONE);
                    holder.bt1.setVisibility(View.GONE);
                    holder.bt2.setVisibility(View.GONE);
                    holder.bt3.setVisibility(View.GONE);
                } else {
                    holder.bt1.setText("取消退款");
                    holder.bt2.setVisibility(View.GONE);
                    holder.bt3.setVisibility(View.GONE);
                }
                break;
            case 2:
                holder.OrderStatus.setText("退款中");

                if (in == null) {
                    holder.showBottom.setVisibility(View.GONE);
                    holder.bt1.setVisibility(View.GONE);
                    holder.bt2.setVisibility(View.GONE);
                    holder.bt3.setVisibility(View.GONE);
                } else {
                    holder.bt1.setText("联系客服");
                    holder.bt2.setVisibility(View.GONE);
                    holder.bt3.setVisibility(View.GONE);
                }
                break;
            case 3:
                holder.OrderStatus.setText("退款完成");

                if (in == null) {
                    holder.bt1.setVisibility(View.GONE);
                    holder.bt2.setVisibility(View.GONE);
                    holder.bt3.setVisibility(View.GONE);
                } else {
                    holder.bt1.setText("删除订单");
                    holder.bt2.setVisibility(View.GONE);
                    holder.bt3.setVisibility(View.GONE);
                }
                break;
            case 4:
                holder.OrderStatus.setText("取消退款");

                if (in == null) {
                    holder.bt1.setVisibility(View.GONE);
                    holder.bt2.setVisibility(View.GONE);
                    holder.bt3.setVisibility(View.GONE);
                } else {
                    holder.bt1.setText("删除订单");
                    holder.bt2.setVisibility(View.GONE);
                    holder.bt3.setVisibility(View.GONE);
                }
                break;
            case 5:
                holder.OrderStatus.setText("拒绝退款");
                if (in == null) {
                    holder.bt1.setText(View.GONE);
                    holder.bt2.setVisibility(View.GONE);
                    holder.bt3.setVisibility(View.GONE);
                } else {
                    // A complaint flag of 1 offers a complaint and 0 offers contacting service;
                    // any other value leaves bt1 with the text it already had, which may come from
                    // a recycled row.
                    if (info.getIsComplaint() == 1) {
                        holder.bt1.setText("投诉");
                    }
                    if (info.getIsComplaint() == 0) {
                        holder.bt1.setText("联系客服");
                    }

                    holder.bt2.setVisibility(View.GONE);
                    holder.bt3.setVisibility(View.GONE);
                }
                break;
            // Unknown statuses hide the bottom bar but leave the buttons' text and visibility as
            // they were.
            default:
                holder.showBottom.setVisibility(View.GONE);
                holder.OrderStatus.setText("其它");
                break;
        }
        // The labels are read back after the switch and captured by the handlers, so the listener
        // receives the text shown at bind time. For example, status 1 with goods present sends
        // "取消退款".
        bt1Text = holder.bt1.getText().toString();
        bt2Text = holder.bt2.getText().toString();
        bt3Text = holder.bt3.getText().toString();

        holder.bt1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                morelistener.onAdapterOnclick(info, bt1Text);
            }
        });
        holder.bt2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                morelistener.onAdapterOnclick(info, bt2Text);
            }
        });
        holder.bt3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                morelistener.onAdapterOnclick(info, bt3Text);
            }
        });
        holder.shopName.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // The seller name sends the fixed string "3" instead of a button label; this value
                // is how the listener tells this click apart.
                morelistener.onAdapterOnclick(info, "3");
            }
        });

        return convertView;
    }


    @Override
    public List<GoodsTuikuanData> addData(List<GoodsTuikuanData> datas) {
        if (datas != null) {
            this.datas.addAll(datas);
            notifyDataSetChanged();
        }
        return this.datas;
    }

    /**
     * Cached child views, stored as the row's tag so that recycled rows skip findViewById.
     */
    class ViewHolder {
        TextView shopName;// 店铺名称
        TextView OrderStatus;// 状态
        Button bt1;
        Button bt2;
        Button bt3;
        InScrollListView list_childItem;//显示商品
        TextView tv_goodssumprice;//商品总额（实收）
        TextView tv_sumgoods;//共计件商品
        TextView tv_goodsyunfei;// 实退金额
        RelativeLayout showBottom;//隐藏显示
    }

    /**
     * 处理点击事件接口
     */
    public interface OnMoreStateChangeListener {
        void onAdapterOnclick(GoodsTuikuanData data, String string);
    }
}
