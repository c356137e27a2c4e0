/*
 * Shows the order-detail layout and finishes with the back animation when AddListener receives the
 * back icon; it sends no requests, so the response and key hooks do nothing.
 */
package com.alnorex.manji.ui.subpages.hotelquarter;

import android.view.View;

import com.alnorex.manji.R;
import com.alnorex.manji.base.BaseActivity;

public class HotelBalanceOrderDetaActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_detail;
    }

    @Override
    public void initView() {
        setListener();
    }

    public void setListener() {
    }

    @Override
    public void AddListener(View v) {
        int id = v.getId();
        if (id == R.id.iv_back) {
            animFinish();
        }
    }

    @Override
    public void onKeydown() {
    }

    @Override
    public void onBusinessResponse(String result, int type) {
    }

}
