/*
 * ListView subclass that adds only the two-argument constructor, so it behaves exactly like
 * ListView.
 */
package com.alnorex.manji.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 外卖点餐页右侧的分组菜品列表
 */
public class PinnedHeaderListView extends ListView {

    public PinnedHeaderListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
