/*
 * Pager that, while scrolling is disabled, declines both touch interception and touch handling, so
 * swipes do nothing.
 */
package com.alnorex.manji.views;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 可禁止左右滑动的 ViewPager
 */
public class ViewpagerOnScrollview extends ViewPager {
    private boolean isCanScroll = true;

    public ViewpagerOnScrollview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setIsCanScroll(boolean isCanScroll) {
        this.isCanScroll = isCanScroll;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // While disabled, touches still reach the pages' children, and setCurrentItem can still
        // change pages from code.
        return isCanScroll && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return isCanScroll && super.onTouchEvent(ev);
    }
}
