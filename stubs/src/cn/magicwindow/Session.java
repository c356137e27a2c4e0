/* Stand-in for MagicWindow's Session (deep-link service SDK, not served on Maven Central; an
 * outside service): no session is tracked. */
package cn.magicwindow;

import android.app.Application;

public class Session {

    public static void setAutoSession(Application application) {
    }
}
