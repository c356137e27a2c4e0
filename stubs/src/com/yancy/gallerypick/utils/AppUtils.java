/* Stand-in for GalleryPick 1.2.x (com.yancy.gallerypick), not served on Maven Central: the app's
 * name. */
package com.yancy.gallerypick.utils;

import android.content.Context;

public class AppUtils {
    public static String getAppName(Context context) {
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }
}
