/*
 * Centres the left drawable and the text together by shifting the canvas before the normal
 * drawing.
 */
package com.alnorex.manji.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 左侧图标与文字一起水平居中的 TextView
 */
public class DrawableCenterTextView extends TextView {

    public DrawableCenterTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable left = getCompoundDrawables()[0];
        if (left != null) {
            float body = getPaint().measureText(getText().toString()) + left.getIntrinsicWidth() + getCompoundDrawablePadding();
            // The shift is half the spare width minus the left padding. With width 300, text 100,
            // icon 40, gap 10 and padding 0, content is 150 and the shift is 75; without a left
            // drawable nothing moves.
            canvas.translate((getWidth() - body) / 2 - getPaddingLeft(), 0);
        }
        super.onDraw(canvas);
    }
}
