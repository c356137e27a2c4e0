/*
 * Tests telephone customer service, reached by its app link from a web page. The web activity is
 * built first and passed to AppJump. The service screen is built from the started intent and waits
 * for three services. Then the screen is laid out so rows exist. A row click must open
 * FeedbackActivity, and the call button, with CALL_PHONE granted, must start a dial intent for the
 * service number.
 */
package com.alnorex.manji.servicecenter;

import static com.alnorex.manji.Jobs.next;
import static com.alnorex.manji.Jobs.signIn;
import static com.alnorex.manji.Jobs.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.alnorex.manji.AppTestRunner;
import com.alnorex.manji.R;
import com.alnorex.manji.ui.feedback.FeedbackActivity;
import com.alnorex.manji.utils.AppJumpUtil;
import com.alnorex.manji.webview.NoTitleWebViewActivity;
import com.kotlin.base.utils.RouteUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Telephone customer service, opened by a page's URI: the services the server lists, each opening its URI, and the call button. */
@RunWith(AppTestRunner.class)
public class TelephoneCustomerServiceTest {

    @Test
    public void listsTheServicesAndCalls() {
        signIn();
        // a web page's link names it (the URI jump as the page makes it)
        RouteUtils.INSTANCE.webActivity("http://wap.shop.example/help.html", "", "0").navigation();
        NoTitleWebViewActivity web = Robolectric.buildActivity(NoTitleWebViewActivity.class, next()).setup().get();
        // The web activity is passed to the jump as its context.
        AppJumpUtil.getInstance().AppJump("manji://push/customerservice", web);
        TelephoneCustomerServiceActivity a = Robolectric.buildActivity(TelephoneCustomerServiceActivity.class, next()).setup().get();
        RecyclerView list = a.findViewById(R.id.rv_customer_services);
        // Three services must have loaded.
        waitUntil(() -> list.getAdapter().getItemCount() == 3);
        // Specs of 0 mean UNSPECIFIED, then a 480 by 800 layout gives the list child views to read
        // and click.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        // The first service is the child at index 1.
        TextView first = list.getChildAt(1).findViewById(R.id.tv_item);
        assertEquals("意见反馈", first.getText().toString());
        list.getChildAt(1).performClick();
        assertEquals(FeedbackActivity.class.getName(), next().getComponent().getClassName());

        // The permission is granted before the click so the call path can go ahead.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        a.findViewById(R.id.iv_call_phone).performClick();
        Intent dial = next();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The dial intent must carry the service number as a tel: URI.
        assertEquals("tel:4001234567", dial.getDataString());
    }
}
