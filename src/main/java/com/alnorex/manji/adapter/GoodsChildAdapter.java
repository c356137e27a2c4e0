/*
 * Binds order line items to list rows, building each row once and caching its child views in a
 * ViewHolder kept in the view's tag so recycled rows skip the lookups. For each item it sets a
 * gift badge, an after-sales label, a 200×200 rounded thumbnail, a title with an optional leading
 * label image, the real price, the sell price struck through when it differs, and the quantity.
 * The list it reads is the same one passed to the base class, and addData appends to it before
 * refreshing.
 */
package com.alnorex.manji.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Paint;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.alnorex.manji.R;
import com.alnorex.manji.base.MyBaseAdapter;
import com.alnorex.manji.utils.ALiYunUtils;
import com.kotlin.base.common.GlideApp;
import com.kotlin.base.data.protocol.response.order.MyGoodsOrderData;
import com.kotlin.base.data.protocol.response.order.OrderDetailGoodsDto;
import com.kotlin.base.utils.EmptyUtils;
import com.kotlin.base.widgets.CornersTransform;

import java.util.List;

/**
 * 类描述：商品列表适配器（子订单里的商品）
 */
public class GoodsChildAdapter extends MyBaseAdapter<OrderDetailGoodsDto> {
    private Context context;
    /**
     * Same list instance handed to super; getView reads rows from it and addData appends to it, so
     * both always see the same contents.
     */
    List<OrderDetailGoodsDto> datas;
    OnMoreStateChangeListener morelistener;

    public GoodsChildAdapter(List<OrderDetailGoodsDto> arrayList, Context context) {
        super(arrayList, context);
        this.context = context;
        this.datas = arrayList;
    }

    /**
     * Stores the listener in morelistener, replacing any earlier one.
     */
    public void setonAdapterOnclick(OnMoreStateChangeListener listener) {
        morelistener = listener;
    }

    /**
     * Callback contract: one method carries an order and a flag string, the other carries a row
     * position, a type and a flag string.
     */
    public interface OnMoreStateChangeListener {
        void onAdapterOnclick(MyGoodsOrderData data, String flag);

        void onAdapterBtnonclik(int position, int type, String flag);
    }

    /**
     * Lint warning suppressed because the prices are formatted with String.format and no explicit
     * Locale.
     */
    @SuppressLint("DefaultLocale")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row is inflated with a null parent and its holder built once; recycled rows reuse
        // the holder from the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.listview_goods_changegoods, null);
            holder = new ViewHolder();
            holder.iv_img = (ImageView) convertView.findViewById(R.id.iv_img);
            holder.good_name = (TextView) convertView.findViewById(R.id.good_name);
            holder.tv_shuxing = (TextView) convertView.findViewById(R.id.tv_shuxing);
            holder.good_price = (TextView) convertView.findViewById(R.id.good_price);
            holder.tv_price_press = (TextView) convertView.findViewById(R.id.tv_price_press);
            holder.tv_shuliang = (TextView) convertView.findViewById(R.id.tv_shuliang);
            holder.im_tuikuan = (TextView) convertView.findViewById(R.id.im_tuikuan);
            holder.tvFree = (TextView) convertView.findViewById(R.id.tv_free);
            holder.tv_additional_evaluation = (TextView) convertView.findViewById(R.id.tv_additional_evaluation);
            holder.tvOperation = (LinearLayout) convertView.findViewById(R.id.tv_operation);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // position must lie within datas, or get throws.
        OrderDetailGoodsDto info = datas.get(position);
        //是否是赠品（true 是，false 不是）
        if (info.isGift()) {
            holder.tvFree.setVisibility(View.VISIBLE);
        } else {
            holder.tvFree.setVisibility(View.GONE);
        }
        //售后状态
        if (info.getBackOrderId() != 0 && info.getBackOrderCreateRole() == 1) {
            holder.im_tuikuan.setText("已无货退款");
            holder.im_tuikuan.setVisibility(View.VISIBLE);
        } else if (EmptyUtils.INSTANCE.isNotEmpty(info.getBackOrderStatusText())) {
            holder.im_tuikuan.setText(info.getBackOrderStatusText());
            holder.im_tuikuan.setVisibility(View.VISIBLE);
        } else {
            holder.im_tuikuan.setVisibility(View.GONE);
        }
        // Asks ALiYunUtils for a 200×200 "fill" variant of the image URL; Glide then center-crops
        // it, rounds the corners with radius 5, caches on disk, and shows image_loading while
        // loading and ic_default on error.
        String url = ALiYunUtils.getGeometricZoom(info.getImage(), "fill", 200, 200);
        GlideApp.with(context).load(url)
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .transform(new CornersTransform(context, 5))
                .error(R.drawable.ic_default)
                .placeholder(R.drawable.image_loading)
                .into(holder.iv_img);
        if (info.isGlobalType() == 1) {
            // The placeholder "[flag]" is 6 characters long, so the span covers characters 0 to 6
            // only. For the title "茶叶" the text becomes "[flag] 茶叶", and the label image replaces
            // just the placeholder.
            String flag = "[flag]";
            SpannableString ss = new SpannableString(flag + " " + info.getTitle());//空格只是为了分割ImageSpan和Title
            ImageSpan imageSpan = new ImageSpan(context, R.drawable.global_purchase_submit_order_label, DynamicDrawableSpan.ALIGN_BASELINE);
            // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge outside the image span.
            ss.setSpan(imageSpan, 0, flag.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.good_name.setText(ss);
        } else {
            holder.good_name.setText(info.getTitle());
        }
        holder.tv_shuxing.setText(info.getSpec());
        // Shows two decimals, so 12.5 becomes "¥12.50".
        holder.good_price.setText("¥" + String.format("%.2f", info.getRealPrice()));
        // equals compares the two price objects. When they match, INVISIBLE hides the old price
        // but keeps its space, so the row layout does not shift.
        if (info.getRealPrice().equals(info.getSellPrice())) {
            holder.tv_price_press.setVisibility(View.INVISIBLE);
        } else {
            holder.tv_price_press.setVisibility(View.VISIBLE);
            holder.tv_price_press.setText("¥" + String.format("%.2f", info.getSellPrice()));
            // setFlags replaces every paint flag with strike-through plus anti-aliasing, rather
            // than adding to the existing flags.
            holder.tv_price_press.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);// 加横线并添加抗锯齿
        }
        // Quantity 3 is shown as "x3".
        holder.tv_shuliang.setText("x" + info.getQuantity());

        return convertView;
    }

    /**
     * A null list is ignored. Otherwise the items are appended and the view refreshed, and the
     * live list is returned.
     */
    @Override
    public List<OrderDetailGoodsDto> addData(List<OrderDetailGoodsDto> list) {
        if (null != list) {
            datas.addAll(list);
            notifyDataSetChanged();
        }
        return datas;
    }

    /**
     * Child views cached per row so getView avoids repeated findViewById calls on recycled views.
     */
    class ViewHolder {
        ImageView iv_img;
        TextView good_name;
        TextView tv_shuxing;
        TextView good_price;
        TextView tv_price_press;
        TextView tv_shuliang;
        TextView im_tuikuan;
        TextView tvFree;
        TextView tv_additional_evaluation;
        LinearLayout tvOperation;

    }
}
