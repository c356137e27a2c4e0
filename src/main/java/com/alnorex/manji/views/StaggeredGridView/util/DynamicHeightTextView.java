/*
 * TextView subclass with only the two-argument constructor, so it behaves exactly like TextView.
 */
package com.alnorex.manji.views.StaggeredGridView.util;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 瀑布流中的标题文字
 */
public class DynamicHeightTextView extends TextView {

    public DynamicHeightTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
