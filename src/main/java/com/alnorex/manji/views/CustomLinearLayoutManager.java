package com.alnorex.manji.views;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * 可禁止纵向滑动的 LinearLayoutManager，用于嵌在滚动视图中的列表
 */
public class CustomLinearLayoutManager extends LinearLayoutManager {
    private boolean isScrollEnabled = true;

    public CustomLinearLayoutManager(Context context) {
        super(context);
    }

    public void setScrollEnabled(boolean flag) {
        this.isScrollEnabled = flag;
    }

    @Override
    public boolean canScrollVertically() {
        return isScrollEnabled && super.canScrollVertically();
    }
}
