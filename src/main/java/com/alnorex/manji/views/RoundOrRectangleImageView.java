/*
 * Image view that clips its drawing either to a centered circle or to a rounded rectangle. The
 * clip path is rebuilt on every draw from the current type and radius.
 */
package com.alnorex.manji.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 圆形或圆角矩形图片：TYPE_CIRCLE 画成圆形，TYPE_ROUND 按 borderRadius(dp) 画圆角
 */
public class RoundOrRectangleImageView extends ImageView {
    public static final int TYPE_CIRCLE = 0;
    public static final int TYPE_ROUND = 1;
    private int type = TYPE_ROUND;
    /**
     * Corner radius in dp, converted to pixels at draw time.
     */
    private int borderRadius = 5;
    private final Path path = new Path();

    public RoundOrRectangleImageView(Context context) {
        super(context);
    }

    public RoundOrRectangleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Any value other than TYPE_CIRCLE draws the rounded rectangle.
     */
    public void setType(int type) {
        this.type = type;
        invalidate();
    }

    public void setBorderRadius(int borderRadius) {
        this.borderRadius = borderRadius;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        path.reset();
        if (type == TYPE_CIRCLE) {
            // The circle's diameter is the shorter side, so a 200×120 view shows a 120 px circle
            // centered at (100, 60).
            path.addCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, Path.Direction.CW);
        } else {
            float r = borderRadius * getResources().getDisplayMetrics().density;
            path.addRoundRect(new RectF(0, 0, getWidth(), getHeight()), r, r, Path.Direction.CW);
        }
        canvas.clipPath(path);
        super.onDraw(canvas);
    }
}
