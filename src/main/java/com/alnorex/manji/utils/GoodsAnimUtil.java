/*
 * Plays an add-to-cart effect. A 12dp red circle is added to the window's decor view at the start
 * view's window position, slides to the end view's position over 500 ms, and is then hidden and
 * removed. One static listener is shared by every call and is told when each animation ends, so
 * setOnEndAnimListener must run before setAnim for the callback to fire.
 */
package com.alnorex.manji.utils;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;

/**
 * 加入购物车动画：一个小圆点从商品处飞到购物车数量处，结束后回调
 */
public class GoodsAnimUtil {
    /**
     * Static, so a listener set once applies to every later animation until it is replaced,
     * possibly with null.
     */
    private static OnEndAnimListener mListener;

    public interface OnEndAnimListener {
        void onEndAnim();
    }

    public static void setOnEndAnimListener(OnEndAnimListener listener) {
        mListener = listener;
    }

    public static void setAnim(Activity activity, View startView, View endView) {
        // The decor view spans the whole window, so the window coordinates from
        // getLocationInWindow can be used directly as margins.
        final ViewGroup root = (ViewGroup) activity.getWindow().getDecorView();
        int[] start = new int[2], end = new int[2];
        startView.getLocationInWindow(start);
        endView.getLocationInWindow(end);
        int size = DensityUtil.dip2px(activity, 12);
        final View dot = new View(activity);
        GradientDrawable shape = new GradientDrawable();
        shape.setShape(GradientDrawable.OVAL);
        shape.setColor(Color.RED);
        dot.setBackground(shape);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(size, size);
        lp.leftMargin = start[0];
        lp.topMargin = start[1];
        root.addView(dot, lp);
        // Offsets are relative to the dot's own start position. For example, start (100, 400) and
        // end (600, 80) move it by (500, -320), so its top-left corner lands on the end view's
        // top-left corner.
        TranslateAnimation anim = new TranslateAnimation(0, end[0] - start[0], 0, end[1] - start[1]);
        anim.setDuration(500);
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Hiding first keeps the dot from reappearing at its start spot. Removal is posted
                // so the view tree is not changed while the animation callback is running.
                dot.setVisibility(View.GONE);
                root.post(new Runnable() {
                    @Override
                    public void run() {
                        root.removeView(dot);
                    }
                });
                if (mListener != null)
                    mListener.onEndAnim();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        dot.startAnimation(anim);
    }
}
