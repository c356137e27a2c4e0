/*
 * Ties the background colour of a GradientActionBar to the scroll position of a
 * GradientScrollView. setColorMode stores the mode and the RGB values, and bind paints once and
 * then repaints on every scroll change. setColorMode should be called before bind, since bind
 * paints with whatever colour is stored at that moment.
 */
package com.gradient.utils;

import android.graphics.Color;

import com.gradient.view.GradientActionBar;
import com.gradient.view.GradientScrollView;

/**
 * 标题栏颜色随 ScrollView 滚动渐变.
 * 模式 1: 顶部透明, 向下滚动到三倍标题栏高度时变为不透明的 (r, g, b); 其他模式: 始终不透明.
 */
public class GradientUtils {

    private int mode;
    private int red;
    private int green;
    private int blue;

    public GradientUtils setColorMode(int mode, int red, int green, int blue) {
        this.mode = mode;
        this.red = red;
        this.green = green;
        this.blue = blue;
        return this;
    }

    public GradientUtils bind(final GradientActionBar actionBar, GradientScrollView scrollView) {
        // Paints for the current position right away, so the bar is correct before the first
        // scroll.
        setAlpha(actionBar, scrollView.getScrollY());
        // This replaces any listener already set on the scroll view.
        scrollView.setOnScrollChangedListener(new GradientScrollView.OnScrollChangedListener() {
            @Override
            public void onScrollChanged(GradientScrollView scrollView, int x, int y, int oldX, int oldY) {
                setAlpha(actionBar, y);
            }
        });
        return this;
    }

    private void setAlpha(GradientActionBar actionBar, int scrollY) {
        int alpha = 255;
        if (mode == 1) {
            int distance = actionBar.getHeight() * 3;
            // Example: a 50 px bar gives a distance of 150, so scrollY 75 gives 255 * 75 / 150 =
            // 127 and 150 or more gives 255. Before the bar is laid out, the distance is 0 and the
            // bar is either clear or opaque.
            alpha = distance <= 0 ? (scrollY > 0 ? 255 : 0) : Math.min(255, 255 * Math.max(scrollY, 0) / distance);
        }
        actionBar.setBackgroundColor(Color.argb(alpha, red, green, blue));
    }
}
