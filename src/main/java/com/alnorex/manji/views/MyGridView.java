/*
 * Lets a grid inside a vertical scroller report the height of all its rows, so the outer scroller
 * does the scrolling.
 */
package com.alnorex.manji.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 嵌在 ScrollView 中的 GridView：按全部内容撑开高度
 */
public class MyGridView extends GridView {

    public MyGridView(Context context) {
        super(context);
    }

    public MyGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The parent's height spec is ignored: Integer.MAX_VALUE >> 2 is the largest size a
        // measure spec can hold, and AT_MOST lets the grid measure every row up to it.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
