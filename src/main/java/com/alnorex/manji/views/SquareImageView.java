/*
 * Image view whose height is measured against the same constraint as its width.
 */
package com.alnorex.manji.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 高度等于宽度的 ImageView
 */
public class SquareImageView extends ImageView {

    public SquareImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Passing the width spec as the height spec makes both sides follow one constraint, so an
        // exact 300 px width yields 300×300.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
