/*
 * A ScrollView that reports every scroll change to a single listener. GradientUtils uses it to
 * repaint a bar's colour.
 */
package com.gradient.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * 可监听滚动位置的 ScrollView
 */
public class GradientScrollView extends ScrollView {

    public interface OnScrollChangedListener {
        void onScrollChanged(GradientScrollView scrollView, int x, int y, int oldX, int oldY);
    }

    /**
     * Only one listener is held. Setting a new one, or null, replaces the old one.
     */
    private OnScrollChangedListener onScrollChangedListener;

    public GradientScrollView(Context context) {
        super(context);
    }

    public GradientScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScrollChangedListener(OnScrollChangedListener listener) {
        this.onScrollChangedListener = listener;
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldX, int oldY) {
        // The ScrollView handling runs first, then the listener is told the new and old offsets.
        super.onScrollChanged(x, y, oldX, oldY);
        if (onScrollChangedListener != null) {
            onScrollChangedListener.onScrollChanged(this, x, y, oldX, oldY);
        }
    }
}
