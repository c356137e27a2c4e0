/*
 * Drives the app's web screens under Robolectric. Each test signs in, or clears the session, and
 * opens a page through the route helper. It then acts as the page's script by calling the bridge's
 * clickOnAndroid with JSON, and asserts on the screen started next, a toast, a dialog, a
 * broadcast, a cookie or the script sent back to the page. The same actions run through
 * NoTitleWebViewActivity and through NoTitleWebViewFragment hosted in a plain FragmentActivity,
 * with runsTheOtherActions shared by both. Each screen an action starts is read with next() right
 * after that action, before the next check.
 */
package com.alnorex.manji.webview;

import static com.alnorex.manji.Jobs.next;
import static com.alnorex.manji.Jobs.signIn;
import static com.alnorex.manji.Jobs.text;
import static com.quavivel.share.ShareDialogTest.tap;
import static com.alnorex.manji.Jobs.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.LocalBroadcastManager;
import android.webkit.CookieManager;
import android.webkit.WebView;

import com.alnorex.manji.AppTestRunner;
import com.alnorex.manji.logic.order.detail.ui.OrderDetailActivity;
import com.alnorex.manji.logic.order.search.ActivityAllOrderList;
import com.alnorex.manji.logic.product.activity.NewGoodsDetailActivity;
import com.alnorex.manji.ui.feedback.FeedbackActivity;
import com.alnorex.manji.ui.takeaway.TakeAwayOrderActivity;
import com.quavivel.usercenter.ui.register.view.UserRegisterActivity;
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
import org.json.JSONObject;
import org.json.JSONTokener;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Web pages: the page given by the route loads, and window.android.clickOnAndroid(json) does each action. */
@RunWith(AppTestRunner.class)
public class WebBridgeTest {

    /**
     * Filled by onCart only while this instance is registered on EventBus, which the tests do just
     * around addcartsuccess. JUnit makes a new instance for each test, so the list starts empty in
     * each, and a size of 1 counts that one action.
     */
    private final List<Object> events = new ArrayList<>();

    @Subscribe
    public void onCart(CartNumModifyEvent e) {
        events.add(e);
    }

    /** Calls the bridge object the screen gave its web view, as the page's script would. */
    static void js(WebView web, String json) throws Exception {
        // The shadow keeps each object given to addJavascriptInterface under its name; "android"
        // is the name the page reaches as window.android.
        Object bridge = shadowOf(web).getJavascriptInterface("android");
        // getDeclaredMethod looks only at methods declared on the bridge's own class, and
        // setAccessible lets the call go through when that class or method is not public.
        Method m = bridge.getClass().getDeclaredMethod("clickOnAndroid", String.class);
        m.setAccessible(true);
        // Every action the tests send is expected to return the string "android", so a different
        // return value fails the helper itself.
        assertEquals("android", m.invoke(bridge, json));
    }

    /** The page asks to pay: the payment result that the app's screens get (an in-app broadcast). */
    static Intent payResult(WebView web, String json) throws Exception {
        // Collects results for both payment actions, since the test does not know beforehand which
        // of the two the page's pay type leads to.
        List<Intent> got = new ArrayList<>();
        IntentFilter results = new IntentFilter("com.alnorex.manji.pay.alipay");
        results.addAction("com.alnorex.manji.pay.weixin");
        // The receiver is registered before the bridge call so that a result sent during or just
        // after the call is not missed.
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                got.add(intent);
            }
        }, results);
        js(web, json);
        // Waits for the first broadcast; only that one is returned, even if more arrive.
        waitUntil(() -> !got.isEmpty());
        return got.get(0);
    }

    static NoTitleWebViewActivity open(String url) {
        // The route call starts the web screen as an intent, and next() takes that intent so the
        // activity is built with the extras the route put on it.
        RouteUtils.INSTANCE.webActivity(url, "", "0").navigation();
        return Robolectric.buildActivity(NoTitleWebViewActivity.class, next()).setup().get();
    }

    @Test
    public void loadsThePageAndRunsItsActions() throws Exception {
        // signIn returns the session id that the cookie check below looks for.
        String session = signIn();
        NoTitleWebViewActivity a = open("http://wap.shop.example/activity/1.html");
        WebView web = a.findViewById(R.id.webView);
        assertEquals("http://wap.shop.example/activity/1.html", shadowOf(web).getLastLoadedUrl());
        // the page gets the session in its cookies
        assertTrue(CookieManager.getInstance().getCookie("http://wap.shop.example/activity/1.html").contains("sessionId=" + session));

        js(web, "{\"action\":\"login\"}");
        assertEquals(UserLoginActivity.class.getName(), next().getComponent().getClassName());

        // Here data is a JSON object written inside a string, so it is parsed twice; other calls
        // pass data as a nested object, and the tests use both forms.
        js(web, "{\"action\":\"checkstand\",\"data\":\"{\\\"queryno\\\":\\\"Q100\\\",\\\"linkurl\\\":\\\"http://wap.shop.example/ok\\\",\\\"backurl\\\":\\\"http://wap.shop.example/back\\\"}\"}");
        Intent cashier = next();
        assertEquals(CashierActivity.class.getName(), cashier.getComponent().getClassName());
        // queryno and linkurl arrive as the extras queryNo and nextWebUrl; backurl is not checked.
        assertEquals("Q100", cashier.getStringExtra("queryNo"));
        assertEquals("http://wap.shop.example/ok", cashier.getStringExtra("nextWebUrl"));

        js(web, "{\"action\":\"chooseAddress\",\"data\":\"{\\\"addressId\\\":\\\"3\\\"}\"}");
        Intent address = next();
        assertEquals(GoodsHarvestAddressActivity.class.getName(), address.getComponent().getClassName());
        // The address id is sent as the string "3" and must reach the address screen as the long
        // extra addrId.
        assertEquals(3L, address.getLongExtra("addrId", 0));

        // CALL_PHONE is granted first, so the action is expected to start the call intent that the
        // next lines check.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        js(web, "{\"action\":\"callphone\",\"data\":\"{\\\"tel\\\":\\\"4000000001\\\"}\"}");
        Intent call = next();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:4000000001", call.getDataString());

        // Registering only around this one action keeps other events out of the list.
        EventBus.getDefault().register(this);
        js(web, "{\"action\":\"addcartsuccess\"}");
        EventBus.getDefault().unregister(this);
        assertEquals(1, events.size());
        assertTrue(((CartNumModifyEvent) events.get(0)).isModify());

        js(web, "{\"action\":\"general_links\",\"data\":\"{\\\"url\\\":\\\"manji://push/customerservice\\\"}\"}");
        // The screen for the custom-scheme link is checked by its class name as a string.
        assertEquals("com.alnorex.manji.servicecenter.TelephoneCustomerServiceActivity", next().getComponent().getClassName());

        // paying goes to the payment app, which answers unpaid
        assertEquals("6001", payResult(web, "{\"action\":\"pay\",\"data\":\"{\\\"paytype\\\":\\\"alibaba\\\",\\\"paydata\\\":{\\\"SignUrl\\\":\\\"x\\\"}}\"}").getStringExtra("msg"));

        js(web, "{\"action\":\"back\"}");
        // back finishes the web activity.
        assertTrue(a.isFinishing());
    }

    /** A link on the page to another site opens in the browser, without the page's bridge; back on the screen, only the page opened has the session. */
    @Test
    public void aSiteTheUserBrowsesToGetsNoSession() {
        String session = signIn();
        RouteUtils.INSTANCE.webActivity("http://wap.shop.example/activity/1.html", "", "0").navigation();
        ActivityController<NoTitleWebViewActivity> c = Robolectric.buildActivity(NoTitleWebViewActivity.class, next()).setup();
        WebView web = c.get().findViewById(R.id.webView);
        // Calls the web view client the way WebView does when the page follows a link to another
        // host.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://other.example/");
        Intent browser = next();
        // Action and URL are joined so one assertion reports both.
        assertEquals(Intent.ACTION_VIEW + " http://other.example/", browser.getAction() + " " + browser.getDataString());
        // The last loaded URL is still the first page, so the web view itself never loaded the
        // other site.
        assertEquals("http://wap.shop.example/activity/1.html", shadowOf(web).getLastLoadedUrl());
        // the app's own pages open in it
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://wap.shop.example/activity/2.html");
        assertEquals("http://wap.shop.example/activity/2.html", shadowOf(web).getLastLoadedUrl());
        // Pausing and resuming the screen comes before the cookie checks, so they hold after the
        // screen returns.
        c.pause().resume();
        assertTrue(CookieManager.getInstance().getCookie("http://wap.shop.example/activity/1.html").contains("sessionId=" + session));
        // String.valueOf covers getCookie returning null when the host has no cookies.
        assertFalse(String.valueOf(CookieManager.getInstance().getCookie("http://other.example/")).contains(session));
    }

    /** 新年活动's chooseAddress: the address the user picks goes back to the page with its province, city and district. */
    @Test
    public void chooseAddressHandsThePageTheAreaPicked() throws Exception {
        signIn();
        NoTitleWebViewActivity a = open("http://wap.shop.example/activity/newyear.html");
        WebView web = a.findViewById(R.id.webView);
        js(web, "{\"action\":\"chooseAddress\",\"data\":\"{\\\"addressId\\\":\\\"1\\\"}\"}");
        Intent choose = next();
        // Builds the address screen from the exact intent the bridge started, so it gets the
        // address id the page sent.
        GoodsHarvestAddressActivity pick = Robolectric.buildActivity(GoodsHarvestAddressActivity.class, choose).setup().get();
        ListView list = pick.findViewById(R.id.xl_list);
        // Waits until the signed-in account's address list has loaded its single row.
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        // Picking the first row sets the address screen's result.
        list.performItemClick(null, 0, 0);
        // Hands that result back to the web activity as if the picker had returned, using the
        // original intent as the request.
        shadowOf(a).receiveResult(choose, shadowOf(pick).getResultCode(), shadowOf(pick).getResultIntent());
        // The web activity answers by running window.chooseAddressComplete(...) in the page.
        waitUntil(() -> String.valueOf(shadowOf(web).getLastEvaluatedJavascript()).startsWith("window.chooseAddressComplete("));
        String sent = shadowOf(web).getLastEvaluatedJavascript();
        // Takes the text between the first '(' and the last ')'; nextValue returns a String there,
        // so the argument is a quoted JSON string, which is parsed again into an object. For
        // example, window.chooseAddressComplete("{...}") gives "{...}", then the object.
        JSONObject body = new JSONObject((String) new JSONTokener(sent.substring(sent.indexOf('(') + 1, sent.lastIndexOf(')'))).nextValue());
        // Joining the three names with | lets one assertion check all of them.
        assertEquals("广东省|广州市|天河区", body.getString("provinceName") + "|" + body.getString("cityName") + "|" + body.getString("countyName"));
    }

    @Test
    public void cashierAndCloseWhenSignedOut() throws Exception {
        // Clears the stored session so the page acts as signed out.
        CommonUtil.INSTANCE.setSessionId("", "test");
        NoTitleWebViewActivity a = open("http://wap.shop.example/pay.html");
        WebView web = a.findViewById(R.id.webView);
        // the cashier needs a session: log in opens instead
        js(web, "{\"action\":\"checkstand\",\"data\":\"{\\\"queryno\\\":\\\"Q100\\\",\\\"linkurl\\\":\\\"http://wap.shop.example/ok\\\"}\"}");
        assertEquals(UserLoginActivity.class.getName(), next().getComponent().getClassName());
        // without its link the page's call is refused
        js(web, "{\"action\":\"checkstand\",\"data\":\"{\\\"queryno\\\":\\\"Q100\\\"}\"}");
        // Without linkurl the cashier does not open, and only a toast is shown.
        assertEquals("参数不正确", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        // register opens the sign-up screen; contacting a shop asks to log in
        js(web, "{\"action\":\"register\"}");
        assertEquals(UserRegisterActivity.class.getName(), next().getComponent().getClassName());
        // contact_shop carries its shop id inside a nested shop object.
        js(web, "{\"action\":\"contact_shop\",\"data\":{\"shop\":{\"shopId\":\"3001\"}}}");
        assertEquals(UserLoginActivity.class.getName(), next().getComponent().getClassName());
        // a page that logs the user in hands over its session, then closes
        js(web, "{\"action\":\"quickLogin\",\"data\":\"{\\\"SessionID\\\":\\\"web-session\\\",\\\"UserID\\\":101}\"}");
        assertEquals("web-session", CommonUtil.INSTANCE.getSessionId());
        assertTrue(a.isFinishing());
        // A fresh screen is opened because the earlier one is already finishing.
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
        // a link to another site opens in the browser, without the page's bridge
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://other.example/");
        // The other site goes to the browser, and the fragment's web view stays on its own page.
        assertEquals("http://other.example/", next().getDataString());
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

    /** The actions both bridges handle alike, signed in: each opens, shows or sends what the page asks. */
    static void runsTheOtherActions(WebView web, FragmentActivity host) throws Exception {
        js(web, "{\"action\":\"order_details\",\"data\":{\"orderNo\":\"GD1\"}}");
        Intent order = next();
        assertEquals(OrderDetailActivity.class.getName(), order.getComponent().getClassName());
        assertEquals("GD1", order.getStringExtra("orderNo"));
        // a number to call is asked first
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        js(web, "{\"action\":\"mobile\",\"mobile\":\"4000000002\"}");
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // The dialog shows the number to call as its title.
        assertEquals("4000000002", text(dialog, R.id.title));
        dialog.findViewById(R.id.positiveButton).performClick();
        assertEquals("tel:4000000002", next().getDataString());
        // the page's own title-bar button shows once the page has loaded, and opens its link
        js(web, "{\"action\":\"add_navigation_bar_button\",\"data\":{\"is_text\":1,\"title\":\"反馈\",\"url\":\"manji://push/feedback\"}}");
        // The title-bar button is only shown once the page has finished loading, so the test
        // reports that itself.
        shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());
        // The host supplies right_txt: the web activity for the screen, or the fragment's view
        // inside a plain activity.
        TextView right = host.findViewById(R.id.right_txt);
        assertEquals("反馈", right.getText().toString());
        right.performClick();
        assertEquals(FeedbackActivity.class.getName(), next().getComponent().getClassName());
        js(web, "{\"action\":\"activity\",\"data\":{\"type\":\"goods\",\"value\":\"1001\"}}");
        Intent goods = next();
        assertEquals(NewGoodsDetailActivity.class.getName(), goods.getComponent().getClassName());
        // The goods value "1001" must arrive as the long extra id.
        assertEquals(1001L, goods.getLongExtra("id", 0));
        js(web, "{\"action\":\"activity\",\"data\":{\"type\":\"link\",\"value\":\"manji://push/feedback\"}}");
        assertEquals(FeedbackActivity.class.getName(), next().getComponent().getClassName());
        // WeChat pay answers unpaid
        assertEquals(-2, payResult(web, "{\"action\":\"pay\",\"data\":{\"paytype\":\"weixin\",\"paydata\":{}}}").getIntExtra("msg", 0));
        js(web, "{\"action\":\"register\"}");
        // register while signed in only shows a toast.
        assertEquals("你已经注册了", ShadowToast.getTextOfLatestToast());
        js(web, "{\"action\":\"showmsg\",\"data\":{\"eventType\":\"1\",\"msg\":\"已领取\"}}");
        assertEquals("已领取", ShadowToast.getTextOfLatestToast());
        // Event type 8 loads eventData with the session id appended, so ...sign.html?sid= becomes
        // ...sign.html?sid=<session>.
        js(web, "{\"action\":\"showmsg\",\"data\":{\"eventType\":\"8\",\"msg\":\"\",\"eventData\":\"http://wap.shop.example/sign.html?sid=\"}}");
        ShadowLooper.idleMainLooper(); // the page's bridge thread hands the load to the main thread
        assertEquals("http://wap.shop.example/sign.html?sid=" + CommonUtil.INSTANCE.getSessionId(), shadowOf(web).getLastLoadedUrl());
        js(web, "{\"action\":\"manjiwangshare\",\"data\":{\"generalOptions\":{\"title\":\"年货节\",\"linkurl\":\"http://wap.shop.example/2.html\"},"
                + "\"linkCopyOptions\":{\"linkurl\":\"http://wap.shop.example/2.html\"}}}");
        // manjiwangshare here and share in the other test both show a share dialog that tap
        // reaches under a different name, "webshare" or "Share".
        assertEquals("复制链接", tap(host, "webshare", 4));
        // after paying, the page names the order list to go on to
        js(web, "{\"action\":\"showmsg\",\"data\":{\"eventType\":\"4\",\"msg\":\"\",\"eventData\":\"GD1,distribution\"}}");
        assertEquals(TakeAwayOrderActivity.class.getName(), next().getComponent().getClassName());
        js(web, "{\"action\":\"showmsg\",\"data\":{\"eventType\":\"4\",\"msg\":\"\",\"eventData\":\"GD1,good\"}}");
        assertEquals(ActivityAllOrderList.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void otherActionsOfThePageAndOfTheFragment() throws Exception {
        signIn();
        NoTitleWebViewActivity a = open("http://wap.shop.example/activity/3.html");
        WebView web = a.findViewById(R.id.webView);
        js(web, "{\"action\":\"openTripartite\",\"data\":{\"urlSchemes\":\"weixin://\",\"link\":\"http://wap.shop.example/app.html\"}}");
        // openTripartite starts the urlSchemes address.
        assertEquals("weixin://", next().getDataString());
        runsTheOtherActions(web, a);
        // An action in the shared run finishes the web activity, while the fragment's host stays
        // open, as the end of this test checks.
        assertTrue(a.isFinishing());

        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, NoTitleWebViewFragment.newInstance("http://wap.shop.example/home.html", "0", false)).commitNow();
        web = host.findViewById(R.id.webView);
        runsTheOtherActions(web, host);
        js(web, "{\"action\":\"general_links\",\"data\":{\"url\":\"manji://push/feedback\"}}");
        assertEquals(FeedbackActivity.class.getName(), next().getComponent().getClassName());
        js(web, "{\"action\":\"callphone\",\"data\":{\"tel\":\"4000000001\"}}");
        assertEquals("tel:4000000001", next().getDataString());
        EventBus.getDefault().register(this);
        js(web, "{\"action\":\"addcartsuccess\"}");
        EventBus.getDefault().unregister(this);
        // Still one event, since only one addcartsuccess was sent while this instance was
        // registered in this test.
        assertEquals(1, events.size());
        assertEquals("6001", payResult(web, "{\"action\":\"pay\",\"data\":{\"paytype\":\"alibaba\",\"paydata\":{\"SignUrl\":\"x\"}}}").getStringExtra("msg"));
        js(web, "{\"action\":\"share\",\"data\":{\"generalOptions\":{\"title\":\"年货节\",\"linkurl\":\"http://wap.shop.example/2.html\"},"
                + "\"linkCopyOptions\":{\"linkurl\":\"http://wap.shop.example/2.html\"}}}");
        assertEquals("复制链接", tap(host, "Share", 4));
        // inside the main screen the page can't close it, and a page's log in keeps its session
        js(web, "{\"action\":\"close\"}");
        js(web, "{\"action\":\"back\"}");
        js(web, "{\"action\":\"quickLogin\",\"data\":{\"SessionID\":\"web-session\",\"UserID\":101}}");
        assertEquals("web-session", CommonUtil.INSTANCE.getSessionId());
        // quickLogin changed the session but did not finish the host.
        assertFalse(host.isFinishing());
    }
}
