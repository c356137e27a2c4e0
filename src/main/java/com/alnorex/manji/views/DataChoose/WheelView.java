/*
 * Turns a NumberPicker into a string picker. setItems maps indexes 0 to n-1 onto the given labels
 * without wrapping, and getCurrentItem returns the chosen index.
 */
package com.alnorex.manji.views.DataChoose;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

/**
 * 滚轮选择器：显示一组文字，滚动选中其中一项
 */
public class WheelView extends NumberPicker {

    public WheelView(Context context) {
        super(context);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setItems(String[] items) {
        // Clearing the old labels first keeps the picker from indexing them with the new range
        // before the new labels are set.
        setDisplayedValues(null);
        setMinValue(0);
        setMaxValue(items.length - 1);
        setDisplayedValues(items);
        setWrapSelectorWheel(false);
    }

    public int getCurrentItem() {
        return getValue();
    }
}
