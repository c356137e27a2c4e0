/*
 * Binds store coupons into a RecyclerView. Each card shows the amount as a whole number, a "spend
 * at least N yuan" condition, a background that depends on whether the coupon is claimed, and a
 * type name. Taps report only the position through OnRecycleViewClickListener, which must be set
 * before the cards can be tapped. setList swaps in a new list only when that list is not empty.
 */
package com.alnorex.manji.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alnorex.manji.R;
import com.alnorex.manji.entity.ShopGoodsBaseBean;
import com.alnorex.manji.ui.listener.OnRecycleViewClickListener;
import com.kotlin.base.utils.EmptyUtils;

import java.util.ArrayList;
import java.util.List;

public class ShopHomeCouponAdapter extends RecyclerView.Adapter<ShopHomeCouponAdapter.ViewHolder> {
    /**
     * The empty list created here is replaced by the constructor argument, so the adapter works on
     * the caller's list.
     */
    public List<ShopGoodsBaseBean.DatasBean.VoucheList> datas = new ArrayList<>();
    private OnRecycleViewClickListener listener;
    private Context context;

    public ShopHomeCouponAdapter(Context mContext, List<ShopGoodsBaseBean.DatasBean.VoucheList> mDatas) {
        this.datas = mDatas;
        this.context = mContext;
    }

    public void setOnRecycleViewClickListener(OnRecycleViewClickListener listener) {
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflated against the parent with attachToRoot false, so the parent's layout params apply
        // but RecyclerView attaches the view itself.
        View v = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.listview_item_shop_home_coupon, viewGroup, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int position) {
        final ShopGoodsBaseBean.DatasBean.VoucheList info = datas.get(position);
        // The int cast drops any fractional part, so 20.0 shows as "20" and 9.9 as "9". The limit
        // on the next line is cut the same way.
        viewHolder.title.setText((int) info.getAmount() + "");
        viewHolder.subTitle.setText("满" + (int) info.getLimitationAmount() + "元可用");
        // Only 0 picks the unclaimed background; any other value picks the claimed one.
        if (info.getIsGet() == 0) {//未领取
            viewHolder.layBg.setBackgroundResource(R.mipmap.icon_coupon_draw_up);
        } else {
            viewHolder.layBg.setBackgroundResource(R.mipmap.icon_coupon_draw_down);
        }
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is the one captured at bind time.
                listener.onItemClick(view, position);
            }
        });
        //券类型：1 优惠券，2 折扣券
        if (info.getCouponType() == 1) {
            // Types other than 1 and 2 set no name, so a recycled holder keeps the previous card's
            // label.
            viewHolder.couponNameView.setText("优惠券");
        } else if (info.getCouponType() == 2) {
            viewHolder.couponNameView.setText("折扣券");
        }
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }


    /**
     * A null or empty list is ignored and the current cards stay. Otherwise the new list replaces
     * the old reference and everything is redrawn.
     */
    public void setList(List<ShopGoodsBaseBean.DatasBean.VoucheList> mList) {
        if (EmptyUtils.INSTANCE.isNotEmpty(mList)) {
            this.datas = mList;
            notifyDataSetChanged();
        }
    }

    /**
     * Looks up the card's views once per holder.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        TextView subTitle;
        TextView couponNameView;
        RelativeLayout layBg;

        public ViewHolder(View view) {
            super(view);
            layBg = (RelativeLayout) view.findViewById(R.id.lay_bg);
            title = (TextView) view.findViewById(R.id.tv_title);
            subTitle = (TextView) view.findViewById(R.id.tv_subtitle);
            couponNameView = view.findViewById(R.id.mNameView);
        }
    }
}
