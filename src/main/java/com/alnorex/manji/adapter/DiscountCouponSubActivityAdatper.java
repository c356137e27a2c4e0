/*
 * Lists a shop's vouchers in a sub-screen of the discount coupon view, one row per voucher, with
 * only the rule text filled in. The adapter keeps the list passed to its constructor by reference.
 * It has no method to replace that list, so the row count follows changes made to it.
 */
package com.alnorex.manji.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.alnorex.manji.R;
import com.alnorex.manji.entity.ShopGoodsActivityListGetBean;

import java.util.List;

public class DiscountCouponSubActivityAdatper extends RecyclerView.Adapter<DiscountCouponSubActivityAdatper.ViewHolder> {

    private List<ShopGoodsActivityListGetBean.DatasBean.VoucherListBean> mDatas = null;

    public DiscountCouponSubActivityAdatper(List<ShopGoodsActivityListGetBean.DatasBean.VoucherListBean> datas) {
        this.mDatas = datas;
    }

    @Override
    public DiscountCouponSubActivityAdatper.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listview_discount_coupon_sub_activity_item, parent, false);
        DiscountCouponSubActivityAdatper.ViewHolder holder = new
                DiscountCouponSubActivityAdatper.ViewHolder(view);

        return holder;
    }

    /**
     * Each bind writes the voucher's rule into the shop-name text view, which is the only view
     * whose content changes with the data.
     */
    @Override
    public void onBindViewHolder(DiscountCouponSubActivityAdatper.ViewHolder holder, int position) {

        ShopGoodsActivityListGetBean.DatasBean.VoucherListBean info = mDatas.get(position);
        holder.couponShopNameText.setText(info.getRule());
    }

    @Override
    public int getItemCount() {
        // The list is read directly, so a null list passed to the constructor makes this call
        // throw.
        return mDatas.size();

    }

    class ViewHolder extends RecyclerView.ViewHolder {

        TextView couponPriceText;
        TextView couponSumText;
        TextView couponShopNameText;
        TextView couponShopStateText;
        TextView couponShopTimeText;
        TextView couponUsedText;
        Button btnUse;

        /**
         * The holder looks up all of the row layout's coupon views by id when it is created, so
         * each bind only needs the saved references.
         */
        public ViewHolder(View itemView) {
            super(itemView);

            couponPriceText = (TextView) itemView.findViewById(R.id.coupon_price_text);
            couponSumText = (TextView) itemView.findViewById(R.id.coupon_price_sum);
            couponShopNameText = (TextView) itemView.findViewById(R.id.coupon_shop_name_text);
            couponShopStateText = (TextView) itemView.findViewById(R.id.coupon_shop_state_text);
            couponShopTimeText = (TextView) itemView.findViewById(R.id.coupon_shop_time_text);
            couponUsedText = (TextView) itemView.findViewById(R.id.coupon_shop_used_text);
            btnUse = (Button) itemView.findViewById(R.id.coupon_monment_btn);
        }
    }
}
