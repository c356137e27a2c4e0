/*
 * Shows a static screen of usage instructions for consumption coupons: initView sets the title
 * text and makes this activity the click listener of the back arrow, and both that arrow and the
 * key-down hook close the screen through animFinish.
 */
package com.alnorex.manji.ui.consumptiontickets;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alnorex.manji.R;
import com.alnorex.manji.base.BaseActivity;

/**
 * 消费券使用说明
 *
 */
public class AboutTiketActivity extends BaseActivity {

    private TextView title;
    private ImageView back;

    @Override
    public int getLayoutId() {
        return R.layout.activity_about_tiket;
    }

    /**
     * Nothing here issues a request, so any business response is ignored.
     */
    @Override
    public void onBusinessResponse(String result, int type) {

    }

    @Override
    public void initView() {

        title = (TextView) findViewById(R.id.tv_title);
        title.setText("消费券使用说明");
        back = (ImageView) findViewById(R.id.iv_back);
        back.setOnClickListener(this);
    }

    @Override
    public void AddListener(View v) {
        animFinish();
    }

    @Override
    public void onKeydown() {
        animFinish();
    }
}
