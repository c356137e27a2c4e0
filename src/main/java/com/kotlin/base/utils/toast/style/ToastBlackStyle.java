/*
 * Supplies the fixed look of the dark toast that ToastUtils builds. It has a translucent black
 * background, nearly opaque white 14sp text, a centered position, and paddings, radius and y
 * offset in dp that ToastUtils scales by density.
 */
package com.kotlin.base.utils.toast.style;

import android.view.Gravity;

import com.kotlin.base.utils.toast.IToastStyle;

/**
 * desc   : 默认黑色 Toast 风格样式（尺寸单位 dp/sp）
 */
public class ToastBlackStyle implements IToastStyle {

    @Override
    public int getBackgroundColor() {
        // The ARGB alpha of 0x88 lays black at about 53% opacity.
        return 0x88000000;
    }

    @Override
    public int getTextColor() {
        // The alpha of 0xEE keeps the white text nearly opaque.
        return 0xEEFFFFFF;
    }

    @Override
    public float getTextSize() {
        return 14;
    }

    @Override
    public int getCornerRadius() {
        return 6;
    }

    @Override
    public int getGravity() {
        return Gravity.CENTER;
    }

    @Override
    public int getYOffset() {
        return 0;
    }

    @Override
    public int getXOffset() {
        return 0;
    }

    @Override
    public int getPaddingLeft() {
        return 24;
    }

    @Override
    public int getPaddingTop() {
        return 16;
    }

    @Override
    public int getPaddingRight() {
        return 24;
    }

    @Override
    public int getPaddingBottom() {
        return 16;
    }

    @Override
    public int getZ() {
        // ToastUtils passes this value to setZ without scaling, so it acts as pixels.
        return 30;
    }

    @Override
    public int getMaxLines() {
        // Messages longer than five lines are cut off.
        return 5;
    }
}
