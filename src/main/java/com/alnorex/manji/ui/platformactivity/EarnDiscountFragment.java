/*
 * Shows the invite-friends coupon page. When its view is built, it requests the activity details
 * through PlatformModel with action id 10, with itself as the listener. A reply with code 1 fills
 * the reward texts and appends one inflated row per condition to llContainer. bean holds the last
 * parsed reply and is read by the earn button, which returns early while the page is finishing or
 * no share detail has arrived.
 */
package com.alnorex.manji.ui.platformactivity;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.alnorex.manji.R;
import com.alnorex.manji.base.model.IBusinessResponseListener;
import com.alnorex.manji.entity.EarnDiscountBean;
import com.alnorex.manji.model.PlatformModel;
import com.kotlin.base.utils.EmptyUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class EarnDiscountFragment extends Fragment implements View.OnClickListener, IBusinessResponseListener<String> {
    private TextView tvTitle;
    private TextView tvMoney;
    private LinearLayout llContainer;
    private Button btEarn;
    /**
     * Null until the first action-10 reply arrives; the earn button checks this before using it.
     */
    private EarnDiscountBean bean;
    boolean flag = true;
    private PlatformModel model;
    private TextView tvPeopleMoney;
    private ImageView ivBack;
    /**
     * Set by the host activity before attachment; bindData falls back to the container's own
     * context when it is null.
     */
    private Context context;
    private LinearLayout llEarn;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = View.inflate(getActivity(), R.layout.activity_earn_discount, null);

        initView(view);
        return view;
    }


    private void initView(View v) {
        model = new PlatformModel(getActivity());
        // The request is sent before the views are looked up; the views are touched only in the
        // reply callback.
        model.CouponActivityDetails(10, this);
        ivBack = (ImageView) v.findViewById(R.id.iv_back);
        tvTitle = (TextView) v.findViewById(R.id.tv_title);
        tvMoney = (TextView) v.findViewById(R.id.tv_how_money);
        llContainer = (LinearLayout) v.findViewById(R.id.ll_container);
        btEarn = (Button) v.findViewById(R.id.bt_earn);
        tvPeopleMoney = (TextView) v.findViewById(R.id.tv_people_money);
        llEarn = (LinearLayout) v.findViewById(R.id.ll_earn_discount);
        initData();
    }


    private void initData() {
        tvTitle.setText("邀请好友, 赚优惠券");
        ivBack.setOnClickListener(this);
        btEarn.setOnClickListener(this);
    }

    public void setContext(Context context) {
        this.context = context;
    }


    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.iv_back) {
            getActivity().finish();
        } else if (i == R.id.bt_earn) {
            // Guards against taps arriving while the host activity is closing.
            if (getActivity() == null || getActivity().isFinishing()) {
                return;
            }

            // With no parsed reply or no share detail, the tap does nothing.
            if (bean == null || bean.getData().getShareDetail() == null) {
                return;
            }
        }
    }


    @Override
    public void onBusinessResponse(String result, int mActionId) {
        switch (mActionId) {
            case 1:
                try {
                    JSONObject jsonObject = new JSONObject(result);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 10:
                // The section becomes visible on any action-10 reply, even one whose code is not 1
                // or that fails to parse.
                llEarn.setVisibility(View.VISIBLE);
                Gson gson = new Gson();
                bean = gson.fromJson(result, EarnDiscountBean.class);
                if (bean == null) {
                    return;
                }
                // Only code 1 fills the views; other codes leave the section shown but unfilled.
                if (bean.getCode() == 1) {
                    bindData(bean.getData());
                }
                break;

            default:
                break;
        }
    }

    private void bindData(EarnDiscountBean.DataBean data) {
        if (EmptyUtils.INSTANCE.isNotEmpty(data.getCoupon_money())) {
            tvMoney.setText("赚" + data.getCoupon_money() + "元");
        }

        if (EmptyUtils.INSTANCE.isNotEmpty(data.getPeople_money())) {
            tvPeopleMoney.setText("还可助好友获得" + data.getPeople_money() + "元新人大礼包");
        }

        // Without conditions, the two reward texts are set but no rows are added.
        if (data.getCondition() == null) {
            return;
        }
        // Rows are appended without clearing llContainer, so each bound reply adds a full new set
        // of rows.
        for (int i = 0; i < data.getCondition().size(); i++) {

            View view = View.inflate(context != null ? context : llContainer.getContext(), R.layout.item_earn_discount, null);
            TextView tvMoney = (TextView) view.findViewById(R.id.tv_coupon);
            TextView tvStyle = (TextView) view.findViewById(R.id.tv_coupon_style);
            TextView limit = (TextView) view.findViewById(R.id.tv_title);

            TextView full = (TextView) view.findViewById(R.id.tv_full_money);


            // The reduction text is set only when reach is non-empty; an empty reach leaves the
            // row's default text.
            if (EmptyUtils.INSTANCE.isNotEmpty(data.getCondition().get(i).getReach())) {
                tvMoney.setText("" + data.getCondition().get(i).getReduction());
            }

            if (EmptyUtils.INSTANCE.isNotEmpty(data.getCondition().get(i).getLimitation())) {
                limit.setText(data.getCondition().get(i).getLimitation());
            }

            if (EmptyUtils.INSTANCE.isNotEmpty(data.getCondition().get(i).getReach())) {
                // Concatenating as CharSequence keeps the Spanned styling, so the red colour
                // survives.
                full.setText(TextUtils.concat("" + data.getCondition().get(i).getReach(), Html.fromHtml("<font color='#e60012'>元</font>")));
            }

            if (EmptyUtils.INSTANCE.isNotEmpty(data.getCondition().get(i).getCouponTag())) {
                tvStyle.setText(data.getCondition().get(i).getCouponTag());
            }

            // Rows are added in the order of the condition list.
            llContainer.addView(view);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        flag = false;
    }
}
