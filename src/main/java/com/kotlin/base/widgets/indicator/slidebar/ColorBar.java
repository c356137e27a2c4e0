/*
 * A scroll bar made of a plain view filled with one color. It is as wide as its tab, a fixed
 * number of pixels tall and drawn at the bottom. It ignores page scrolls because
 * ScrollIndicatorView does all the positioning.
 */
package com.kotlin.base.widgets.indicator.slidebar;

import android.content.Context;
import android.view.View;

/**
 * 纯色滚动条，宽度与 tab 相同，显示在底部
 */
public class ColorBar implements ScrollBar {

    private final View view;
    private final int height;

    public ColorBar(Context context, int color, int height) {
        this.view = new View(context);
        this.view.setBackgroundColor(color);
        this.height = height;
    }

    @Override
    public Gravity getGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    public View getSlideView() {
        return view;
    }

    @Override
    public int getWidth(int itemWidth) {
        return itemWidth;
    }

    @Override
    public int getHeight(int itemHeight) {
        return height;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }
}
