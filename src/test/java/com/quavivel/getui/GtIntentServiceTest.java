/*
 * Feeds the push service two raw payloads directly: one that is not JSON, then one that is. Only
 * the JSON one is expected to produce a notification, carrying its title, its text and the app
 * logo as small icon. The notification's content intent is then replayed through MyReceiver, and
 * with an empty custom field it opens the main activity.
 */
package com.quavivel.getui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.alnorex.manji.AppTestRunner;
import com.alnorex.manji.ui.main.MainActivity;
import com.igexin.sdk.message.GTTransmitMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/** Push: a pushed payload becomes a notification with the icons kept at the start; one that isn't JSON is dropped. */
@RunWith(AppTestRunner.class)
public class GtIntentServiceTest {

    @Test
    public void payloadBecomesANotification() {
        Context app = RuntimeEnvironment.getApplication();
        GtIntentService service = new GtIntentService();
        // The bad payload goes first; the count of one below shows it neither threw nor left a
        // notification.
        service.onReceiveMessageData(app, new GTTransmitMessage("not json".getBytes()));
        service.onReceiveMessageData(app, new GTTransmitMessage(
                "{\"title\":\"发货通知\",\"content\":\"您的订单已发货\",\"custom\":\"\"}".getBytes()));
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Exactly one notification, the JSON one.
        assertEquals(1, shadowOf(nm).getAllNotifications().size());
        Notification n = shadowOf(nm).getAllNotifications().get(0);
        assertEquals("发货通知", n.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("您的订单已发货", n.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(com.alnorex.manji.R.mipmap.icon_logo, n.getSmallIcon().getResId());
        // it names no page: a tap opens the home tab
        new MyReceiver().onReceive(app, shadowOf(n.contentIntent).getSavedIntent());
        // The receiver was given the application as its context, so the activity it starts is
        // queued on the application's shadow.
        assertEquals(MainActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }
}
