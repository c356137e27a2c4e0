/* Stand-in for the APICloud SuperWebview SDK's APICloud (not served on Maven Central; its widget
 * engine and services can't be reached here): nothing to set up for SuperWebview. */
package com.uzmap.pkg.openapi;

import android.app.Application;

public class APICloud {

    public static void initialize(Application application) {
    }
}
