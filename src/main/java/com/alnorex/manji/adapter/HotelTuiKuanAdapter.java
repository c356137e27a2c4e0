/*
 * Binds each GoodsTuikuanData refund record to a row inflated from listview_item_goos_refund. A
 * record with one product is shown in detail, one with several as a strip of thumbnails, and one
 * with none as an error message. The status code picks the status text, the label of bt1 and which
 * buttons are hidden. The click handlers then read the button labels back, so the registered
 * listener receives the record together with the label that was pressed. The listener has to be
 * set through setonAdapterOnclick before a click arrives, since the handlers call it directly.
 */
package com.alnorex.manji.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alnorex.manji.R;
import com.alnorex.manji.base.MyBaseAdapter;
import com.alnorex.manji.entity.GoodsTuikuanData;
import com.alnorex.manji.entity.OrderGoodsList;
import com.alnorex.manji.utils.CommUtil;
import com.alnorex.manji.utils.DensityUtil;
import com.alnorex.manji.views.RoundOrRectangleImageView;
import com.kotlin.base.utils.GlideUtils;
import com.kotlin.base.utils.ScreenUtils;
import com.kotlin.base.widgets.CustomShapeImageView;

import java.util.List;

public class HotelTuiKuanAdapter extends MyBaseAdapter<GoodsTuikuanData> {

    private Context context;
    List<GoodsTuikuanData> datas;
    /**
     * Receives every button and shop-name click; it is typed as GoodsTuiKuanAdapter's nested
     * interface rather than the one declared at the end of this class.
     */
    GoodsTuiKuanAdapter.OnMoreStateChangeListener morelistener;

    public HotelTuiKuanAdapter(List<GoodsTuikuanData> data, Context context) {
        super(data, context);
        this.context = context;
        this.datas = data;
    }

    public void setonAdapterOnclick(GoodsTuiKuanAdapter.OnMoreStateChangeListener listener) {
        this.morelistener = listener;
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView != null && convertView.getTag() == holder) {
            holder = (ViewHolder) convertView.getTag();
        } else {

            // Inflates a fresh row, finds each child view once and stores the holder in the row's
            // tag.
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.listview_item_goos_refund, null);
            holder = new ViewHolder();
            holder.shopName = (TextView) convertView.findViewById(R.id.tv_name);
            holder.goodsNmae = (TextView) convertView.findViewById(R.id.tv_goodsNmae);
            holder.goodsType = (TextView) convertView.findViewById(R.id.tv_goosType);
            holder.goodyuanjia = (TextView) convertView.findViewById(R.id.tv_goodyuan);
            holder.img = (CustomShapeImageView) convertView.findViewById(R.id.iv_img);
            holder.goosPrice = (TextView) convertView.findViewById(R.id.tv_goodsPrice);
            holder.goodsSum = (TextView) convertView.findViewById(R.id.tv_goodsNum);
            holder.goodsUmstr = (TextView) convertView.findViewById(R.id.tv_sumgoods);
            holder.goodsPricestr = (TextView) convertView.findViewById(R.id.tv_goodssumprice);
            holder.yingtui = (TextView) convertView.findViewById(R.id.tv_goodszongji);
            // The "应退:" label never changes, so it is set once when the row is built rather than
            // on every bind.
            holder.yingtui.setText("应退:");
            holder.bt1 = (Button) convertView.findViewById(R.id.bt_bt1);
            holder.bt2 = (Button) convertView.findViewById(R.id.bt_bt2);
            holder.bt3 = (Button) convertView.findViewById(R.id.bt_bt3);
            holder.showBottom = (RelativeLayout) convertView.findViewById(R.id.rl_showBottom);
            holder.yunfei = (TextView) convertView.findViewById(R.id.tv_goodsyunfei);
            holder.OrderStatus = (TextView) convertView.findViewById(R.id.tv_OrderStatus);
            holder.one = (RelativeLayout) convertView.findViewById(R.id.rl_one);
            holder.more = (LinearLayout) convertView.findViewById(R.id.ll_more);
            convertView.setTag(holder);
        }
        final GoodsTuikuanData info = datas.get(position);
        final List<OrderGoodsList> in = info.getOrderGoodsList();
        // A missing or empty product list shows the default image and a message asking the user to
        // contact support. The one and more containers keep whatever visibility they already had.
        if (in == null || in.size() == 0) {
            GlideUtils.INSTANCE.display(context, "",
                    holder.img, R.drawable.ic_default, R.drawable.ic_default);
            holder.goodsNmae.setText("该订单有误，请联系客服!");
        } else if (in.size() == 1) {
            holder.one.setVisibility(View.VISIBLE);
            holder.more.setVisibility(View.GONE);
            // setFlags replaces all paint flags, so anti-aliasing is passed again alongside
            // strike-through for the original price.
            holder.goodyuanjia.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            GlideUtils.INSTANCE.display(context, in.get(0).getImgUrl(),
                    holder.img, R.drawable.ic_default, R.drawable.ic_default);
            holder.goodsNmae.setText(in.get(0).getGoodsTitle());
            holder.goodsType.setText(in.get(0).getSpecText());
            holder.goosPrice.setText(in.get(0).getRealPrice() + "");
            holder.goodyuanjia.setText(in.get(0).getGoodsPrice() + "");
            holder.goodsSum.setText("x" + in.get(0).getQuantity());
        } else if (in.size() > 1) {
            holder.more.setVisibility(View.VISIBLE);
            holder.one.setVisibility(View.GONE);
            // The thumbnail count is capped by how many 75dp slots fit across the screen, using
            // integer division. If 75dp is 225px on a 1080px screen, 1080 / 225 = 4, so six
            // products show four thumbnails and three show all three.
            int ScreenWidth = ScreenUtils.INSTANCE.getScreenWidth(context);
            int sum = ScreenWidth / DensityUtil.dip2px(context, (float) 75.0);
            if (in.size() >= sum) {
                for (int i = 0; i < sum; i++) {
                    // Each thumbnail is a 60dp square with 15dp of left padding, given
                    // setBorderRadius(3) and setType(1), and loaded through GlideUtils with
                    // ic_default for both drawable arguments.
                    RoundOrRectangleImageView tv = new RoundOrRectangleImageView(context);
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(DensityUtil.dip2px(context, 60), DensityUtil.dip2px(context, 60));
                    lp.gravity = Gravity.CENTER;
                    tv.setPadding(DensityUtil.dip2px(context, 15), 0, 0, 0);
                    tv.setLayoutParams(lp);
                    tv.setBorderRadius(3);
                    tv.setType(1);
                    tv.setBorderRadius(3);
                    tv.setType(1);
                    GlideUtils.INSTANCE.display(context, in.get(i).getImgUrl(),
                            tv, R.drawable.ic_default, R.drawable.ic_default);
                    holder.more.addView(tv);
                }
            } else {
                for (int i = 0; i < in.size(); i++) {
                    RoundOrRectangleImageView tv = new RoundOrRectangleImageView(context);
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(DensityUtil.dip2px(context, 60), DensityUtil.dip2px(context, 60));
                    lp.gravity = Gravity.CENTER;
                    tv.setPadding(DensityUtil.dip2px(context, 15), 0, 0, 0);
                    tv.setLayoutParams(lp);
                    tv.setBorderRadius(3);
                    tv.setType(1);
                    // Only this branch also applies a 15dp left margin through
                    // CommUtil.setMargins, on top of the padding.
                    CommUtil.setMargins(tv, DensityUtil.dip2px(context, 15), 0, 0, 0);
                    GlideUtils.INSTANCE.display(context, in.get(i).getImgUrl(),
                            tv, R.drawable.ic_default, R.drawable.ic_default);
                    holder.more.addView(tv);
                }
            }

        }
        // With products present, statuses 1 and 2 hide the bottom bar and all buttons, while 3 to
        // 5 label bt1 "删除订单". With no products, every numbered status labels bt1 "联系客服". Every
        // numbered case hides bt2 and bt3, and any other code shows "其它" and hides the bottom bar.
        switch (info.getStatus()) {
            case 1:
                holder.OrderStatus.setText("等待确认");
                if (in != null && in.size() != 0) {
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
            case 2:
                holder.OrderStatus.setText("退款中");
                if (in != null && in.size() != 0) {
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
                if (in != null && in.size() != 0) {
                    holder.bt1.setText("删除订单");
                    holder.bt2.setVisibility(View.GONE);
                    holder.bt3.setVisibility(View.GONE);
                } else {
                    holder.bt1.setText("联系客服");
                    holder.bt2.setVisibility(View.GONE);
                    holder.bt3.setVisibility(View.GONE);
                }
                break;
            case 4:
                holder.OrderStatus.setText("取消退款");
                if (in != null && in.size() != 0) {
                    holder.bt1.setText("删除订单");
                    holder.bt2.setVisibility(View.GONE);
                    holder.bt3.setVisibility(View.GONE);
                } else {
                    holder.bt1.setText("联系客服");
                    holder.bt2.setVisibility(View.GONE);
                    holder.bt3.setVisibility(View.GONE);
                }
                break;
            case 5:
                holder.OrderStatus.setText("拒绝退款");
                if (in != null && in.size() != 0) {
                    holder.bt1.setText("删除订单");
                    holder.bt2.setVisibility(View.GONE);
                    holder.bt3.setVisibility(View.GONE);
                } else {
                    holder.bt1.setText("联系客服");
                    holder.bt2.setVisibility(View.GONE);
                    holder.bt3.setVisibility(View.GONE);
                }
                break;
            default:
                holder.OrderStatus.setText("其它");
                holder.showBottom.setVisibility(View.GONE);
                break;
        }
        // The labels are captured after the switch so each click reports the text the button shows
        // for this record. The listener tells actions apart by this text, so changing a label
        // string changes what it receives.
        final String bt1Text = holder.bt1.getText().toString();
        final String bt2Text = holder.bt2.getText().toString();
        final String bt3Text = holder.bt3.getText().toString();
        holder.bt1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                morelistener.onAdapterOnclick(info, bt1Text);
            }
        });
        holder.bt2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                morelistener.onAdapterOnclick(info, bt2Text);
            }
        });
        holder.bt3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                morelistener.onAdapterOnclick(info, bt3Text);
            }
        });
        // Tapping the shop name sends the fixed string "3" instead of a button label.
        holder.shopName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                morelistener.onAdapterOnclick(info, "3");
            }
        });


        holder.shopName.setText(info.getSellerName());
        // For example, a total of 2 reads "共2件商品".
        holder.goodsUmstr.setText("共" + info.getTotal() + "件商品");
        holder.goodsPricestr.setText(info.getBackGoodsAmount() + "");
        // The amount actually refunded, prefixed with "实退:¥", is written into the yunfei view.
        holder.yunfei.setText("实退:¥" + info.getRealBackAmount());


        return convertView;
    }

    /**
     * Appends non-null data to the shared list and calls notifyDataSetChanged so the list redraws;
     * null changes nothing. It returns the shared list itself.
     */
    @Override
    public List<GoodsTuikuanData> addData(List<GoodsTuikuanData> data) {
        if (data != null) {
            datas.addAll(data);
            notifyDataSetChanged();
        }
        return datas;
    }

    /**
     * Cached child views of one row. The one container holds the single-product layout and more
     * holds the thumbnail strip, and getView toggles between them by product count.
     */
    class ViewHolder {
        Button bt1;
        Button bt2;
        Button bt3;
        TextView shopName;//商家名称
        TextView goodsNmae;//商品名称
        TextView goodsType;//商品规格
        TextView goodyuanjia;//商品原价
        CustomShapeImageView img;//商品图片
        TextView goosPrice;//商品价格
        TextView goodsSum;//商品数量
        TextView goodsUmstr;//共x件商品
        TextView goodsPricestr;//合计价格
        TextView yunfei;
        TextView yingtui;//应退
        TextView OrderStatus;//订单状态
        RelativeLayout showBottom;//是否显示底部布局
        RelativeLayout one;
        LinearLayout more;
    }

    //监听多个点击事件
    public interface OnMoreStateChangeListener {
        /**
         * Called with the record and either the pressed button's label or "3" for a tap on the
         * shop name.
         */
        void onAdapterOnclick(GoodsTuikuanData info, String click);
    }
}
