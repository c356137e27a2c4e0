/*
 * A plain TextView subclass for a wheel row; it adds nothing beyond the two standard constructors.
 */
package com.lee.wheel.widge;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 滚轮的一行文字
 */
public class WheelTextView extends TextView {

    public WheelTextView(Context context) {
        super(context);
    }

    public WheelTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
