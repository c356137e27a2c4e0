/*
 * Tints a tab's text between two colors by how selected the tab is, using ArgbEvaluator, and casts
 * the tab view to TextView. ScrollIndicatorView passes 1 for the selected tab and 0 for the
 * others, so only the two end colors show. Both colors are 0 until setColor is called.
 */
package com.kotlin.base.widgets.indicator.transition;

import android.animation.ArgbEvaluator;
import android.view.View;
import android.widget.TextView;

/**
 * tab 文字颜色随选中程度在未选中色与选中色之间变化；tab 视图本身须是 TextView
 */
public abstract class OnTransitionTextListener {

    private final ArgbEvaluator evaluator = new ArgbEvaluator();
    private int selectColor;
    private int unSelectColor;

    public final OnTransitionTextListener setColor(int selectColor, int unSelectColor) {
        this.selectColor = selectColor;
        this.unSelectColor = unSelectColor;
        return this;
    }

    public TextView getTextView(View tabItemView, int position) {
        return (TextView) tabItemView;
    }

    public void onTransition(View view, int position, float selectPercent) {
        getTextView(view, position).setTextColor((Integer) evaluator.evaluate(selectPercent, unSelectColor, selectColor));
    }
}
