/* Stand-in for percent-support-extends (com.zhy.android.percent.support), not served on Maven
 * Central: a RelativeLayout (the code only finds and casts it; no percent sizes here). */
package com.zhy.android.percent.support;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class PercentRelativeLayout extends RelativeLayout {
    public PercentRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
