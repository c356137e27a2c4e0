/*
 * Shows one account-flow record using only the values in the launching Intent's extras, with no
 * network request. initView binds the views and fills them once. AddListener and onKeydown both
 * close the screen.
 */
package com.alnorex.manji.ui.mymoneybag;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alnorex.manji.R;
import com.alnorex.manji.base.BaseActivity;

/**
 * 流水详情
 */
public class RunningAccountDetailActivity extends BaseActivity {
    private TextView title;
    private ImageView back;

    private TextView startPrice;
    private TextView changePrice;
    private TextView endPrice;
    private TextView dingdan;
    private TextView sanfang;
    private TextView time;
    private TextView remark;

    @Override
    public int getLayoutId() {
        return R.layout.activity_running_account_detail;
    }

    /**
     * Left empty because this screen makes no requests, so there are no responses to handle.
     */
    @Override
    public void onBusinessResponse(String result, int type) {

    }

    @Override
    public void initView() {
        title = findViewById(R.id.tv_title);
        title.setText("流水详情");
        back = findViewById(R.id.iv_back);
        // Only the back icon is registered as a click target here, so AddListener can finish
        // without checking which view was tapped.
        back.setOnClickListener(this);

        startPrice = findViewById(R.id.tv_startPrice);
        changePrice = findViewById(R.id.tv_changePrice);
        endPrice = findViewById(R.id.tv_endPrice);
        dingdan = findViewById(R.id.tv_dingdan);
        sanfang = findViewById(R.id.tv_sanfang);
        time = findViewById(R.id.tv_time);
        remark = findViewById(R.id.tv_remark);

        // A missing amount extra falls back to -1, which the string concatenation shows as "-1.0".
        // For example, no "startPrice" extra displays "-1.0".
        startPrice.setText("" + getIntent().getDoubleExtra("startPrice", -1));
        changePrice.setText("" + getIntent().getDoubleExtra("changePrice", -1));
        endPrice.setText("" + getIntent().getDoubleExtra("endPrice", -1));
        // A missing string extra is null, and "" + null shows the literal text "null" rather than
        // a blank field.
        dingdan.setText("" + getIntent().getStringExtra("dingdan"));
        sanfang.setText("" + getIntent().getStringExtra("sanfang"));
        time.setText("" + getIntent().getStringExtra("time"));
        remark.setText("" + getIntent().getStringExtra("remark"));
    }

    @Override
    public void AddListener(View v) {
        finish();
    }

    @Override
    public void onKeydown() {
        finish();
    }
}
