package com.lee.wheel.widge;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

/**
 * 滚轮选择器, 在选中行的上下各画一条分割线
 */
public class WheelView extends TosGallery {

    private final Paint mLinePaint = new Paint();

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mLinePaint.setColor(0xFFDDDDDD);
        mLinePaint.setStrokeWidth(Utils.dipToPx(context, 1));
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (getChildCount() > 0) {
            int h = getChildAt(0).getHeight();
            // This is the same centre that TosGallery.onLayout uses for the selected row. The
            // first child's height is taken as the height of every row.
            float top = (getHeight() - h) / 2f;
            canvas.drawLine(0, top, getWidth(), top, mLinePaint);
            canvas.drawLine(0, top + h, getWidth(), top + h, mLinePaint);
        }
    }
}
