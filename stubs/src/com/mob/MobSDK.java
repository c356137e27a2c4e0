/* Stand-in for MobSDK (not served on Maven Central; the Mob share/login service can't be reached
 * here): initialising needs nothing. */
package com.mob;

import android.content.Context;

public class MobSDK {

    public static void init(Context context) {
    }
}
