/*
 * Shows the totals for the activity picked on the previous page and places the order when the user
 * confirms. initData reads every value from intent extras, shows the amounts with a ¥ prefix and
 * works out the amount actually due. The pay button shows the spinner and sends DiscountOrderAdd
 * with action id 10 and the activity id. A State 1 reply closes this page and removes
 * PreferentialPayActivity from the task manager, so both pages go; any other State shows the
 * server's Message.
 */
package com.alnorex.manji.ui.pay;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alnorex.manji.R;
import com.alnorex.manji.base.BaseActivity;
import com.alnorex.manji.dialog.SpotsDialog;
import com.alnorex.manji.model.SubpagesModel;
import com.kotlin.base.utils.ActivityTaskManager;
import com.kotlin.base.utils.ToastUtil;
import com.zhy.android.percent.support.PercentRelativeLayout;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * - 用户确认付款
 */
public class PreferentialSurePayActivity extends BaseActivity {

    private ImageView back;
    private TextView amount_money,preferential_money,discount_amount,business_name,amount_paid_out,
            sub_title,summary_price,pay_sure;
    private PercentRelativeLayout rl_canyu;
    private AlertDialog dialog;
    private SubpagesModel model;
    private int shopId,activityId;
    /**
     * sureMoney is derived in initData and only displayed; the order request sends amount and
     * preferential instead.
     */
    private double amount,preferential,discount_money,sureMoney;
    @Override
    public int getLayoutId() {
        return R.layout.activity_preferential_sure_pay;
    }

    @Override
    public void initView() {
        back = findViewById(R.id.iv_back);
        amount_money = findViewById(R.id.amount_money);
        preferential_money = findViewById(R.id.preferential_money);
        rl_canyu = findViewById(R.id.rl_canyu);
        discount_amount = findViewById(R.id.discount_amount);
        business_name = findViewById(R.id.business_name);
        amount_paid_out = findViewById(R.id.amount_paid_out);
        sub_title = findViewById(R.id.sub_title);
        summary_price = findViewById(R.id.summary_price);
        pay_sure = findViewById(R.id.pay_sure);

        dialog = new SpotsDialog(this);
        model = new SubpagesModel(this);

        initData();
        setListener();
    }

    public void setListener(){
        back.setOnClickListener(this);
        pay_sure.setOnClickListener(this);
    }

    @Override
    public void AddListener(View v) {
        int i = v.getId();
        if (i == R.id.iv_back) {
            finish();
        } else if (i == R.id.pay_sure) {
            // The dialog is shown by hand here because the previous page dismissed its own before
            // opening this one.
            if (dialog != null){
                dialog.show();
            }

            // The same call the previous page makes on its direct path, but with the real activity
            // id in place of 0 and action id 10 so the reply is handled below.
            model.DiscountOrderAdd(10,this,shopId,amount,preferential,"",activityId,dialog);
        }

    }

    private void initData() {
        Intent intent = getIntent();
        String title = intent.getStringExtra("sub_title");
        String name = intent.getStringExtra("name");
        String summary = intent.getStringExtra("summary");
        discount_money = intent.getDoubleExtra("discount_money", 0);
        amount = intent.getDoubleExtra("amount", 0);
        preferential = intent.getDoubleExtra("preferential", 0);
        shopId = intent.getIntExtra("shopId", -1);
        // Defaults to 0, the same id the previous page sends when no activity applies.
        activityId = intent.getIntExtra("activityId", 0);
        boolean isShow = intent.getBooleanExtra("isSelect", false);
        // The second amount row is shown only when the user ticked it on the previous page.
        if (isShow){
            rl_canyu.setVisibility(View.VISIBLE);
        }else {
            rl_canyu.setVisibility(View.GONE);
        }

        // Doubles print with Double.toString, so 100 shows as "¥100.0".
        amount_money.setText("¥"+amount);
        preferential_money.setText("¥"+preferential);
        discount_amount.setText("¥"+discount_money);
        summary_price.setText("¥"+summary);

        sub_title.setText(title);
        business_name.setText(name);
        // Only the discount is subtracted. Example: amount 100 and discount_money 15 give 85.0 on
        // both the button and the paid-out text, whatever preferential is.
        sureMoney = amount - discount_money;
        pay_sure.setText("¥"+sureMoney+"优惠买单");
        amount_paid_out.setText("¥"+sureMoney);
    }

    @Override
    public void onKeydown() {

    }

    @Override
    public void onBusinessResponse(String result, int mActionId) {
        switch (mActionId){
            case 10:
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int state = jsonObject.getInt("State");
                    if (state == 1) {
                        ToastUtil.INSTANCE.toast("完善代码");
                        finish();
                        // Removing the first page as well keeps the user from returning to the
                        // amount form after paying.
                        ActivityTaskManager.INSTANCE.removeActivity(PreferentialPayActivity.class.getCanonicalName());
                    }else { String msg = jsonObject.getString("Message");
                        ToastUtil.INSTANCE.toast(msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
    }
}
