/*
 * Binds the user's coupons to list rows showing seller name and logo, goods title, paid amount,
 * quantity, a status label and an icon for the coupon kind. The status label is picked from the
 * numeric type code and the icon from the classify code. A tap on the seller name is passed to
 * OnMoreStateChangeListener with the coupon and flag 5, and addData appends further pages.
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
import com.alnorex.manji.entity.MyCoupon;
import com.alnorex.manji.views.RoundOrRectangleImageView;
import com.kotlin.base.utils.GlideUtils;

import java.util.List;

public class CouponAdapter extends MyBaseAdapter<MyCoupon> {

    private Context context;
    List<MyCoupon> datas;

    public CouponAdapter(List<MyCoupon> datas, Context context) {
        super(datas, context);
        this.context = context;
        this.datas = datas;
    }


    /**
     * Must be set before a seller name is tapped, because the click handler calls it without a
     * null check.
     */
    OnMoreStateChangeListener morelistener;

    public interface OnMoreStateChangeListener {
        /**
         * flag tells the caller which action was taken; this adapter only sends 5.
         */
        void onAdapterOnclick(MyCoupon myOrderType, int flag);
    }

    public void setonAdapterOnclick(OnMoreStateChangeListener morelistener) {
        this.morelistener = morelistener;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        View view = convertView;
        if (convertView == null || convertView.getTag() != holder) {
            view = LayoutInflater.from(context).inflate(R.layout.listview_item_mycoupon, null);
            holder = new ViewHolder();
            holder.name = (TextView) view.findViewById(R.id.tv_name);
            holder.price = (TextView) view.findViewById(R.id.tv_price);
            holder.num = (TextView) view.findViewById(R.id.tv_num);
            holder.img = (RoundOrRectangleImageView) view.findViewById(R.id.iv_img);
            holder.iv_coupons_type = (ImageView) view.findViewById(R.id.iv_coupons_type);
            holder.stateimg = (ImageView) view.findViewById(R.id.iv_stateimg);
            holder.state = (TextView) view.findViewById(R.id.tv_state);
            holder.titleName = view.findViewById(R.id.tv_Tname);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        final MyCoupon in = datas.get(position);


        // Maps type codes to labels: 2 and 3 share the completed label, while 0 and any unlisted
        // code use the fallback label. For example, type 12 shows the refund-finished label and
        // type 7 shows the fallback.
        switch (in.getType()) {
            case 9://已取消
                holder.state.setText("已取消");
                break;
            case 0://其他
                holder.state.setText("其它");
                break;
            case 3://交易成功
            case 2://交易成功
                holder.state.setText("交易完成");
                break;
            case 1://待付款
                holder.state.setText("待付款");
                break;
            case 10://已锁定
                holder.state.setText("已锁定");
                break;
            case 12://退款完成
                holder.state.setText("退款完成");
                break;
            default:
                holder.state.setText("其它");
                break;
        }

        // Only classify values 1 and 2 set the kind icon; for any other value the icon's
        // visibility and image are left as they were.
        switch (in.getClassify()) {

            case 1://消费券
                holder.iv_coupons_type.setVisibility(View.VISIBLE);
                holder.iv_coupons_type.setImageResource(R.mipmap.xiaofeiquan);
                break;
            case 2://套餐券
                holder.iv_coupons_type.setVisibility(View.VISIBLE);
                holder.iv_coupons_type.setImageResource(R.mipmap.taocanquan);
                break;
        }

        holder.name.setText(in.getSellerName());
        // Amount and quantity are shown as plain string conversions, with no currency sign or
        // formatting.
        holder.price.setText(in.getRealAmount() + "");

        holder.num.setText(in.getQuantity() + "");

        holder.titleName.setText(in.getGoodsTitle());
        // The logo uses the default image both while loading and on error.
        GlideUtils.INSTANCE.display(context, in.getSellerLogo(),
                holder.img, R.drawable.ic_default, R.drawable.ic_default);
        holder.name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                morelistener.onAdapterOnclick(in, 5);
            }
        });


        return view;
    }

    /**
     * Null input is ignored; otherwise the items are appended to this class's list reference, the
     * rows are redrawn, and that same list is returned.
     */
    @Override
    public List<MyCoupon> addData(List<MyCoupon> datas) {
        if (datas != null) {
            this.datas.addAll(datas);
            notifyDataSetChanged();
        }
        return this.datas;
    }

    class ViewHolder {
        RoundOrRectangleImageView img;
        ImageView stateimg;
        ImageView iv_coupons_type;
        TextView name;
        TextView price;
        TextView num;
        TextView state;
        TextView titleName;
    }

}
