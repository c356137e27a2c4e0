/* Stand-in for percent-support-extends (com.zhy.android.percent.support), not served on Maven
 * Central: a LinearLayout (the code only finds and casts it; no percent sizes here). */
package com.zhy.android.percent.support;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class PercentLinearLayout extends LinearLayout {
    public PercentLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
