/*
 * Looks up the platform's status_bar_height dimension by name and returns 0 when that resource is
 * not found.
 */
package com.alnorex.manji.imagepicker;

import android.content.Context;

public class Utils {

    /** 状态栏高度(像素) */
    public static int getStatusHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
