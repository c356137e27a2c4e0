/*
 * Plain vertical linear layout manager with default settings, built only from a context.
 */
package com.alnorex.manji.views;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * 列表用的 LinearLayoutManager，列表自身可纵向滑动
 */
public class CustomLinearLayoutManager extends LinearLayoutManager {

    public CustomLinearLayoutManager(Context context) {
        super(context);
    }
}
