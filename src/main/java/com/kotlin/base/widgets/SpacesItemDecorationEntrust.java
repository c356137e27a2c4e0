/*
 * Abstract base that only stores spacing values and an optional divider drawable for subclasses. A
 * color of 0 leaves mDivider null, so subclasses need to treat null as no divider.
 */
package com.kotlin.base.widgets;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;

/**
 * 说明：间距装饰的基类，leftRight 为左右间距，topBottom 为上下间距，mColor 为分割线颜色（0 不绘制）
 */
public abstract class SpacesItemDecorationEntrust extends RecyclerView.ItemDecoration {

    protected int leftRight;
    protected int topBottom;
    protected Drawable mDivider;

    public SpacesItemDecorationEntrust(int leftRight, int topBottom, int mColor) {
        this.leftRight = leftRight;
        this.topBottom = topBottom;
        // 0 is also fully transparent black, so that color can't be used as a divider.
        if (mColor != 0) {
            mDivider = new ColorDrawable(mColor);
        }
    }
}
