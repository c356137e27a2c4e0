/*
 * Shows a coupon summary with one inflated row for each condition entry passed to the constructor.
 * A gift-package line is added when the coupon amount is positive. Closing by the close icon, the
 * my-coupons button or a touch outside also finishes the hosting Activity. The my-coupons button
 * first opens UserCouponActivity, then dismisses and finishes the host.
 */
package com.alnorex.manji.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alnorex.manji.R;
import com.alnorex.manji.entity.InviteCouponBean;
import com.alnorex.manji.ui.consumptiontickets.UserCouponActivity;
import com.kotlin.base.utils.EmptyUtils;

import java.util.List;

public class InviteCouponDialog extends AlertDialog implements View.OnClickListener {

    private List<InviteCouponBean.DataBean.ConditionBean> data;

    public InviteCouponDialog(Activity context, int themeResId) {
        super(context, themeResId);
    }

    private int couponMoney = 0;

    /**
     * Main constructor; stores the host activity used for inflation, navigation and finishing, the
     * condition rows, and the amount shown in the gift line.
     */
    public InviteCouponDialog(Activity mContext, List<InviteCouponBean.DataBean.ConditionBean> data, int couponMoney) {
        this(mContext, R.style.CustomDialog);
        this.mContext = mContext;
        this.data = data;
        this.couponMoney = couponMoney;
    }

    private Activity mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_invite_coupon, null);
        ImageView tvMyCoupons = view.findViewById(R.id.tv_my_coupon);
        TextView tv_invite_friends = view.findViewById(R.id.tv_invite_friends);
        // The invite-friends text starts hidden, and onClick has no branch for its id.
        tv_invite_friends.setVisibility(View.GONE);
        LinearLayout ll_container = view.findViewById(R.id.ll_container);
        ImageView iv_dismiss = view.findViewById(R.id.iv_dismiss);
        LinearLayout ll_desc = view.findViewById(R.id.ll_desc);
        TextView tv_new_package = view.findViewById(R.id.tv_new_package);

        // A null or empty list leaves the container with no rows, while the rest of the dialog
        // still shows.
        if (data != null && data.size() > 0) {
            for (int i = 0; i < data.size(); i++) {
                View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_invite_coupon_list, null);
                TextView tv_coupon_money = itemView.findViewById(R.id.tv_coupon_money);
                TextView tv_use_condition = itemView.findViewById(R.id.tv_use_condition);
                TextView tv_coupon_style = itemView.findViewById(R.id.tv_coupon_style);
                TextView tv_title = itemView.findViewById(R.id.tv_title);
                TextView tv_time = itemView.findViewById(R.id.tv_time);

                // Each field is written only when EmptyUtils reports it non-empty; otherwise the
                // item layout's default text stays. The reduction is cast to int, so 20.5 shows as
                // "20".
                if (EmptyUtils.INSTANCE.isNotEmpty(data.get(i).getReduction())) {
                    tv_coupon_money.setText("" + (int) data.get(i).getReduction());
                }
                if (EmptyUtils.INSTANCE.isNotEmpty(data.get(i).getReach())) {
                    // Builds the condition line from reach and valid_day, e.g. reach 100 and
                    // valid_day 7 give "满100使用 (7天内有效)". Only reach is checked before valid_day is
                    // appended.
                    tv_use_condition.setText("满" + data.get(i).getReach() + "使用 (" + data.get(i).getValid_day() + "天内有效)");
                }
                if (EmptyUtils.INSTANCE.isNotEmpty(data.get(i).getCategoryName())) {
                    tv_title.setText("" + data.get(i).getCategoryName());
                }
                if (EmptyUtils.INSTANCE.isNotEmpty(data.get(i).getValidTime())) {
                    tv_time.setText("" + data.get(i).getValidTime());
                }
                if (EmptyUtils.INSTANCE.isNotEmpty(data.get(i).getCouponTag())) {
                    tv_coupon_style.setText("" + data.get(i).getCouponTag());
                }
                ll_container.addView(itemView);
            }
        }

        // A zero or negative amount leaves ll_desc at its layout visibility. A positive one such
        // as 30 is placed inside a font tag, rendered through Html.fromHtml, and ll_desc is made
        // visible.
        if (couponMoney > 0) {
            tv_new_package.setText(Html.fromHtml("恭喜您已获得<font size='50' color='#e60012' >" + couponMoney + "元</font>新人大礼包！"));
            ll_desc.setVisibility(View.VISIBLE);
        }

        getWindow().setFlags(32, 32);
        getWindow().setFlags(262144, 262144);

        setContentView(view);
        tvMyCoupons.setOnClickListener(this);
        tv_invite_friends.setOnClickListener(this);
        iv_dismiss.setOnClickListener(this);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // An outside touch closes the dialog, ends the host activity and returns true to consume
        // the event; every other event goes to the default handling.
        if (MotionEvent.ACTION_OUTSIDE == event.getAction()) {
            this.dismiss();
            mContext.finish();
            return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_my_coupon:
                // Launches the coupon list before dismissing and finishing the host, so the user
                // lands on the coupon screen rather than on the host.
                mContext.startActivity(new Intent(mContext, UserCouponActivity.class));
                dismiss();
                mContext.finish();
                break;
            case R.id.iv_dismiss:
                dismiss();
                mContext.finish();
                break;
            default:
                break;
        }
    }

}
