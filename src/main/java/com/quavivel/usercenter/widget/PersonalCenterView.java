/*
 * Draws a circular dial: a soft ring, a white arc that starts at 140 degrees and sweeps progress
 * degrees with a round knob at its tip, and 30 white dots. onSizeChanged must run before onDraw,
 * since the dots read the mBounds and radius it sets. move(step) restarts progress at zero and
 * raises it by 2 degrees every 20 ms on the main thread, asking for a redraw after each tick.
 */
package com.quavivel.usercenter.widget;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.RectF;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.quavivel.usercenter.R;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public class PersonalCenterView extends View {
    private Paint mPaint, innerPaint, pointPaint;
    private float width;
    private float height;
    private RectF mBounds;
    /**
     * Radius of the dot circle: half the shorter side minus 30, so a 400 by 300 view gives 120.
     */
    float radius;
    /**
     * Sweep of the arc in degrees, clockwise from the 140 degree start; move() resets it and
     * raises it.
     */
    float progress = 0;
    private Disposable moveDisposable;
    Context context;

    public PersonalCenterView(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public PersonalCenterView(Context context, AttributeSet attr, int styleId) {
        super(context, attr, styleId);
        this.context = context;
        init();
    }

    public PersonalCenterView(Context context, AttributeSet attr) {
        super(context, attr);
        this.context = context;
        init();
    }

    /**
     * Relies on context being stored first, which each constructor does before calling it, because
     * the ring colour is read from resources.
     */
    private void init() {
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setStyle(Paint.Style.STROKE);

        innerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        innerPaint.setStyle(Paint.Style.STROKE);
        innerPaint.setStrokeWidth(6);
        innerPaint.setMaskFilter(new BlurMaskFilter(1, BlurMaskFilter.Blur.SOLID));
        innerPaint.setColor(ContextCompat.getColor(context,R.color.bg1));
        pointPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        pointPaint.setStyle(Paint.Style.FILL);
        pointPaint.setStrokeWidth(1);
        pointPaint.setColor(Color.rgb(255, 255, 255));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mBounds = new RectF(0, 0, w, h);
        width = mBounds.right - mBounds.left;
        height = mBounds.bottom - mBounds.top;
        if (width < height) {
            radius = width / 2 - 30;
        } else {
            radius = height / 2 - 30;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The ring radius uses the width only, sitting 45 px in from the sides, with a 6 px
        // stroke.
        canvas.drawCircle(width / 2, height / 2, width / 2 - 45, innerPaint);

        // Style and colour are set again on each draw because the knob code below leaves mPaint as
        // a bg1-coloured stroke.
        mPaint.setStrokeWidth(6);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(Color.rgb(255, 255, 255));
        // Angles run clockwise from 3 o'clock, so the arc starts at the lower left; useCenter
        // false draws only the curve, not a wedge.
        canvas.drawArc(new RectF(45, 45, width - 45, height - 45), 140, progress, false, mPaint);

        // knob at the current end of the progress arc
        if (progress > 0) {
            float aCoordinates[] = new float[2];
            float aTan[] = new float[2];
            Path mPath = new Path();
            mPath.addArc(new RectF(45, 45, width - 45, height - 45), 140, progress);
            PathMeasure pathMeasure = new PathMeasure(mPath, false);
            // The position at the full path length is the arc's end point, so the knob moves with
            // the tip as progress grows.
            pathMeasure.getPosTan(pathMeasure.getLength(), aCoordinates, aTan);
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(Color.rgb(255, 255, 255));
            canvas.drawCircle(aCoordinates[0], aCoordinates[1], 20, mPaint);

            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setColor(ContextCompat.getColor(context,R.color.bg1));
            // The outer circle of radius 25 keeps the 6 px stroke width set above, framing the
            // filled 20 px knob.
            canvas.drawCircle(aCoordinates[0], aCoordinates[1], 25, mPaint);

        }
        // 30 dial dots, 12 degrees apart
        for (int i = 0; i < 30; i++) {
            // Converts i times 12 degrees to radians; dot 0 sits at 3 o'clock and the 30 dots
            // cover the full 360 degrees.
            float start_x = radius * (float) Math.cos(i * 0.017453292519943295 * 12);
            float start_y = radius * (float) Math.sin(i * 0.017453292519943295 * 12);
            start_x += mBounds.centerX();
            start_y += mBounds.centerY();
            canvas.drawCircle(start_x, start_y, 5, pointPaint);
        }


    }

    public void move(float step) {
        if (moveDisposable != null) {
            moveDisposable.dispose();
        }
        progress = 0;
        // The cast binds before the division, so step is truncated and then halved: move(181.5)
        // gives 181/2 = 90 ticks, 90 x 2 = 180 degrees, over about 1.8 s.
        Flowable<Long> time = Flowable.interval(20, TimeUnit.MILLISECONDS).take((long) step / 2);
        // Calling move() again disposes the earlier subscription before resetting progress, so only
        // one animation adds to progress at a time. Ticks arrive on the main thread, where move()
        // is called, so none of a disposed animation lands after the reset.
        moveDisposable = time.observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Long>() {
            @Override
            public void accept(@NonNull Long aLong) throws Exception {
                progress = progress + 2;
                // postInvalidate asks for a redraw, which comes on the main thread.
                postInvalidate();
            }
        });
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // No custom sizing: View's default measuring decides the size.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
