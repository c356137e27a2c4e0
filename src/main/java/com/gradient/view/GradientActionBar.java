/*
 * A RelativeLayout with no behaviour of its own. GradientUtils.bind takes it as the bar whose
 * background colour changes with scrolling.
 */
package com.gradient.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * 渐变标题栏, 背景色由 GradientUtils 随滚动位置设置
 */
public class GradientActionBar extends RelativeLayout {

    public GradientActionBar(Context context) {
        super(context);
    }

    public GradientActionBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
