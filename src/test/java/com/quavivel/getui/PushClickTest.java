/*
 * Sends a payload whose custom field is an app link to a goods page. The test takes the saved
 * intent of the notification's content PendingIntent and hands it to MyReceiver by hand, as a tap
 * would deliver it. The goods page must start with the id from the link, and an intent with no
 * extras must open the main activity at tab 0.
 */
package com.quavivel.getui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.alnorex.manji.AppTestRunner;
import com.alnorex.manji.logic.product.activity.NewGoodsDetailActivity;
import com.alnorex.manji.ui.main.MainActivity;
import com.igexin.sdk.message.GTTransmitMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/** Push: tapping the notification opens the page the payload names; a tap that names none opens the home tab. */
@RunWith(AppTestRunner.class)
public class PushClickTest {

    @Test
    public void tapOpensThePageThePayloadNames() {
        Application app = RuntimeEnvironment.getApplication();
        new GtIntentService().onReceiveMessageData(app, new GTTransmitMessage(
                "{\"title\":\"降价提醒\",\"content\":\"您关注的商品降价了\",\"custom\":\"manji://push/goodsdetail?articleid=1001\"}".getBytes()));
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification n = shadowOf(nm).getAllNotifications().get(0);
        // the tap is the broadcast to MyReceiver that the notification holds
        Intent tap = shadowOf(n.contentIntent).getSavedIntent();
        // The PendingIntent wraps a broadcast to MyReceiver rather than the page itself, so the
        // page is chosen only when the tap arrives.
        assertEquals(MyReceiver.class.getName(), tap.getComponent().getClassName());
        new MyReceiver().onReceive(app, tap);
        Intent page = shadowOf(app).getNextStartedActivity();
        assertEquals(NewGoodsDetailActivity.class.getName(), page.getComponent().getClassName());
        // The articleid value 1001 arrives as the long extra id; the default of 0 would show the
        // extra was missing.
        assertEquals(1001L, page.getLongExtra("id", 0));

        // A bare intent with no extras is the case of a tap whose payload named no page.
        new MyReceiver().onReceive(app, new Intent(app, MyReceiver.class));
        Intent home = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        // Index 0 is the first tab; the -1 default would show that no index was passed.
        assertEquals(0, home.getIntExtra("index", -1));
    }
}
