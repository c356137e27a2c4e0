/* Stand-in for AutoLayout (com.zhy.autolayout), not served on Maven Central: a LinearLayout (the
 * code only finds and casts it; sizes are not scaled to a design size here). */
package com.zhy.autolayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class AutoLinearLayout extends LinearLayout {
    public AutoLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
