/*
 * Converts dp to pixels using the screen density, rounding to the nearest pixel.
 */
package com.lee.wheel.widge;

import android.content.Context;

public class Utils {

    public static int dipToPx(Context context, int dip) {
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
