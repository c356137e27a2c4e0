/*
 * Supplies only its layout id to BaseActivity. Every other callback is an empty override.
 */
package com.alnorex.manji.ui.subpages.fooddrink;

import android.view.View;

import com.alnorex.manji.R;
import com.alnorex.manji.base.BaseActivity;

public class NewBookingInfoActivity extends BaseActivity {
    @Override
    public int getLayoutId() {
        return R.layout.activity_new_booking_info;
    }

    @Override
    public void initView() {

    }

    @Override
    public void AddListener(View v) {

    }

    @Override
    public void onKeydown() {

    }

    @Override
    public void onBusinessResponse(String json, int callbackCode) {

    }
}
