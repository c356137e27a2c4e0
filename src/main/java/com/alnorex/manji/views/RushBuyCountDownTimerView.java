/*
 * Adds only a constructor to GoodsDetailTimerView, so all countdown behavior comes from that
 * class.
 */
package com.alnorex.manji.views;

import android.content.Context;
import android.util.AttributeSet;

import com.alnorex.manji.views.widget.GoodsDetailTimerView;

/**
 * 限时抢购倒计时：天、时、分、秒，与商品详情的倒计时相同
 */
public class RushBuyCountDownTimerView extends GoodsDetailTimerView {

    public RushBuyCountDownTimerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
