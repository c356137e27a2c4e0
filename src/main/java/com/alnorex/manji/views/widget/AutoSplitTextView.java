/*
 * TextView that sets break strategy 0, the value of Layout.BREAK_STRATEGY_SIMPLE, when
 * constructed; the call needs API level 23 or higher.
 */
package com.alnorex.manji.views.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 店铺公告：用简单换行策略，每行尽量排满
 */
public class AutoSplitTextView extends TextView {

    public AutoSplitTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBreakStrategy(0);
    }
}
