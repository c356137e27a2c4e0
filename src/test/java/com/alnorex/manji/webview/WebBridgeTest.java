package com.alnorex.manji.webview;

import static com.alnorex.manji.Jobs.next;
import static com.alnorex.manji.Jobs.signIn;
import static com.alnorex.manji.Jobs.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.webkit.CookieManager;
import android.webkit.WebView;

import com.alnorex.manji.AppTestRunner;
import com.alnorex.manji.R;
import com.alnorex.manji.event.CartNumModifyEvent;
import com.alnorex.manji.fragment.NoTitleWebViewFragment;
import com.alnorex.manji.logic.pay.CashierActivity;
import com.alnorex.manji.logic.user.activity.UserLoginActivity;
import com.alnorex.manji.ui.shopcare.GoodsHarvestAddressActivity;
import com.kotlin.base.utils.CommonUtil;
import com.kotlin.base.utils.RouteUtils;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Web pages: the page given by the route loads, and window.android.clickOnAndroid(json) does each action. */
@RunWith(AppTestRunner.class)
public class WebBridgeTest {

    private final List<Object> events = new ArrayList<>();

    @Subscribe
    public void onCart(CartNumModifyEvent e) {
        events.add(e);
    }

    /** Calls the bridge object the screen gave its web view, as the page's script would. */
    static void js(WebView web, String json) throws Exception {
        Object bridge = shadowOf(web).getJavascriptInterface("android");
        Method m = bridge.getClass().getDeclaredMethod("clickOnAndroid", String.class);
        m.setAccessible(true);
        assertEquals("android", m.invoke(bridge, json));
    }

    static NoTitleWebViewActivity open(String url) {
        RouteUtils.INSTANCE.webActivity(url, "", "0").navigation();
        return Robolectric.buildActivity(NoTitleWebViewActivity.class, next()).setup().get();
    }

    @Test
    public void loadsThePageAndRunsItsActions() throws Exception {
        String session = signIn();
        NoTitleWebViewActivity a = open("http://wap.shop.example/activity/1.html");
        WebView web = a.findViewById(R.id.webView);
        assertEquals("http://wap.shop.example/activity/1.html", shadowOf(web).getLastLoadedUrl());
        // the page gets the session in its cookies
        assertTrue(CookieManager.getInstance().getCookie("http://wap.shop.example/activity/1.html").contains("sessionId=" + session));

        js(web, "{\"action\":\"login\"}");
        assertEquals(UserLoginActivity.class.getName(), next().getComponent().getClassName());

        js(web, "{\"action\":\"checkstand\",\"data\":\"{\\\"queryno\\\":\\\"Q100\\\",\\\"linkurl\\\":\\\"http://wap.shop.example/ok\\\",\\\"backurl\\\":\\\"http://wap.shop.example/back\\\"}\"}");
        Intent cashier = next();
        assertEquals(CashierActivity.class.getName(), cashier.getComponent().getClassName());
        assertEquals("Q100", cashier.getStringExtra("queryNo"));
        assertEquals("http://wap.shop.example/ok", cashier.getStringExtra("nextWebUrl"));

        js(web, "{\"action\":\"chooseAddress\",\"data\":\"{\\\"addressId\\\":\\\"3\\\"}\"}");
        Intent address = next();
        assertEquals(GoodsHarvestAddressActivity.class.getName(), address.getComponent().getClassName());
        assertEquals(3L, address.getLongExtra("addrId", 0));

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        js(web, "{\"action\":\"callphone\",\"data\":\"{\\\"tel\\\":\\\"4000000001\\\"}\"}");
        Intent call = next();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:4000000001", call.getDataString());

        EventBus.getDefault().register(this);
        js(web, "{\"action\":\"addcartsuccess\"}");
        EventBus.getDefault().unregister(this);
        assertEquals(1, events.size());
        assertTrue(((CartNumModifyEvent) events.get(0)).isModify());

        js(web, "{\"action\":\"general_links\",\"data\":\"{\\\"url\\\":\\\"manji://push/customerservice\\\"}\"}");
        assertEquals("com.alnorex.manji.servicecenter.TelephoneCustomerServiceActivity", next().getComponent().getClassName());

        // paying goes to the payment app, which answers unpaid
        js(web, "{\"action\":\"pay\",\"data\":\"{\\\"paytype\\\":\\\"alibaba\\\",\\\"paydata\\\":{\\\"SignUrl\\\":\\\"x\\\"}}\"}");
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        assertEquals("6001", sent.get(sent.size() - 1).getStringExtra("msg"));

        js(web, "{\"action\":\"back\"}");
        assertTrue(a.isFinishing());
    }

    @Test
    public void cashierAndCloseWhenSignedOut() throws Exception {
        CommonUtil.INSTANCE.setSessionId("", "test");
        NoTitleWebViewActivity a = open("http://wap.shop.example/pay.html");
        WebView web = a.findViewById(R.id.webView);
        // the cashier needs a session: log in opens instead
        js(web, "{\"action\":\"checkstand\",\"data\":\"{\\\"queryno\\\":\\\"Q100\\\",\\\"linkurl\\\":\\\"http://wap.shop.example/ok\\\"}\"}");
        assertEquals(UserLoginActivity.class.getName(), next().getComponent().getClassName());
        // without its link the page's call is refused
        js(web, "{\"action\":\"checkstand\",\"data\":\"{\\\"queryno\\\":\\\"Q100\\\"}\"}");
        assertEquals("参数不正确", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        // a page that logs the user in hands over its session, then closes
        js(web, "{\"action\":\"quickLogin\",\"data\":\"{\\\"SessionID\\\":\\\"web-session\\\",\\\"UserID\\\":101}\"}");
        assertEquals("web-session", CommonUtil.INSTANCE.getSessionId());
        assertTrue(a.isFinishing());
        a = open("http://wap.shop.example/pay.html");
        js(a.findViewById(R.id.webView), "{\"action\":\"close\"}");
        assertTrue(a.isFinishing());
    }

    @Test
    public void theFragmentLoadsItsPageAndRunsActions() throws Exception {
        signIn();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, NoTitleWebViewFragment.newInstance("http://wap.shop.example/home.html", "0", false)).commitNow();
        WebView web = host.findViewById(R.id.webView);
        assertEquals("http://wap.shop.example/home.html", shadowOf(web).getLastLoadedUrl());
        js(web, "{\"action\":\"login\"}");
        assertEquals(UserLoginActivity.class.getName(), next().getComponent().getClassName());
        js(web, "{\"action\":\"checkstand\",\"data\":\"{\\\"queryno\\\":\\\"Q7\\\",\\\"linkurl\\\":\\\"http://wap.shop.example/ok\\\"}\"}");
        Intent cashier = next();
        assertEquals(CashierActivity.class.getName(), cashier.getComponent().getClassName());
        assertEquals("Q7", cashier.getStringExtra("queryNo"));
        js(web, "{\"action\":\"chooseAddress\",\"data\":\"{\\\"addressId\\\":\\\"5\\\"}\"}");
        Intent address = next();
        assertEquals(GoodsHarvestAddressActivity.class.getName(), address.getComponent().getClassName());
        assertEquals(5L, address.getLongExtra("addrId", 0));
    }
}
