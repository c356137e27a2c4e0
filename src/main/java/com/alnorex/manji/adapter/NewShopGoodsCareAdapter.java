/*
 * Renders the goods rows of one shopping-cart group in a RecyclerView, taking its rows and
 * group-level flags (failure state, edit mode, cart type) from a single ShopCareData.
 * onBindViewHolder fills each row's title, price, selection mark, image, gift, limit and
 * point-activity text. It forwards every user action to OnMoreStateChangeListener as an integer
 * action code, together with the row position and the group index given at construction.
 * Long-press deletion goes through onCouponSelectListener instead. Both listeners are called
 * without null checks, so they must be set before rows can be clicked.
 */
package com.alnorex.manji.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alnorex.manji.R;
import com.alnorex.manji.utils.ALiYunUtils;
import com.alnorex.manji.views.RoundOrRectangleImageView;
import com.kotlin.base.data.protocol.response.goods.GoodsCarGoodsList;
import com.kotlin.base.data.protocol.response.goods.GoodsTypeEnum;
import com.kotlin.base.data.protocol.response.goods.ShopCareData;
import com.kotlin.base.utils.EmptyUtils;
import com.kotlin.base.utils.GlideUtils;
import com.kotlin.base.utils.RouteUtils;

/**
 * Adapter for the child rows of one cart group; the group's own index is kept in positionTag so
 * callbacks can name both the group and the row.
 */
@Deprecated
public class NewShopGoodsCareAdapter extends RecyclerView.Adapter<NewShopGoodsCareAdapter.ViewHolder> {
    private Context context;
    private ShopCareData datas;
    /**
     * Called only on long-press while the group is in edit mode.
     */
    private onCouponSelectListener couponSelectListener;
    /**
     * Receives every tap on a row, as a (row data, action code, row position, group index) tuple.
     */
    private OnMoreStateChangeListener morelistener;
    /**
     * Index of this group in the outer list, passed back as parentPosition in every callback.
     */
    private int positionTag;

    /**
     * 商品操作回调
     */
    public interface OnMoreStateChangeListener {
        /**
         * type is an action code; the codes this adapter sends are 5 add, 6 reduce, 7 spec, 8
         * select, 9 deselect, 11 quantity field, 15 goods detail, 16 cancel point activity and 17
         * join point activity.
         */
        void onAdapterOnclick(GoodsCarGoodsList data, int type, int position, int parentPosition);
    }

    /**
     * 删除商品
     */
    interface onCouponSelectListener {
        void onGoodsDelete(String id);
    }

    public NewShopGoodsCareAdapter(ShopCareData datas, int positionTag, Context context) {
        this.datas = datas;
        this.positionTag = positionTag;
        this.context = context;
    }

    public void setCouponSelectListener(onCouponSelectListener couponSelectListener) {
        this.couponSelectListener = couponSelectListener;
    }

    public void setonAdapterOnclick(OnMoreStateChangeListener morelistener) {
        this.morelistener = morelistener;
    }

    /**
     * Only swaps the reference and does not notify, so the caller must trigger a refresh for the
     * new rows to show.
     */
    public void setList(ShopCareData datas) {
        this.datas = datas;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_shop_cart_chridlen, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // The row list must be non-null and contain position; getItemCount reads the same list.
        final GoodsCarGoodsList data = datas.getGoodsCarGoodsList().get(position);
        //购买数量
        holder.etSelectSum.setText(data.getQuantity() + "");
        //商品名称
        if ("全球购".equals(data.getGoodsTagType())) {//商品有全球购标签
            // The placeholder text is covered by the image span, so its length sets how many
            // leading characters the label image replaces.
            String flag = "[flag]";
            SpannableString spannableString = new SpannableString(flag + " " + data.getTitle());
            //设置ImageSpan，用标签图片替换占位文字
            ImageSpan span = new ImageSpan(context, R.drawable.global_purchase_submit_order_label, ImageSpan.ALIGN_BASELINE);
            spannableString.setSpan(span, 0, flag.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.goodsName.setText(spannableString);
        } else {
            //商品名称
            holder.goodsName.setText(data.getTitle());
        }
        //商品规格
        holder.goodsSpec.setText(data.getSpecText());
        //商品价格
        holder.goodPrice.setText("¥" + String.format("%.2f", data.getSellPrice()));
        //是否选中
        if (data.isSelect()) {
            holder.ivSelect.setImageResource(R.drawable.icon_check_true);
        } else {
            holder.ivSelect.setImageResource(R.drawable.icon_check_false);
        }
        //商品图片
        String url = ALiYunUtils.getGeometricZoom(data.getImgUrl(), "fill", 200, 200);
        GlideUtils.INSTANCE.display(context, url, holder.riGoodsImage, R.drawable.ic_default, R.drawable.ic_default);

        // A group flagged 1 is invalid: prices, spec, selection and gift text are hidden, the
        // failure reason is shown and the title takes the text_11 color. Every visibility set here
        // is set again in the else branch, because recycled holders keep their previous state.
        if (datas.isFailure() == 1) {
            holder.llPrices.setVisibility(View.GONE);
            holder.tvInvalidDesc.setVisibility(View.VISIBLE);
            holder.goodsSpec.setVisibility(View.GONE);
            holder.tvInvalidDesc.setText(data.getFailureReason() + "");
            holder.tvInvalid.setVisibility(View.VISIBLE);
            holder.ivSelect.setVisibility(View.INVISIBLE);
            holder.tvGiftDesc.setVisibility(View.GONE);
            holder.llSpec.setVisibility(View.GONE);
            holder.tvOriginalPriceDesc.setVisibility(View.GONE);
            holder.goodsName.setTextColor(context.getResources().getColor(R.color.text_11));
        } else {
            holder.llSpec.setVisibility(View.VISIBLE);
            holder.llPrices.setVisibility(View.VISIBLE);
            holder.tvInvalidDesc.setVisibility(View.GONE);
            // 普通商品显示品规
            if (datas.getCartEnum().equals(GoodsTypeEnum.GOODS.getType())) {
                holder.goodsSpec.setVisibility(View.VISIBLE);
            } else if (datas.getCartEnum().equals(GoodsTypeEnum.AGRICULTURAL.getType())) {
                holder.goodsSpec.setVisibility(View.GONE);
            }
            holder.tvInvalid.setVisibility(View.GONE);
            holder.ivSelect.setVisibility(View.VISIBLE);
            holder.tvGiftDesc.setVisibility(View.VISIBLE);
            holder.tvOriginalPriceDesc.setVisibility(View.VISIBLE);
            holder.goodsName.setTextColor(context.getResources().getColor(R.color.text_10));
        }
        //折扣价格
        if (data.getMarketPrice() > 0 && data.getMarketPrice() != data.getSellPrice()) {
            holder.tvOldPrices.setVisibility(View.VISIBLE);
            holder.tvOldPrices.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            holder.tvOldPrices.setText("¥" + String.format("%.2f", data.getMarketPrice()));
            // The "contains N full-price items" note needs the row to be selected and at least one
            // item not covered by the discount.
            if (data.isSelect() && data.getNoDiscountQuantity() > 0) {
                holder.tvOriginalPriceDesc.setVisibility(View.VISIBLE);
                holder.tvOriginalPriceDesc.setText("含" + data.getNoDiscountQuantity() + "件原价商品");
            } else {
                holder.tvOriginalPriceDesc.setVisibility(View.GONE);
            }
        } else {
            holder.tvOldPrices.setVisibility(View.GONE);
            holder.tvOriginalPriceDesc.setVisibility(View.GONE);
        }


        //赠品说明信息
        if (datas.isFailure() != 1 && EmptyUtils.INSTANCE.isNotEmpty(datas.getGoodsCarGoodsList().get(position).getCartGoodsGiftInfo())) {
            // Gift type 0 is an automatic gift per item and shows the buyGifts text as is; any
            // other type is a threshold gift built from the gifts list.
            if (datas.getGoodsCarGoodsList().get(position).getCartGoodsGiftInfo().getActivityGiftType() == 0) {
                //自动赠送显示每件赠送的信息
                if (EmptyUtils.INSTANCE.isNotEmpty(datas.getGoodsCarGoodsList().get(position).getCartGoodsGiftInfo().getBuyGifts())) {
                    holder.tvGiftDesc.setVisibility(View.VISIBLE);
                    String buyGift = datas.getGoodsCarGoodsList().get(position).getCartGoodsGiftInfo().getBuyGifts();
                    String subBuyGift = buyGift.substring(0, buyGift.length());
                    holder.tvGiftDesc.setText("赠: " + subBuyGift);
                } else {
                    holder.tvGiftDesc.setVisibility(View.GONE);
                }
            } else {
                //显示满赠信息
                String activityGiftContent = "";
                //满的赠品
                if (EmptyUtils.INSTANCE.isNotEmpty(datas.getGoodsCarGoodsList().get(position).getCartGoodsGiftInfo().getGifts())) {
                    // Each gift title gets " x1," appended; for gifts A and B this gives "A x1,B
                    // x1,", and the trailing comma is then cut so the label reads "赠: A x1,B x1".
                    for (int j = 0; j < datas.getGoodsCarGoodsList().get(position).getCartGoodsGiftInfo().getGifts().size(); j++) {
                        activityGiftContent = activityGiftContent + datas.getGoodsCarGoodsList().get(position).getCartGoodsGiftInfo().getGifts().get(j).getTitle() + " x1,";
                    }
                    //去掉末尾的逗号
                    String subActivityGiftContent = activityGiftContent.substring(0, activityGiftContent.length() - 1);
                    holder.tvGiftDesc.setVisibility(View.VISIBLE);
                    holder.tvGiftDesc.setText("赠: " + subActivityGiftContent);
                } else {
                    holder.tvGiftDesc.setVisibility(View.GONE);
                }
            }
        } else {
            holder.tvGiftDesc.setVisibility(View.GONE);
        }

        //限购
        if (!TextUtils.isEmpty(data.getActivitSummary())) {
            holder.tvLimitBuy.setText(data.getActivitSummary());
            holder.tvLimitBuy.setVisibility(View.VISIBLE);
        } else {
            holder.tvLimitBuy.setVisibility(View.GONE);
        }
        //活动信息
        if (data.getPointActivity() == null) {
            holder.mPointActivityContainerView.setVisibility(View.GONE);
        } else {
            holder.mPointActivityContainerView.setVisibility(View.VISIBLE);
            // A value of 0 means not joined: the button offers to join (code 17) and shows the
            // not-joined text; any other value offers cancel (code 16) and shows the joined text.
            if (data.getPointActivity().isJoinPoint() == 0) {//未参与
                holder.tvJoin.setText("参加");
                holder.mPointActivityView.setText(data.getPointActivity().getActivityNotContent());
                holder.tvJoin.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        morelistener.onAdapterOnclick(data, 17, position, positionTag);
                    }
                });
            } else {//已参与
                holder.tvJoin.setText("取消");
                holder.mPointActivityView.setText(data.getPointActivity().getActivityContent());
                holder.tvJoin.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        morelistener.onAdapterOnclick(data, 16, position, positionTag);
                    }
                });
            }
        }

        //长按删除
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            // Returns true in all cases, so a long-press is consumed and never falls through to
            // the click listener, even outside edit mode where it does nothing.
            @Override
            public boolean onLongClick(View v) {
                if (datas.isEdit()) {
                    // The id is sent as a string to match onGoodsDelete's signature.
                    couponSelectListener.onGoodsDelete(String.valueOf(data.getId()));
                }
                return true;
            }
        });
        //商品详情
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Normal goods report code 15 so the listener can open details; agricultural goods
                // open their goods URL in a web page directly and call no listener.
                if (datas.getCartEnum().equals(GoodsTypeEnum.GOODS.getType())) {
                    morelistener.onAdapterOnclick(data, 15, position, positionTag);
                } else if (datas.getCartEnum().equals(GoodsTypeEnum.AGRICULTURAL.getType())) {
                    RouteUtils.INSTANCE.webActivity(data.getGoodsUrl(), "", "1").navigation();
                }
            }
        });

        holder.etSelectSum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the quantity field reports code 11 rather than editing in place.
                morelistener.onAdapterOnclick(data, 11, position, positionTag);
            }
        });


        //点击选中
        holder.ivSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The code sent reflects the current state: 8 asks to select an unselected row, 9
                // to deselect a selected one; the row's flag itself is not changed here.
                if (!data.isSelect()) {
                    morelistener.onAdapterOnclick(data, 8, position, positionTag);
                } else {
                    morelistener.onAdapterOnclick(data, 9, position, positionTag);
                }
            }
        });
        //增加数量
        holder.ivAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                morelistener.onAdapterOnclick(data, 5, position, positionTag);
            }
        });
        //减少数量
        holder.llReduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                morelistener.onAdapterOnclick(data, 6, position, positionTag);
            }
        });
        //点击品规
        holder.goodsSpec.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                morelistener.onAdapterOnclick(data, 7, position, positionTag);
            }
        });

    }

    @Override
    public int getItemCount() {
        // Row count comes straight from the group's goods list, so both the data and its list must
        // be non-null.
        return datas.getGoodsCarGoodsList().size();
    }

    /**
     * Looks up every row view once when the holder is created, so binding does no view searches.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView goodsName;//商品名称
        TextView goodsSpec;//商品规格
        TextView goodPrice;//商品价格
        EditText etSelectSum;//购买数量
        TextView tvLimitBuy;//限购
        TextView tvInvalid;//失效标识
        TextView tvInvalidDesc;//失效原因
        TextView tvOldPrices;//市场价
        TextView tvOriginalPriceDesc;//原价商品说明
        RoundOrRectangleImageView riGoodsImage;
        ImageView ivReduce, ivAdd, ivSelect;
        LinearLayout llReduce, llPrices, llSpec;
        TextView tvGiftDesc, tvReduceMoneyDesc;  //赠品描述
        View mPointActivityContainerView;
        TextView mPointActivityView;
        TextView tvJoin;

        public ViewHolder(View itemView) {
            super(itemView);
            etSelectSum = itemView.findViewById(R.id.etSelectSum);
            goodsName = itemView.findViewById(R.id.tvTitle);
            goodsSpec = itemView.findViewById(R.id.tvRule);
            goodPrice = itemView.findViewById(R.id.tvSalePrice);
            tvInvalidDesc = itemView.findViewById(R.id.tvInvalidDesc);
            llPrices = itemView.findViewById(R.id.llPrices);
            tvGiftDesc = itemView.findViewById(R.id.tvGiftDesc);
            riGoodsImage = itemView.findViewById(R.id.riGoodsImage);
            ivReduce = itemView.findViewById(R.id.ivReduce);
            llReduce = itemView.findViewById(R.id.llReduce);
            ivAdd = itemView.findViewById(R.id.ivAdd);
            tvLimitBuy = itemView.findViewById(R.id.tvLimitBuy);
            tvInvalid = itemView.findViewById(R.id.tvInvalid);
            tvOldPrices = itemView.findViewById(R.id.tvOldPrices);
            tvOriginalPriceDesc = itemView.findViewById(R.id.tvOriginalPriceDesc);
            ivSelect = itemView.findViewById(R.id.ivSelect);
            mPointActivityContainerView = itemView.findViewById(R.id.mPointActivityContainerView);
            mPointActivityView = itemView.findViewById(R.id.mPointActivityView);
            tvJoin = itemView.findViewById(R.id.tvJoin);
            // The spec container's id is rlSpec although it is held as a LinearLayout.
            llSpec = itemView.findViewById(R.id.rlSpec);
            tvReduceMoneyDesc = itemView.findViewById(R.id.tvReduceMoneyDesc);
        }
    }
}
