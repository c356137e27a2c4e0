/*
 * Forwards every received broadcast intent, such as notification taps from GtIntentService, to
 * GeTuiPushUtils.onPushNotifyClicked.
 */
package com.quavivel.getui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class MyReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        GeTuiPushUtils.INSTANCE.onPushNotifyClicked(context,intent);
    }
}
