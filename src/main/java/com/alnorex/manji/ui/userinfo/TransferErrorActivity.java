/*
 * Reports a failed transfer. It shows the amount from the "money" extra and offers two ways on:
 * the wallet through CommUtil.payChooseIntent, or a fresh TransferConfirmationActivity to try
 * again.
 */
package com.alnorex.manji.ui.userinfo;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.alnorex.manji.R;
import com.alnorex.manji.base.BaseActivity;
import com.alnorex.manji.utils.CommUtil;

public class TransferErrorActivity extends BaseActivity {


    @Override
    public int getLayoutId() {
        return R.layout.activity_transfer_error;
    }

    @Override
    public void onBusinessResponse(String data, int method) {

    }

    @Override
    public void initView() {
        TextView valueOfTransfer = (TextView) findViewById(R.id.value_transfer_error);
        // A missing extra falls back to 0.00; an amount of 12.5 is shown as "¥12.50".
        valueOfTransfer.setText("¥" + String.format("%.2f", getIntent().getDoubleExtra("money", 0.00)));
        TextView toBalance = (TextView) findViewById(R.id.query_balance_transfer_error);
        toBalance.setOnClickListener(this);
        TextView replaceTransfer = (TextView) findViewById(R.id.replace_transfer_error);
        replaceTransfer.setOnClickListener(this);
    }

    @Override
    public void AddListener(View v) {
        // Both links share this activity as listener, so the click is dispatched on the view id.
        int ids = v.getId();
        if (ids == R.id.query_balance_transfer_error) {
            CommUtil.payChooseIntent(this, "wallet");
        } else if (ids == R.id.replace_transfer_error) {
            startActivity(new Intent(this, TransferConfirmationActivity.class));
        }
    }

    @Override
    public void onKeydown() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
