/*
 * Collects a payment amount and an optional second amount for one shop, asks the server for a
 * matching activity, then either hands off to a confirmation page or places the order directly.
 * The shop id and name arrive as intent extras. The confirm button checks for a session, parses
 * both fields into amount and preferential, computes a price and sends it with action id 10.
 * onBusinessResponse routes replies by action id. For 10, a nonzero discount on the first activity
 * opens PreferentialSurePayActivity; otherwise DiscountOrderAdd is sent with action id 1, and a
 * State 1 reply to that closes the page. isSelect, toggled by the select row, decides both whether
 * the second field is visible and whether it is subtracted from the price.
 */
package com.alnorex.manji.ui.pay;

import android.app.AlertDialog;
import android.content.Intent;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.alnorex.manji.R;
import com.alnorex.manji.base.BaseActivity;
import com.alnorex.manji.dialog.SpotsDialog;
import com.alnorex.manji.entity.ActivityPreferentialInfo;
import com.alnorex.manji.logic.user.activity.UserLoginActivity;
import com.alnorex.manji.model.SubpagesModel;
import com.kotlin.base.utils.CommonUtil;
import com.kotlin.base.utils.ToastUtil;
import com.quavivel.usercenter.widget.CashierInputFilter;
import com.zhy.android.percent.support.PercentLinearLayout;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * - 输入金额页面
 */
public class PreferentialPayActivity extends BaseActivity {

    private ImageView mBack;
    private TextView businessName;
    private EditText amountMoney, preferentialMoney;
    private TextView paySure;
    private PercentLinearLayout rl_canyu_youhui;//是否参与优惠
    private PercentLinearLayout selectYouhui;//选择优惠
    private ImageView select_image;
    /**
     * Passed into every model call and dismissed at the top of onBusinessResponse, whatever the
     * action id.
     */
    private AlertDialog dialog;
    /**
     * Replies to requests made through this model come back to onBusinessResponse, carrying the
     * action id given in the call.
     */
    private SubpagesModel model;
    private String shopName;
    private int shopId;

    /**
     * Starts false, so the second amount row is hidden and left out of the price until the select
     * row is tapped.
     */
    private boolean isSelect = false;//是否参与优惠券
    /**
     * Set on each confirm and read again when the reply arrives, so the order uses the values from
     * the time of the confirm, not whatever is typed later.
     */
    private double amount = 0;
    private double preferential = 0;
    //金额输入过滤器
    InputFilter[] filters = {new CashierInputFilter()};


    @Override
    public int getLayoutId() {
        return R.layout.activity_preferential_pay;
    }

    @Override
    public void initView() {
        mBack = findViewById(R.id.iv_back);
        businessName = findViewById(R.id.business_name);
        amountMoney = findViewById(R.id.amount_money);
        preferentialMoney = findViewById(R.id.preferential_money);
        paySure = findViewById(R.id.pay_sure);
        rl_canyu_youhui = findViewById(R.id.rl_canyu_youhui);
        selectYouhui = findViewById(R.id.select_youhui);
        select_image = findViewById(R.id.select_image);
        amountMoney.setFilters(filters);
        preferentialMoney.setFilters(filters);

        dialog = new SpotsDialog(this);
        model = new SubpagesModel(this);
        Intent intent = getIntent();
        // Hidden here and again by setShow, so the row stays hidden even if the extras below fail
        // to read.
        rl_canyu_youhui.setVisibility(View.GONE);
        try {
            // A missing extra leaves shopId at -1, and that value is still sent to the server on
            // confirm.
            shopId = intent.getIntExtra("shopId", -1);
            shopName = intent.getStringExtra("name");
        } catch (Exception e) {
            e.printStackTrace();
        }

        businessName.setText(shopName);

        setListener();
        // Brings the check image and the row into line with the starting isSelect value.
        setShow();
    }


    public void setListener() {
        mBack.setOnClickListener(this);
        paySure.setOnClickListener(this);
        selectYouhui.setOnClickListener(this);
    }

    @Override
    public void AddListener(View v) {
        int i = v.getId();
        if (i == R.id.iv_back) {
            finish();
        } else if (i == R.id.select_youhui) {
            // Each tap flips the flag, and setShow redraws the image and row to match.
            if (isSelect) {
                isSelect = false;
                this.setShow();
            } else {
                isSelect = true;
                this.setShow();
            }
        } else if (i == R.id.pay_sure) {
            preferentialConfirm();
        }
    }

    private void preferentialConfirm() {
        String text = amountMoney.getText().toString();
        String preferen = preferentialMoney.getText().toString();
        String SessionID = CommonUtil.INSTANCE.getSessionId();
        // With no session id, the login screen opens and no request is sent; the typed amounts
        // stay in the fields.
        if (!TextUtils.isEmpty(SessionID)) {
            if (!text.equals("")) {
                // An empty preferential field resets the value to 0, so a cleared field does not
                // carry the last number forward.
                if (!preferen.equals("")) {
                    preferential = Double.parseDouble(preferen);
                } else {
                    preferential = 0;
                }
                // The cashier filter limits input to amount-like text; a field holding only a dot
                // does not parse and is refused like an empty one.
                try {
                    amount = Double.parseDouble(text);
                } catch (NumberFormatException e) {
                    ToastUtil.INSTANCE.toast("金额不能为空");
                    return;
                }
                double price = 0;
                if (isSelect) {
                    // Ticked with an empty preferential field uses the full amount.
                    if (!preferentialMoney.getText().toString().equals("")) {
                        // Parses the field again rather than reusing preferential, but the result
                        // is the same number.
                        Double preferentialAmount = Double.valueOf(preferentialMoney.getText().toString());
                        // Example: amount 100 and preferential 30 with the row ticked give a price
                        // of 70; unticked, the price stays 100.
                        price = amount - preferentialAmount;
                    } else {
                        price = amount;
                    }
                } else {
                    price = amount;
                }
                // Only the price is sent here. amount and preferential keep their separate values
                // for the order placed from the reply, even when the row is unticked.
                model.DiscountSureOrder(10, this, shopId, price, dialog);
            } else {
                ToastUtil.INSTANCE.toast("金额不能为空");
            }
        } else {
            Intent login = new Intent(PreferentialPayActivity.this, UserLoginActivity.class);
            startActivity(login);
        }
    }

    private void setShow() {
        if (!isSelect) {
            select_image.setImageResource(R.mipmap.unselected);
            rl_canyu_youhui.setVisibility(View.GONE);
        } else {
            select_image.setImageResource(R.mipmap.trading_success_img);
            rl_canyu_youhui.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onKeydown() {

    }

    @Override
    public void onBusinessResponse(String result, int mActionId) {
        // Dismissed first so the spinner closes even when the reply cannot be parsed.
        dialog.dismiss();
        switch (mActionId) {
            case 1:
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int state = jsonObject.getInt("State");
                    // Any other State leaves the page open with no message.
                    if (state == 1) {
                        ToastUtil.INSTANCE.toast("完善代码");
                        finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 10:
                Gson gson = new Gson();
                ActivityPreferentialInfo info = gson.fromJson(result, ActivityPreferentialInfo.class);
                ActivityPreferentialInfo.DatasBean datas = info.getDatas();
                // A State 1 reply with null datas does nothing at all: no toast and no order.
                if (info.getState() == 1) {
                    if (datas != null) {
                        if (datas.getActivityList() != null && datas.getActivityList().size() >= 1) {
                            // Only the first activity in the list is used, whatever the list
                            // holds.
                            ActivityPreferentialInfo.DatasBean.ActivityListBean bean = datas.getActivityList().get(0);
                            // A zero discount counts as no offer. Both rows are hidden and the
                            // order is placed at once, with "1" as the string argument and 0 as
                            // the activity id.
                            if (bean.getDiscount_money() == 0) {
                                ToastUtil.INSTANCE.toast("暂无优惠");
                                rl_canyu_youhui.setVisibility(View.GONE);
                                selectYouhui.setVisibility(View.GONE);
                                model.DiscountOrderAdd(1, this, shopId, amount, preferential, "1", 0, dialog);
                                return;
                            }
                            // The confirmation page needs all of these extras. It derives its
                            // shown totals from amount and discount_money, and sends amount,
                            // preferential and activityId when it places the order.
                            Intent intent = new Intent(PreferentialPayActivity.this, PreferentialSurePayActivity.class);
                            intent.putExtra("sub_title", bean.getSub_title());
                            intent.putExtra("summary", bean.getSummary());
                            intent.putExtra("discount_money", bean.getDiscount_money());
                            intent.putExtra("name", shopName);
                            intent.putExtra("amount", amount);
                            intent.putExtra("shopId", shopId);
                            intent.putExtra("preferential", preferential);
                            intent.putExtra("activityId", bean.getId());
                            intent.putExtra("isSelect", isSelect);
                            startActivity(intent);
                            // The select row is shown again for a return to this page. isSelect is
                            // kept, so the check image still matches the last choice while the
                            // second row stays hidden.
                            selectYouhui.setVisibility(View.VISIBLE);
                            rl_canyu_youhui.setVisibility(View.GONE);
                        } else {
                            rl_canyu_youhui.setVisibility(View.GONE);
                            selectYouhui.setVisibility(View.GONE);
                            // An empty or missing activity list places the order with an empty
                            // string argument and activity id 0.
                            model.DiscountOrderAdd(1, this, shopId, amount, preferential, "", 0, dialog);
                        }
                    }
                } else {
                    ToastUtil.INSTANCE.toast(info.getMessage());
                }
                break;
            default:
                break;
        }
    }

}
