/* Stand-in for the Getui push SDK's PushManager (not served on Maven Central; push is an outside
 * service that can't be reached here): registration never gets a client id, so no message or
 * client id ever reaches the registered GTIntentService, and the alias/tag calls are refused. */
package com.igexin.sdk;

import android.app.Service;
import android.content.Context;

public class PushManager {

    private static final PushManager INSTANCE = new PushManager();

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context, Class<? extends Service> userServiceClass) {
    }

    public void registerPushIntentService(Context context, Class<? extends GTIntentService> intentServiceClass) {
    }

    public boolean bindAlias(Context context, String alias) {
        return false;
    }

    public boolean unBindAlias(Context context, String alias, boolean isSelf) {
        return false;
    }

    /** Returns a non-zero code: not sent, there is no client id. */
    public int setTag(Context context, Tag[] tags, String sn) {
        return -1;
    }

    public void turnOnPush(Context context) {
    }

    public void turnOffPush(Context context) {
    }
}
