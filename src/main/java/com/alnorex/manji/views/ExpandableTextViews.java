/*
 * Adds nothing to its parent and keeps the three-line tap-to-expand behaviour.
 */
package com.alnorex.manji.views;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 追评的可展开文字，行为与 ExpandableTextView 相同
 */
public class ExpandableTextViews extends ExpandableTextView {

    public ExpandableTextViews(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
