/*
 * Grid layout manager whose vertical scrolling can be switched off. canScrollVertically needs both
 * the flag and the base class's answer, so a horizontal grid never scrolls vertically.
 */
package com.alnorex.manji.views;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/**
 * 可禁止纵向滑动的 GridLayoutManager，用于嵌在滚动视图中的列表
 */
public class CustomGridLayoutManager extends GridLayoutManager {
    private boolean isScrollEnabled = true;

    public CustomGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    public void setScrollEnabled(boolean flag) {
        this.isScrollEnabled = flag;
    }

    @Override
    public boolean canScrollVertically() {
        return isScrollEnabled && super.canScrollVertically();
    }
}
