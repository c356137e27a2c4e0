/*
 * Lists the goods of one order on a payment-confirmation screen as a ListView-style adapter built
 * on MyBaseAdapter. getView recycles row views through a holder stored in the view's tag, then
 * fills image, title, spec, quantity, prices, gift mark and rule text for each item. It keeps its
 * own reference to the item list; addData appends to that list and setData replaces it, and both
 * notify the view to redraw.
 */
package com.alnorex.manji.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alnorex.manji.R;
import com.alnorex.manji.base.MyBaseAdapter;
import com.alnorex.manji.entity.OrderGoodsSureBeans;
import com.kotlin.base.utils.EmptyUtils;
import com.kotlin.base.utils.GlideUtils;
import com.kotlin.base.widgets.CustomShapeImageView;

import java.util.List;

public class NewSurePayItemsAdapter extends MyBaseAdapter<OrderGoodsSureBeans.DataBean.GoodsListBean> {
    private List<OrderGoodsSureBeans.DataBean.GoodsListBean> datas;
    // 所属父项列表position
    private int parentPos;
    private Context mContext;

    public NewSurePayItemsAdapter(Context mContext, List<OrderGoodsSureBeans.DataBean.GoodsListBean> list, int position) {
        super(list, mContext);
        this.mContext = mContext;
        this.datas = list;
        this.parentPos = position;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the screen shows no rows instead of failing.
        if (datas != null)
            return datas.size();
        else
            return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        //加载布局为一个视图
        View view = convertView;

            // A recycled view is reused only if it carries a holder tag; otherwise a new row is
            // inflated and its views are looked up once and stored in the tag.
            if (convertView != null && convertView.getTag() != null) {
                holder = (ViewHolder) view.getTag();
            } else {
            view = LayoutInflater.from(mContext).inflate(
                    R.layout.listview_item_three_new_surepay, null);
            holder = new ViewHolder();
            holder.img = (CustomShapeImageView) view.findViewById(R.id.iv_img);
            holder.title = (TextView) view.findViewById(R.id.tv_title);
            holder.spec = (TextView) view.findViewById(R.id.tv_spec);
            holder.sellPrice = (TextView) view.findViewById(R.id.tv_sell_price);
            holder.marketPrice = (TextView) view.findViewById(R.id.tv_market_price);
            holder.sum = (TextView) view.findViewById(R.id.tv_sum);
                holder.mWithOutReturnView = view.findViewById(R.id.mWithOutReturnView);
            holder.isGift = (RelativeLayout) view.findViewById(R.id.rl_isgift);
            holder.tvIsgift = (TextView) view.findViewById(R.id.tv_isgift);
            holder.tvHint = (TextView) view.findViewById(R.id.tv_hint);
            holder.tvRule = (TextView) view.findViewById(R.id.tvRule);
            view.setTag(holder);
        }
        //从一个集合中获取一个对象。
        final OrderGoodsSureBeans.DataBean.GoodsListBean info = datas.get(position);
        GlideUtils.INSTANCE.display(mContext, info.getImgUrl(), holder.img, R.drawable.ic_default, R.drawable.ic_default);
        //商品名称
        if ("全球购".equals(info.getGoodsTagType())) {//商品有全球购标签
            String flag = "[flag]";
            SpannableString spannableString = new SpannableString(flag + " " + info.getTitle());
            //设置ImageSpan，用标签图片替换占位文字
            ImageSpan span = new ImageSpan(mContext, R.drawable.global_purchase_submit_order_label, ImageSpan.ALIGN_BASELINE);
            spannableString.setSpan(span, 0, flag.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.title.setText(spannableString);
            holder.mWithOutReturnView.setVisibility(View.VISIBLE);
        } else {
            holder.title.setText(info.getTitle());
            holder.mWithOutReturnView.setVisibility(View.GONE);
        }
        holder.spec.setText(info.getSpecText());
        holder.sum.setText("x" + info.getQuantity());
        // The strikethrough flag is set every time because recycled rows may reuse this view.
        holder.marketPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        // The full-price count note is shown only when that count is positive and the item is not
        // a gift.
        if (info.getOriginalPriceQuantity() > 0) {
            if (info.getIsGift() == 1) {
                holder.tvHint.setVisibility(View.GONE);
            } else {
                holder.tvHint.setText("含" + info.getOriginalPriceQuantity() + "件原价商品");
                holder.tvHint.setVisibility(View.VISIBLE);
            }
        } else {
            holder.tvHint.setVisibility(View.GONE);
        }
        // Equal prices show a single price; for example, sell 49.9 against market 59.9 shows
        // "¥49.90" with "¥59.90" struck through.
        if (info.getMarketPrice() == info.getSellPrice()) {
            holder.sellPrice.setText("¥" + String.format("%.2f", info.getMarketPrice()));
            holder.marketPrice.setVisibility(View.GONE);
        } else {
            holder.sellPrice.setText("¥" + String.format("%.2f", info.getSellPrice()));
            holder.marketPrice.setText("¥" + String.format("%.2f", info.getMarketPrice()));
            holder.marketPrice.setVisibility(View.VISIBLE);
        }
        // Gifts show the gift mark and "¥0.00", which overrides any price set above.
        if (info.getIsGift() == 0) {// 非赠品
            holder.tvIsgift.setVisibility(View.GONE);
        } else {// 赠品
            holder.tvIsgift.setVisibility(View.VISIBLE);
            holder.sellPrice.setText("¥0.00");
        }

        if (EmptyUtils.INSTANCE.isNotEmpty(info.getDiscount())) {
            // Discount type 1 is a flash sale; non-global goods show the exchange-only rule in the
            // text_11 color, while global goods hide it because they already show the no-return
            // mark.
            if (info.getDiscount().getType() == 1) {//秒杀活动
                if ("全球购".equals(info.getGoodsTagType())) {//商品有全球购标签
                    holder.tvRule.setVisibility(View.GONE);
                } else {
                    holder.tvRule.setText("闪购商品不支持退货,可换货");
                    holder.tvRule.setTextColor(mContext.getResources().getColor(R.color.text_11));
                    holder.tvRule.setVisibility(View.VISIBLE);
                }
            } else {
                holder.tvRule.setVisibility(View.GONE);
            }
        } else {
            holder.tvRule.setVisibility(View.GONE);
        }

        // A non-empty point activity replaces whatever rule text and color were set above with its
        // not-joined text in the read color.
        if (EmptyUtils.INSTANCE.isNotEmpty(info.getPointActivity())) {
            holder.tvRule.setText(info.getPointActivity().getActivityNotContent());
            holder.tvRule.setTextColor(mContext.getResources().getColor(R.color.read));
            holder.tvRule.setVisibility(View.VISIBLE);
        } else {
            holder.tvRule.setVisibility(View.GONE);
        }
        return view;
    }

    class ViewHolder {
        CustomShapeImageView img;
        TextView title;
        TextView spec;
        TextView sellPrice;
        TextView marketPrice;
        TextView sum;
        RelativeLayout isGift;
        TextView tvIsgift;
        TextView tvHint;//提示文字
        TextView tvRule;//规则提示
        TextView mWithOutReturnView;//商品不可退货标示，商品为全球购时显示
    }

    @Override
    public List<OrderGoodsSureBeans.DataBean.GoodsListBean> addData(
            List<OrderGoodsSureBeans.DataBean.GoodsListBean> datas) {
        // A null argument leaves the list unchanged and skips the refresh; either way the current
        // list is returned.
        if (datas != null) {
            this.datas.addAll(datas);
            notifyDataSetChanged();
        }
        return this.datas;
    }

    public void setData(List<OrderGoodsSureBeans.DataBean.GoodsListBean> datas) {
        // Replaces the reference kept here; the list passed to the parent class at construction is
        // not changed.
        this.datas = datas;
        notifyDataSetChanged();
    }

    public List<OrderGoodsSureBeans.DataBean.GoodsListBean> getData() {
        return datas;
    }


}
