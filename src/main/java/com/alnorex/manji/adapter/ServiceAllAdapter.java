/*
 * Binds MyserviceData orders into rows inflated from listview_item_service_all, for the full order
 * list. getView maps getType to a status label and to the text and visibility of up to three
 * action buttons. It then fills the food or room block depending on whether getOrderType is
 * "book_food". Each button's displayed text, read back after binding, is the key passed to
 * OnServiceChangeListener when that button is clicked; the seller name sends "3". addData appends
 * to the constructor's list and refreshes. setonAdapterOnclick must be called before any click,
 * since the handlers use the listener without a null check.
 */
package com.alnorex.manji.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alnorex.manji.R;
import com.alnorex.manji.base.MyBaseAdapter;
import com.alnorex.manji.entity.MyserviceData;
import com.kotlin.base.data.protocol.response.order.OrderGoodsList;
import com.kotlin.base.utils.GlideUtils;
import com.kotlin.base.widgets.CustomShapeImageView;

import java.util.List;

/**
 * 全部Adapter
 */

public class ServiceAllAdapter extends MyBaseAdapter<MyserviceData> {

    /**
     * Used for inflation and for the Glide image loads.
     */
    private Context context;
    /**
     * Holds the caller's list reference; getView indexes it and addData appends to it.
     */
    List<MyserviceData> datas;

    public ServiceAllAdapter(List<MyserviceData> datas, Context context) {
        super(datas, context);
        this.context = context;
        this.datas = datas;
    }

    /**
     * Null until setonAdapterOnclick; every click handler in getView calls it directly.
     */
    OnServiceChangeListener morelistener;

    public void setonAdapterOnclick(OnServiceChangeListener morelistener) {
        this.morelistener = morelistener;
    }


    /**
     * Builds one order row. The button labels set in the switch double as action keys, so the
     * switch must finish before those labels are read back further down.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A fresh row is inflated when convertView is null or already carries a tag. Every row
        // built here gets a tag, so a recycled row is replaced by a new one, and each bind starts
        // from the layout's default text and visibility. Cases below that never set a view's
        // visibility rely on this.
        if (convertView == null || convertView.getTag() != null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.listview_item_service_all, null);
            holder = new ViewHolder();
            holder.img = (CustomShapeImageView) convertView.findViewById(R.id.iv_img);//商品图片
            holder.name = (TextView) convertView.findViewById(R.id.tv_name);//商家名称
            holder.serviceNmae = (TextView) convertView.findViewById(R.id.tv_goodsNmae);//商品名称
            holder.serviceType = (TextView) convertView.findViewById(R.id.tv_goosType);//商品规格
            holder.servicePrice = (TextView) convertView.findViewById(R.id.tv_price);//商品现价
            holder.serviceyuanjia = (TextView) convertView.findViewById(R.id.tv_yuanjiaprice);//商品原价
            holder.serviceSum = (TextView) convertView.findViewById(R.id.tv_sum);//商品数量
            holder.but1 = (Button) convertView.findViewById(R.id.bt_but1);//按钮1
            holder.but2 = (Button) convertView.findViewById(R.id.bt_but2);//按钮2
            holder.but3 = (Button) convertView.findViewById(R.id.bt_but3);//按钮3
            holder.state = (TextView) convertView.findViewById(R.id.tv_state);//状态
            // serviceSum and sum both look up tv_sum, so they are the same TextView.
            holder.sum = (TextView) convertView.findViewById(R.id.tv_sum);//共计
            holder.Str1 = (TextView) convertView.findViewById(R.id.tv_yuding);//内容    预定    到店时间
            holder.Str2 = (TextView) convertView.findViewById(R.id.tv_yudingTime);//预定时间 离店时间
            holder.Str3 = (TextView) convertView.findViewById(R.id.tv_eatpeople);//人住时间
            holder.Str4 = (TextView) convertView.findViewById(R.id.tv_eatsum);//人住时间
            // Bottom bar that holds the buttons; it is hidden for type 10 and for unknown types,
            // and nothing here sets it visible again.
            holder.showBottom = (RelativeLayout) convertView.findViewById(R.id.rl_showBottom);
            holder.imgdiancai = (CustomShapeImageView) convertView.findViewById(R.id.iv_imgdiancai);//商品图片
            holder.caiming = (TextView) convertView.findViewById(R.id.tv_caiming);//菜名
            holder.startTime = (TextView) convertView.findViewById(R.id.tv_startTime);//下单时间
            holder.sumprice = (TextView) convertView.findViewById(R.id.tv_sumprice);//商品总金额
            holder.dingfang = (RelativeLayout) convertView.findViewById(R.id.rl_house);//订房
            holder.diancai = (RelativeLayout) convertView.findViewById(R.id.rl_diancai);//点餐
            holder.more = (LinearLayout) convertView.findViewById(R.id.ll_morehouse);//描述
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final MyserviceData info = datas.get(position);

        List<OrderGoodsList> serivcelist = info.getOrderGoodsList();//添加的所有的商品
        if (info != null) {
            holder.name.setText(info.getSellerName() + "");
            // Each case sets the status label plus but1 to but3. The button text matters beyond
            // display, because it becomes the string sent to the listener.
            switch (info.getType()) {
                case 1:
                    holder.state.setText("待付款");//待付款
                    holder.but1.setText("付款");
                    // For types 1 and 2, an isBackStatus of 1 turns but2 into the cancel button;
                    // the cancel text comes from a string resource, so the key sent is whatever
                    // that resource resolves to in the current locale.
                    if (info.getIsBackStatus() == 1) {
                        holder.but2.setText(R.string.order_oper_cancel);//取消订单
                        holder.but2.setVisibility(View.VISIBLE);
                    } else {
                        holder.but2.setVisibility(View.GONE);
                    }
                    holder.but3.setVisibility(View.GONE);
                    break;
                case 2:
                    holder.state.setText("待确认");//已付款
                    holder.but1.setText("提醒卖家");
                    if (info.getIsBackStatus() == 1) {
                        holder.but2.setText(R.string.order_oper_cancel);
                        holder.but2.setVisibility(View.VISIBLE);
                    } else {
                        holder.but2.setVisibility(View.GONE);
                    }
                    holder.but3.setVisibility(View.GONE);
                    break;
                case 3:
                    holder.state.setText("待完成");//已发货
                    // In type 3, food orders never get but2, and other orders show the refund
                    // button only when isBackStatus is 2.
                    if (info.getOrderType().equals("book_food")) {
                        holder.but2.setVisibility(View.GONE);//Type =3 待完成的時候去掉「申请退款」
                    } else {
                        if (info.getIsBackStatus() == 2) {
                            holder.but2.setVisibility(View.VISIBLE);
                            holder.but2.setText("申请退款");
                        } else {
                            holder.but2.setVisibility(View.GONE);
                        }
                    }
                    holder.but1.setText("确认完成");
                    holder.but3.setVisibility(View.GONE);
                    break;
                // Types 4 and 5 set texts for but1 and but2 but not their visibility, so both show
                // as the freshly inflated layout defines them.
                case 4:
                    holder.state.setText("交易完成");//已收货
                    holder.but1.setText("评分");
                    holder.but2.setText("删除订单");
                    holder.but3.setVisibility(View.GONE);
                    break;
                case 5:
                    holder.state.setText("交易完成");//已晒单
                    holder.but1.setText("晒单");
                    holder.but2.setText("删除订单");
                    holder.but3.setVisibility(View.GONE);
                    break;
                case 9:
                    holder.state.setText("已取消");//已取消
                    holder.but1.setVisibility(View.VISIBLE);
                    holder.but1.setText("删除订单");
                    holder.but2.setVisibility(View.GONE);
                    holder.but3.setVisibility(View.GONE);
                    break;
                case 10:
                    holder.state.setText("已锁定");//已锁定
                    holder.showBottom.setVisibility(View.GONE);
                    holder.but1.setVisibility(View.GONE);
                    holder.but2.setVisibility(View.GONE);
                    holder.but3.setVisibility(View.GONE);
                    break;
                case 12:
                    holder.state.setText("退款成功");//退款成功
                    holder.but1.setVisibility(View.VISIBLE);
                    holder.but1.setText("删除订单");
                    holder.but2.setVisibility(View.GONE);
                    holder.but3.setVisibility(View.GONE);
                    break;
                case 13:
                    holder.state.setText("商家已拒单");//商家已拒单
                    holder.but1.setVisibility(View.VISIBLE);
                    holder.but1.setText("删除订单");
                    holder.but2.setVisibility(View.GONE);
                    holder.but3.setVisibility(View.GONE);
                    break;
                default:
                    holder.state.setText("其它");
                    holder.showBottom.setVisibility(View.GONE);
                    holder.but1.setVisibility(View.GONE);
                    holder.but2.setVisibility(View.GONE);
                    holder.but3.setVisibility(View.GONE);

                    break;
            }
            // The food block loads imgdiancai from the first goods item here, and then loads it
            // again from getPics further down.
            if (info.getOrderType().equals("book_food")) {
                holder.dingfang.setVisibility(View.GONE);
                holder.diancai.setVisibility(View.VISIBLE);
                // get(0) throws IndexOutOfBoundsException when the order has no goods, in this
                // branch and in the room branch.
                GlideUtils.INSTANCE.display(context, serivcelist.get(0).getImgUrl(), holder.imgdiancai, R.drawable.ic_default, R.drawable.ic_default);
                holder.caiming.setText(serivcelist.get(0).getGoodsTitle() + "");
                holder.serviceType.setText(serivcelist.get(0).getSpecText() + "");
                holder.sumprice.setText(info.getOrderAmount() + "");
                holder.startTime.setText(info.getAddTime() + "");


                holder.Str1.setText("");//离店时间
                holder.Str2.setText("");
                holder.Str4.setText(info.getInTime() + "");//到店时间
                holder.Str3.setText("到店时间:");
            } else {
                holder.dingfang.setVisibility(View.VISIBLE);
                holder.diancai.setVisibility(View.GONE);
                GlideUtils.INSTANCE.display(context, serivcelist.get(0).getImgUrl(), holder.img, R.drawable.ic_default, R.drawable.ic_default);
                holder.serviceNmae.setText(serivcelist.get(0).getGoodsTitle() + "");
                holder.serviceType.setText(serivcelist.get(0).getSpecText() + "");
                // The room block shows the first item's real price, with its goods price struck
                // through as the original price.
                holder.servicePrice.setText(serivcelist.get(0).getRealPrice() + "");
                holder.serviceyuanjia.setText(serivcelist.get(0).getGoodsPrice() + "");
                holder.serviceyuanjia.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);//将原价添加中划线
                holder.Str1.setText("离店时间:");//离店时间
                holder.Str2.setText(info.getOutTime() + "");
                holder.Str4.setText(info.getInTime() + "");//到店时间
                holder.Str3.setText("人住时间:");//人住时间
                holder.sum.setText(serivcelist.get(0).getQuantity() + "");
            }
        }
        // The labels are captured into finals so each click handler sends the text from this bind.
        // For example, a type 1 row sends "付款" from but1. Hidden buttons still carry their layout
        // text, and changing any label string changes the key the listener must match.
        final String strType1 = holder.but1.getText().toString();//一个方法多个按钮 根据按钮名称进行判断
        final String strType2 = holder.but2.getText().toString();
        final String strType3 = holder.but3.getText().toString();
        // A null order type throws NullPointerException here and at the block choice above.
        if (info.getOrderType().equals("book_food")) {
            holder.caiming.setVisibility(View.GONE);
        } else {
            holder.caiming.setVisibility(View.VISIBLE);
        }

        // This load runs for every order type and targets imgdiancai, so for food orders it
        // follows the first-goods image request for the same view.
        GlideUtils.INSTANCE.display(context, info.getPics(), holder.imgdiancai, R.drawable.ic_default, R.drawable.ic_default);

        // All three button handlers are set even on hidden buttons; a hidden button receives no
        // clicks.
        holder.but1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                morelistener.onAdapterOnclick(info, strType1);
            }
        });
        holder.but2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                morelistener.onAdapterOnclick(info, strType2);
            }
        });
        holder.but3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                morelistener.onAdapterOnclick(info, strType3);
            }
        });
        holder.name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The seller name sends the literal "3", which the listener tells apart from
                // button labels by its text alone.
                morelistener.onAdapterOnclick(info, "3");//进入到店铺
            }
        });
        return convertView;
    }

    /**
     * A null argument is ignored and the current list is returned; no duplicate check is made
     * before appending.
     */
    @Override
    public List<MyserviceData> addData(List<MyserviceData> mdata) {
        if (mdata != null) {
            this.datas.addAll(mdata);
            notifyDataSetChanged();
        }
        return datas;
    }


    /**
     * type is a button label or "3", not a numeric code.
     */
    public interface OnServiceChangeListener {
        void onAdapterOnclick(MyserviceData statuesInfo, String type);
    }

    /**
     * Caches one row's views; with the inflation rule above, a new holder is made on each bind.
     */
    class ViewHolder {
        CustomShapeImageView img, imgdiancai;
        TextView name, caiming;
        TextView serviceNmae, startTime, sumprice;
        TextView serviceType;
        TextView servicePrice, serviceyuanjia;
        TextView serviceSum;
        Button but1;
        Button but2;
        Button but3;
        RelativeLayout showBottom;
        LinearLayout more;
        TextView state;
        TextView sum, Str1, Str2, Str3, Str4;
        RelativeLayout dingfang, diancai;

    }
}
