package com.alnorex.manji.views;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * 不纵向滑动的 LinearLayoutManager，列表随外层滚动视图一起滚动
 */
public class CustomLinearLayoutManager extends LinearLayoutManager {

    public CustomLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
