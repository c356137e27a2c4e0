/*
 * Shows a user's coupons in a RecyclerView where every row uses the same one of three layouts,
 * picked by the type given to the constructor: 1 for not-used, 2 for used and 3 for expired
 * coupons. getItemViewType returns that type for all rows, onCreateViewHolder inflates the
 * matching layout and holder, and onBindViewHolder fills the holder from the VoucherListBean at
 * that position. Each bound row gets a background chosen by coupon_type, a bottom gap if it is the
 * last row, and a limitation text that is cut short when long. An arrow on the row toggles the
 * full text and spins through a rotation posted to the handler, and setList swaps in new data
 * after construction.
 */
package com.alnorex.manji.adapter;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alnorex.manji.R;
import com.alnorex.manji.entity.UserVoucherListGetBean;
import com.kotlin.base.utils.DateUtils;
import com.kotlin.base.utils.EmptyUtils;
import com.kotlin.base.utils.XLog;

import java.util.List;

public class ExpiredDatilAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Backing list that bind reads by adapter position and getItemCount counts, so it has to be
     * non-null from the constructor onward.
     */
    List<UserVoucherListGetBean.DataBean.VoucherListBean> data;
    private Context context;
    /**
     * Layout type shared by every row (1, 2 or 3), fixed at construction.
     */
    private int type_;
    /**
     * Created in the constructor, so it posts to the looper of the thread that builds the adapter;
     * all arrow rotations run through it.
     */
    private Handler handler;

    /**
     * Always replaces the stored context, but only a list that EmptyUtils calls non-empty replaces
     * data and triggers a full rebind; an empty list leaves the old rows on screen.
     */
    public void setList(List<UserVoucherListGetBean.DataBean.VoucherListBean> list, Context context) {
        this.context = context;
        if (EmptyUtils.INSTANCE.isNotEmpty(list)) {
            this.data = list;
            notifyDataSetChanged();
        }
    }

    /**
     * The list is stored as given rather than copied, so later changes to the caller's list show
     * up on the next bind or size query.
     */
    public ExpiredDatilAdapter(List<UserVoucherListGetBean.DataBean.VoucherListBean> datas, int type, Context context) {
        this.context = context;
        type_ = type;
        this.data = datas;
        handler = new Handler();

    }

    /**
     * The second parameter is handed to getItemViewType, which ignores it and returns type_, so
     * the inflated layout depends only on the constructor's type. Each layout is inflated with the
     * parent for its layout params but not attached, since RecyclerView attaches it itself.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        int type = getItemViewType(position);
        View view;
        if (type == 1) {
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.user_item_not_used_mycoupon, viewGroup, false);
            return new NotUseViewHolder(view);
        } else if (type == 2) {
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.user_item_used_mycoupon, viewGroup, false);
            return new UsedViewHolder(view);
        } else if (type == 3) {
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.user_item_expired_mycoupon, viewGroup, false);
            return new ExpiredViewHolder(view);
        }
        return null;
    }

    /**
     * Marked for API 16 because View.setBackground needs that level. Dispatches on the holder
     * class, which onCreateViewHolder chose from type_, and each branch looks up the bean at
     * position again for every field.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {

        if (viewHolder instanceof NotUseViewHolder) {
            final NotUseViewHolder notUseViewHolder = (NotUseViewHolder) viewHolder;

            // coupon_type 3 and 6 get their own backgrounds and any other value falls back to a
            // default; the used and expired branches below make the same three-way choice with
            // their own drawables.
            if (data.get(position).getCoupon_type() == 3) {
                notUseViewHolder.llBg.setBackground(context.getResources().getDrawable(R.drawable.user_coupon_bg));
            } else if (data.get(position).getCoupon_type() == 6) {
                notUseViewHolder.llBg.setBackground(context.getResources().getDrawable(R.drawable.coupon_discount));
            } else {
                notUseViewHolder.llBg.setBackground(context.getResources().getDrawable(R.drawable.user_coupon_bg_default));
            }

            // Only the last row gets a 30px bottom margin, so the list ends with a gap. Other rows
            // have the bottom margin cleared, since recycled holders keep their last params.
            if (position == data.size() - 1) {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.setMargins(0, 0, 0, 30);
                notUseViewHolder.itemView.setLayoutParams(params);
            } else {
                // Both the LinearLayout.LayoutParams set on a former last row and RecyclerView's
                // own params extend MarginLayoutParams, so this cast holds.
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) notUseViewHolder.itemView.getLayoutParams();
                params.bottomMargin = 0;
                notUseViewHolder.itemView.setLayoutParams(params);
            }
            // A zero amount with a nonzero discount marks a discount coupon: the discount is shown
            // followed by 折 and tv is hidden, e.g. amount 0.0 and discount 8.5 give "8.5折". Any
            // other mix shows the amount, so amount 0.0 with discount 0.0 shows "0.0".
            if (data.get(position).getAmount() == 0.0 && data.get(position).getDiscount() != 0.0) {
                notUseViewHolder.couponPriceText.setText(data.get(position).getDiscount() + "折");
                notUseViewHolder.tv.setVisibility(View.GONE);
            } else {
                notUseViewHolder.tv.setVisibility(View.VISIBLE);
                notUseViewHolder.couponPriceText.setText("" + data.get(position).getAmount());
                notUseViewHolder.couponPriceText.setVisibility(View.VISIBLE);
            }
            notUseViewHolder.couponSumText.setText(data.get(position).getRule());
            String time = data.get(position).getTime();
            // Cleared first so a recycled holder does not keep an earlier row's label when this
            // row has no time or is far from its end.
            notUseViewHolder.couponShopStateText.setText("");
            if (EmptyUtils.INSTANCE.isNotEmpty(time)) {
                // The parsed value is compared against System.currentTimeMillis, so it is treated
                // as epoch milliseconds.
                long couponTime = DateUtils.INSTANCE.getTime(time, "yyyy/MM/dd HH:mm:ss");
                long now = System.currentTimeMillis();
                XLog.i("time---", couponTime + "---" + now);
                // Labels coupons whose time is at most 24 hours (86,400,000 ms) ahead, and past
                // times too since their difference is negative: a time 20 hours ahead gives
                // 72,000,000 ms and gets the label, one 25 hours ahead gives 90,000,000 ms and
                // does not.
                if (couponTime - now <= 1000 * 60 * 60 * 24) {
                    notUseViewHolder.couponShopStateText.setText("(即将过期)");
                }
            }
            // A blank shop name removes the view with GONE here, while the used and expired rows
            // use INVISIBLE and keep its space.
            if (EmptyUtils.INSTANCE.isEmpty(data.get(position).getShopName())) {
                notUseViewHolder.couponShopNameText.setVisibility(View.GONE);

            } else {
                notUseViewHolder.couponShopNameText.setVisibility(View.VISIBLE);
                notUseViewHolder.couponShopNameText.setText(data.get(position).getShopName());

            }
            notUseViewHolder.couponShopTimeText.setText(data.get(position).getEffectiveDate());
            String msg = data.get(position).getLimitation();
            // Text longer than 9 characters goes in full to the detail view and is shown here as
            // its first 7 characters plus "...", so a 12-character text becomes 10 characters; the
            // arrow appears and the detail view's visibility is left as it was, for the arrow to
            // toggle. Text of 9 or fewer characters, or empty, is shown whole with the arrow and
            // detail hidden.
            if (EmptyUtils.INSTANCE.isNotEmpty(msg) && msg.length() > 9) {
                notUseViewHolder.couponUsedTextDetail.setText(msg);
                msg = msg.substring(0, 7) + "...";
                notUseViewHolder.ivArrow.setVisibility(View.VISIBLE);
            } else {
                notUseViewHolder.ivArrow.setVisibility(View.GONE);
                notUseViewHolder.couponUsedTextDetail.setVisibility(View.GONE);
            }
            notUseViewHolder.couponUsedText.setText(msg);
            ((NotUseViewHolder) viewHolder).position = position;
            // A new listener is set on every bind, replacing the one from the holder's previous
            // row. A click flips the detail view at once, while the matching rotation is posted to
            // the handler and starts on a later pass of its loop.
            notUseViewHolder.ivArrow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (notUseViewHolder.couponUsedTextDetail.getVisibility() == View.VISIBLE) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                // Closing turn from 180 back to 0 degrees about the arrow's centre
                                // over 150 ms; fillAfter keeps the final angle once the animation
                                // ends.
                                RotateAnimation rotate =
                                        new RotateAnimation(180, 0, Animation.RELATIVE_TO_SELF, 0.5f,
                                                Animation.RELATIVE_TO_SELF, 0.5f);
                                LinearInterpolator lin = new LinearInterpolator();
                                rotate.setInterpolator(lin);
                                rotate.setDuration(150);
                                rotate.setRepeatCount(0);
                                rotate.setFillAfter(true);
                                notUseViewHolder.ivArrow.setAnimation(rotate);
                                notUseViewHolder.ivArrow.startAnimation(rotate);

                            }
                        });
                        notUseViewHolder.couponUsedTextDetail.setVisibility(View.GONE);
                    } else {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                // Opening turn from 0 to 180 degrees, the reverse of the closing
                                // turn, so the arrow swings back and forth between the two angles.
                                RotateAnimation rotate =
                                        new RotateAnimation(0, 180, Animation.RELATIVE_TO_SELF, 0.5f,
                                                Animation.RELATIVE_TO_SELF, 0.5f);
                                LinearInterpolator lin = new LinearInterpolator();
                                rotate.setInterpolator(lin);
                                rotate.setDuration(150);
                                rotate.setRepeatCount(0);
                                rotate.setFillAfter(true);
                                notUseViewHolder.ivArrow.setAnimation(rotate);
                                notUseViewHolder.ivArrow.startAnimation(rotate);

                            }
                        });
                        notUseViewHolder.couponUsedTextDetail.setVisibility(View.VISIBLE);
                    }
                }
            });
        } else if (viewHolder instanceof UsedViewHolder) {
            final UsedViewHolder usedViewHolder = (UsedViewHolder) viewHolder;

            // Same background choice as the not-used branch, using the used drawables.
            if (data.get(position).getCoupon_type() == 3) {
                usedViewHolder.llBg.setBackground(context.getResources().getDrawable(R.drawable.user_coupon_bg_used_default));
            } else if (data.get(position).getCoupon_type() == 6) {
                usedViewHolder.llBg.setBackground(context.getResources().getDrawable(R.drawable.coupon_discount_use));
            } else {
                usedViewHolder.llBg.setBackground(context.getResources().getDrawable(R.drawable.user_coupon_bg_used));
            }

            if (position == data.size() - 1) {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.setMargins(0, 0, 0, 30);
                usedViewHolder.itemView.setLayoutParams(params);
            } else {
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) usedViewHolder.itemView.getLayoutParams();
                params.bottomMargin = 0;
                usedViewHolder.itemView.setLayoutParams(params);
            }
            // Used rows always show the amount; there is no discount branch here.
            usedViewHolder.usedPriceText.setText("" + data.get(position).getAmount());
            usedViewHolder.usedSumText.setText(data.get(position).getRule());
            if (EmptyUtils.INSTANCE.isEmpty(data.get(position).getShopName())) {
                usedViewHolder.usedShopText.setVisibility(View.INVISIBLE);
            } else {
                usedViewHolder.usedShopText.setVisibility(View.VISIBLE);
                usedViewHolder.usedShopText.setText(data.get(position).getShopName());
            }
            usedViewHolder.usedTimeText.setText(data.get(position).getEffectiveDate());
            String msg = data.get(position).getLimitation();
            if (EmptyUtils.INSTANCE.isNotEmpty(msg) && msg.length() > 9) {
                usedViewHolder.couponUsedTextDetail.setText(msg);
                msg = msg.substring(0, 7) + "...";
                usedViewHolder.ivArrow.setVisibility(View.VISIBLE);
            } else {
                usedViewHolder.ivArrow.setVisibility(View.GONE);
                usedViewHolder.couponUsedTextDetail.setVisibility(View.GONE);
            }
            usedViewHolder.usedStateText.setText(msg);
            // Same toggle as in the not-used rows, but closing turns 0 to 180 and opening turns
            // 180 to 360, so each click adds another half turn in the same direction instead of
            // swinging back.
            usedViewHolder.ivArrow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (usedViewHolder.couponUsedTextDetail.getVisibility() == View.VISIBLE) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                RotateAnimation rotate =
                                        new RotateAnimation(0, 180, Animation.RELATIVE_TO_SELF, 0.5f,
                                                Animation.RELATIVE_TO_SELF, 0.5f);
                                LinearInterpolator lin = new LinearInterpolator();
                                rotate.setInterpolator(lin);
                                rotate.setDuration(150);
                                rotate.setRepeatCount(0);
                                rotate.setFillAfter(true);
                                usedViewHolder.ivArrow.setAnimation(rotate);
                                usedViewHolder.ivArrow.startAnimation(rotate);
                            }
                        });
                        usedViewHolder.couponUsedTextDetail.setVisibility(View.GONE);
                    } else {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                RotateAnimation rotate =
                                        new RotateAnimation(180, 360, Animation.RELATIVE_TO_SELF, 0.5f,
                                                Animation.RELATIVE_TO_SELF, 0.5f);
                                LinearInterpolator lin = new LinearInterpolator();
                                rotate.setInterpolator(lin);
                                rotate.setDuration(150);
                                rotate.setRepeatCount(0);
                                rotate.setFillAfter(true);
                                usedViewHolder.ivArrow.setAnimation(rotate);
                                usedViewHolder.ivArrow.startAnimation(rotate);

                            }
                        });
                        usedViewHolder.couponUsedTextDetail.setVisibility(View.VISIBLE);
                    }
                }
            });
        } else if (viewHolder instanceof ExpiredViewHolder) {

            // Expired rows mirror the used rows field for field, with their own drawables and view
            // ids.
            final ExpiredViewHolder expiredViewHolder = (ExpiredViewHolder) viewHolder;

            if (data.get(position).getCoupon_type() == 3) {
                expiredViewHolder.llBg.setBackground(context.getResources().getDrawable(R.drawable.user_coupon_expired_bg_default));
            } else if (data.get(position).getCoupon_type() == 6) {
                expiredViewHolder.llBg.setBackground(context.getResources().getDrawable(R.drawable.coupon_discount_expired));
            } else {
                expiredViewHolder.llBg.setBackground(context.getResources().getDrawable(R.drawable.user_coupon_expired_bg));
            }


            if (position == data.size() - 1) {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.setMargins(0, 0, 0, 30);
                expiredViewHolder.itemView.setLayoutParams(params);
            } else {
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) expiredViewHolder.itemView.getLayoutParams();
                params.bottomMargin = 0;
                expiredViewHolder.itemView.setLayoutParams(params);
            }
            expiredViewHolder.expiredPriceText.setText("" + data.get(position).getAmount());
            expiredViewHolder.expiredSumText.setText(data.get(position).getRule());
            if (EmptyUtils.INSTANCE.isEmpty(data.get(position).getShopName())) {
                expiredViewHolder.expiredShopText.setVisibility(View.INVISIBLE);
            } else {
                expiredViewHolder.expiredShopText.setVisibility(View.VISIBLE);
                expiredViewHolder.expiredShopText.setText(data.get(position).getShopName());
            }
            expiredViewHolder.expiredTimeText.setText(data.get(position).getEffectiveDate());
            String msg = data.get(position).getLimitation();
            if (EmptyUtils.INSTANCE.isNotEmpty(msg) && msg.length() > 9) {
                expiredViewHolder.couponUsedTextDetail.setText(msg);
                msg = msg.substring(0, 7) + "...";
                expiredViewHolder.ivArrow.setVisibility(View.VISIBLE);
            } else {
                expiredViewHolder.ivArrow.setVisibility(View.GONE);
                expiredViewHolder.couponUsedTextDetail.setVisibility(View.GONE);
            }
            expiredViewHolder.expiredStateText.setText(msg);
            // Uses the same angles as the used rows: 0 to 180 on closing and 180 to 360 on
            // opening.
            expiredViewHolder.ivArrow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (expiredViewHolder.couponUsedTextDetail.getVisibility() == View.VISIBLE) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                RotateAnimation rotate =
                                        new RotateAnimation(0, 180, Animation.RELATIVE_TO_SELF, 0.5f,
                                                Animation.RELATIVE_TO_SELF, 0.5f);
                                LinearInterpolator lin = new LinearInterpolator();
                                rotate.setInterpolator(lin);
                                rotate.setDuration(150);
                                rotate.setRepeatCount(0);
                                rotate.setFillAfter(true);
                                expiredViewHolder.ivArrow.setAnimation(rotate);
                                expiredViewHolder.ivArrow.startAnimation(rotate);

                            }
                        });
                        expiredViewHolder.couponUsedTextDetail.setVisibility(View.GONE);
                    } else {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                RotateAnimation rotate =
                                        new RotateAnimation(180, 360, Animation.RELATIVE_TO_SELF, 0.5f,
                                                Animation.RELATIVE_TO_SELF, 0.5f);
                                LinearInterpolator lin = new LinearInterpolator();
                                rotate.setInterpolator(lin);
                                rotate.setDuration(150);
                                rotate.setRepeatCount(0);
                                rotate.setFillAfter(true);
                                expiredViewHolder.ivArrow.setAnimation(rotate);
                                expiredViewHolder.ivArrow.startAnimation(rotate);

                            }
                        });
                        expiredViewHolder.couponUsedTextDetail.setVisibility(View.VISIBLE);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Counts every bean in data; setList changes this count only when handed a non-empty list.
        return data.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Ignores position: every row shares type_, which also decides the layout in
        // onCreateViewHolder.
        return type_;
    }

    /**
     * Holder for the not-used layout; besides the shared views it has the price suffix tv and the
     * expiry label that the other two holders lack.
     */
    class NotUseViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout llBg;
        TextView couponPriceText;
        TextView tv;
        TextView couponSumText;
        TextView couponShopNameText;
        TextView couponShopStateText;
        TextView couponShopTimeText;
        TextView couponUsedText;
        TextView couponUsedTextDetail;
        ImageView ivArrow;

        int position;

        /**
         * Looks up each view once by id so binds skip findViewById; all three holders share the
         * ids ll_bg, coupon_shop_used_text_detail and coupon_arrow.
         */
        public NotUseViewHolder(View itemView) {
            super(itemView);
            llBg = itemView.findViewById(R.id.ll_bg);
            couponPriceText = itemView.findViewById(R.id.coupon_price_text);
            tv = itemView.findViewById(R.id.tv);
            couponSumText = itemView.findViewById(R.id.coupon_price_sum);
            couponShopNameText = itemView.findViewById(R.id.coupon_shop_name_text);
            couponShopStateText = itemView.findViewById(R.id.coupon_shop_state_text);
            couponShopTimeText = itemView.findViewById(R.id.coupon_shop_time_text);
            couponUsedText = itemView.findViewById(R.id.coupon_shop_used_text);
            couponUsedTextDetail = itemView.findViewById(R.id.coupon_shop_used_text_detail);
            ivArrow = itemView.findViewById(R.id.coupon_arrow);
        }
    }

    /**
     * Holder for the used layout, where usedStateText carries the limitation text.
     */
    class UsedViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout llBg;
        TextView usedPriceText;
        TextView usedSumText;
        TextView usedShopText;
        TextView usedTimeText;
        TextView usedStateText;
        TextView couponUsedTextDetail;
        ImageView ivArrow;

        public UsedViewHolder(View itemView) {
            super(itemView);
            llBg = itemView.findViewById(R.id.ll_bg);
            usedPriceText = itemView.findViewById(R.id.used_price_text);
            usedSumText = itemView.findViewById(R.id.used_sum_text);
            usedShopText = itemView.findViewById(R.id.used_shop_name);
            usedTimeText = itemView.findViewById(R.id.used_shop_time);
            usedStateText = itemView.findViewById(R.id.used_shop_state);
            couponUsedTextDetail = itemView.findViewById(R.id.coupon_shop_used_text_detail);
            ivArrow = itemView.findViewById(R.id.coupon_arrow);
        }
    }

    /**
     * Holder for the expired layout, where expiredStateText carries the limitation text as in the
     * used holder.
     */
    class ExpiredViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout llBg;
        TextView expiredPriceText;
        TextView expiredSumText;
        TextView expiredShopText;
        TextView expiredTimeText;
        TextView expiredStateText;
        TextView couponUsedTextDetail;
        ImageView ivArrow;

        public ExpiredViewHolder(View itemView) {
            super(itemView);
            llBg = itemView.findViewById(R.id.ll_bg);
            expiredPriceText = itemView.findViewById(R.id.expired_price_text);
            expiredSumText = itemView.findViewById(R.id.expired_sum_text);
            expiredShopText = itemView.findViewById(R.id.expired_shop_text);
            expiredTimeText = itemView.findViewById(R.id.expired_time_text);
            expiredStateText = itemView.findViewById(R.id.expired_state_text);
            couponUsedTextDetail = itemView.findViewById(R.id.coupon_shop_used_text_detail);
            ivArrow = itemView.findViewById(R.id.coupon_arrow);
        }
    }
}
