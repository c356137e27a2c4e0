/*
 * Draws five star glyphs in a row as text, each in its own square cell. Stars with index below the
 * mark are filled; the rest are outlines when empty stars are shown, and are left out otherwise.
 */
package com.alnorex.manji.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 五星评分条：按分数画实心星，showEmpty 时其余画空心星，integerMark 时分数取整
 */
public class StarBar extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float starMark;
    private boolean showEmpty = true, integerMark;

    public StarBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.parseColor("#FFB400"));
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setShowEmpty(boolean showEmpty) {
        this.showEmpty = showEmpty;
        invalidate();
    }

    public void setIntegerMark(boolean integerMark) {
        this.integerMark = integerMark;
        invalidate();
    }

    public void setStarMark(float starMark) {
        this.starMark = starMark;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Each cell's side is the smaller of the height and one fifth of the width.
        float size = Math.min(getHeight(), getWidth() / 5f);
        paint.setTextSize(size);
        float mark = integerMark ? (float) Math.ceil(starMark) : starMark;
        for (int i = 0; i < 5; i++) {
            // A mark of 3.2 fills stars 0 to 3, because 3 < 3.2.
            if (i < mark || showEmpty)
                canvas.drawText(i < mark ? "★" : "☆", size * i + size / 2, size * 0.85f, paint);
        }
    }
}
