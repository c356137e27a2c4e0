/*
 * Converts dp to whole pixels using the display density, rounding to the nearest pixel by adding
 * 0.5 before truncating.
 */
package com.alnorex.manji.utils;

import android.content.Context;

public class DensityUtil {

    /** dp 转 px(四舍五入) */
    public static int dip2px(Context context, float dpValue) {
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
