/*
 * Lets a caller switch off touches to the children. While childClickable is false every touch
 * event is intercepted, so the children get none and the layout's own onTouchEvent receives them.
 */
package com.alnorex.manji.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

/**
 * 可屏蔽子控件点击的 LinearLayout：childClickable 为 false 时拦截全部触摸事件
 */
public class ChildClickableLinearLayout extends LinearLayout {
    private boolean childClickable = true;

    public ChildClickableLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isChildClickable() {
        return childClickable;
    }

    public void setChildClickable(boolean clickable) {
        childClickable = clickable;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return !childClickable;
    }
}
