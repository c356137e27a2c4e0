/*
 * Pager whose height is the tallest child's natural height, so it can sit inside a vertical
 * scroller that gives it no fixed height.
 */
package com.alnorex.manji.views;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * 高度取当前页内容高度的 ViewPager，可放在 ScrollView 中
 */
public class MyViewParger extends ViewPager {

    public MyViewParger(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Each child is measured with an UNSPECIFIED height so it reports its natural height;
            // pages of 300 and 450 px give 450.
            child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            height = Math.max(height, child.getMeasuredHeight());
        }
        // With no children, or only zero-height ones, the parent's own height spec is passed
        // through unchanged.
        super.onMeasure(widthMeasureSpec, height == 0 ? heightMeasureSpec : MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }
}
