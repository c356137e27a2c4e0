/*
 * Confirms a completed transfer, showing the recipient and the amount from the intent extras.
 * "Back to home" reuses MainActivity if the task manager holds one: it closes every other activity
 * and posts 0 on the EventBus. Otherwise it closes all activities and starts MainActivity with
 * index 0. The balance link and the hardware back key both go through CommUtil.payChooseIntent, to
 * the wallet or the transfer page respectively.
 */
package com.alnorex.manji.ui.userinfo;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.alnorex.manji.R;
import com.alnorex.manji.ui.main.MainActivity;
import com.alnorex.manji.utils.CommUtil;
import com.kotlin.base.ui.activity.BaseTaskManagerActivity;
import com.kotlin.base.utils.ActivityTaskManager;

import org.greenrobot.eventbus.EventBus;

public class TransferSuccessActivity extends BaseTaskManagerActivity implements View.OnClickListener {
    //标题
    private TextView title;
    private ImageView back;
    private TextView amount;
    private TextView money;
    private Button commit;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transfersuccess);
        initView();
        initData();

    }

    private void initView() {
        title = findViewById(R.id.tv_title);
        back = findViewById(R.id.iv_back);
        // The title-bar arrow is hidden, so leaving goes through the two links or the hardware
        // back key.
        back.setVisibility(View.GONE);
        //金额
        money = findViewById(R.id.tv_money);
        TextView account = (TextView) findViewById(R.id.account_transfer_success);
        // Name and mobile are joined with no separator; a missing extra appears as the text
        // "null".
        account.setText(getIntent().getStringExtra("receiveUser") + getIntent().getStringExtra("receiverMobile"));
        TextView backIndex = (TextView) findViewById(R.id.back_index_transfer_success);
        backIndex.setOnClickListener(this);
        TextView queryBalance = (TextView) findViewById(R.id.query_balance_transfer_success);
        queryBalance.setOnClickListener(this);
    }


    private void initData() {
        title.setText("转账详情");
        // A missing amount shows as "¥0.00".
        money.setText("¥" + String.format("%.2f", getIntent().getDoubleExtra("money", 0.00)));
    }

    @Override
    public void onClick(View v) {
        int ids = v.getId();
        if (ids == R.id.back_index_transfer_success) {
            if (ActivityTaskManager.INSTANCE.containsName(MainActivity.class.getCanonicalName())) {
                ActivityTaskManager.INSTANCE.closeAllActivityExceptOne(MainActivity.class.getCanonicalName());
                // Posts the integer 0, the same value the other branch passes as the "index"
                // extra.
                EventBus.getDefault().post(0);
            } else {
                //关闭存在的activity
                ActivityTaskManager.INSTANCE.closeAllActivity();
                //启动新的activity
                Intent intent = new Intent(MainActivity.class.getCanonicalName());
                intent.putExtra("index", 0);
                startActivity(intent);
            }
        } else if (ids == R.id.query_balance_transfer_success) {
            CommUtil.payChooseIntent(this, "wallet");
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Opens the transfer page, then the call still falls through to the default back
            // handling.
            CommUtil.payChooseIntent(this, "transfer");
        }
        return super.onKeyDown(keyCode, event);
    }
}
