/*
 * Drives each titled web screen through Robolectric the way a user reaches it: from a page's
 * JavaScript bridge, from a shop's rows, from an app jump link, or from a direct intent. Each test
 * then checks the title, what the WebView was told to load, and that the back or close button
 * finishes the activity. Most tests build each next activity from the intent the previous one
 * started, so the order of clicks inside a test matters. The login test swaps RxJava's computation
 * scheduler for a TestScheduler, and the @After hook resets the plugins so that swap does not leak
 * into later tests.
 */
package com.alnorex.manji.webview;

import static com.alnorex.manji.Jobs.next;
import static com.alnorex.manji.Jobs.signIn;
import static com.alnorex.manji.Jobs.texts;
import static com.alnorex.manji.Jobs.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alnorex.manji.AppTestRunner;
import com.alnorex.manji.R;
import com.alnorex.manji.logic.user.activity.UserLoginActivity;
import com.alnorex.manji.ui.business.ShopArticleInfoActivity;
import com.alnorex.manji.ui.business.ShopJobs;
import com.alnorex.manji.ui.subpages.fooddrink.NewBusinessDetailActivity;
import com.alnorex.manji.utils.AppJumpUtil;
import com.kotlin.base.utils.CommonUtil;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** The titled web screens: each loads the page (or the html) it is given, shows its title and closes. */
@RunWith(AppTestRunner.class)
public class WebScreensTest {

    @After
    public void resetSchedulers() {
        // RxJavaPlugins keeps its handlers in static state shared by the whole test process, so
        // resetting after every test undoes the TestScheduler that
        // pageThatNeedsLoginOpensWithTheNewSession installs.
        RxJavaPlugins.reset();
    }

    /** The web view inside a CustomWebview. */
    private static WebView inner(Activity a, int id) {
        // Works only if the view with this id is a ViewGroup whose first child is the WebView,
        // otherwise a cast throws ClassCastException; the free shop and queue screens instead cast
        // R.id.web straight to WebView.
        return (WebView) ((ViewGroup) a.findViewById(id)).getChildAt(0);
    }

    @Test
    public void freeShopOpensTheLinkOfThePage() throws Exception {
        signIn();
        NoTitleWebViewActivity page = WebBridgeTest.open("http://wap.shop.example/home.html");
        // The bridge message is JSON whose data field is itself a JSON string, hence the doubly
        // escaped quotes; its url is an app link that carries the real page as its own url query
        // parameter, and the assertion below expects that inner address to be loaded.
        WebBridgeTest.js(page.findViewById(R.id.webView),
                "{\"action\":\"general_links\",\"data\":\"{\\\"url\\\":\\\"manji://push/openshop?url=http://wap.shop.example/openshop.html\\\"}\"}");
        // next() supplies the intent the bridge action started, and setup() runs the activity
        // through create, start and resume, so the page is already loaded when it is read.
        FreeShopWebview a = Robolectric.buildActivity(FreeShopWebview.class, next()).setup().get();
        // getLastLoadedUrl reports the last URL passed to loadUrl on the shadow WebView; nothing
        // is fetched.
        assertEquals("http://wap.shop.example/openshop.html", shadowOf((WebView) a.findViewById(R.id.web)).getLastLoadedUrl());
        // The back arrow is expected to call finish(), which isFinishing then reports.
        a.findViewById(R.id.iv_back).performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void queueNumberPageOfTheShop() {
        // The shop id given here reappears as the last path segment of the expected address.
        LifeServiceWebViewActivity a = ShopJobs.fromShop(3002, R.id.rl_paihao, LifeServiceWebViewActivity.class);
        assertEquals("排号", ((TextView) a.findViewById(R.id.tv_title)).getText().toString());
        // The expected address is built from the current session id and the shop id, so with
        // session S and shop 3002 the path ends in /S/3002.
        assertEquals("http://queue.shop-service.example/lineOL/customer/customerQuery/" + CommonUtil.INSTANCE.getSessionId() + "/3002",
                shadowOf((WebView) a.findViewById(R.id.web)).getLastLoadedUrl());
        a.findViewById(R.id.iv_back).performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void shopArticleShowsItsHtml() {
        // The link names a shop type and a shop id in its query; the shop detail screen it starts
        // is taken from the application's queue of started activities.
        AppJumpUtil.getInstance().AppJump("manji://mjwebRouter/shopdetail?shoptype=2&shopid=3001");
        NewBusinessDetailActivity shop = Robolectric.buildActivity(NewBusinessDetailActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        TextView name = shop.findViewById(R.id.tv_Name);
        // The shop's name arrives asynchronously, so the test waits until it is filled before
        // clicking the articles row.
        waitUntil(() -> name.getText().length() > 0);
        shop.findViewById(R.id.rl_otherShopArticle).performClick();
        ShopArticleInfoActivity list = Robolectric.buildActivity(ShopArticleInfoActivity.class, shadowOf(shop).getNextStartedActivity()).setup().get();
        ListView rows = list.findViewById(R.id.lv_list11);
        // The rows come in asynchronously too; waiting for a non-empty adapter keeps the click on
        // row 0 from landing on an empty list.
        waitUntil(() -> rows.getAdapter() != null && rows.getAdapter().getCount() > 0);
        // A null view with position 0 and id 0 is enough to fire the list's item click listener,
        // which starts the notice page.
        rows.performItemClick(null, 0, 0);

        NoticeWebviewActivity a = Robolectric.buildActivity(NoticeWebviewActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        // The notice page shows no title text, only the html body.
        assertEquals("", ((TextView) a.findViewById(R.id.tv_title)).getText().toString());
        // This page loads through loadDataWithBaseURL rather than loadUrl, so the html it was
        // given is read from the shadow's last-load-data record.
        String html = shadowOf((WebView) a.findViewById(R.id.web)).getLastLoadDataWithBaseURL().data;
        // The html must begin with a viewport meta fixing the width at 320 followed by a
        // paragraph; the html itself is the failure message.
        assertTrue(html, html.startsWith("<meta name='viewport' content='width=320' /><p>"));
        a.findViewById(R.id.iv_back).performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void pageThatNeedsLoginOpensWithTheNewSession() throws Exception {
        TestScheduler clock = new TestScheduler();
        // Every Rx timer on the computation scheduler now waits for this TestScheduler, so a delay
        // on the login screen passes only when the clock is advanced by hand.
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        // Clearing the session makes the page's showmsg action with eventType 2 send the user to
        // the login screen.
        CommonUtil.INSTANCE.setSessionId("", "test");
        NoTitleWebViewActivity page = WebBridgeTest.open("http://wap.shop.example/sign.html");
        // eventData is the page to reopen after login; it ends with an open sid parameter onto
        // which the new session id is appended.
        WebBridgeTest.js(page.findViewById(R.id.webView),
                "{\"action\":\"showmsg\",\"data\":\"{\\\"eventType\\\":\\\"2\\\",\\\"msg\\\":\\\"\\\",\\\"eventData\\\":\\\"http://wap.shop.example/sign.html?sid=\\\"}\"}");
        UserLoginActivity login = Robolectric.buildActivity(UserLoginActivity.class, next()).setup().get();
        ((EditText) login.findViewById(R.id.mEtAccountNumber)).setText("13800000000");
        ((EditText) login.findViewById(R.id.mEtPwd)).setText("secret");
        login.findViewById(R.id.mBtLogin).performClick();
        // Advancing the TestScheduler by three seconds lets any computation-scheduler delay after
        // the login click expire; waitUntil then waits for the login screen to finish.
        clock.advanceTimeBy(3, TimeUnit.SECONDS);
        waitUntil(login::isFinishing);

        WebviewActivity a = Robolectric.buildActivity(WebviewActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
        WebView web = inner(a, R.id.web);
        // The expected address is eventData plus the session id CommonUtil holds after login,
        // which checks that the new session is the one used.
        assertEquals("http://wap.shop.example/sign.html?sid=" + CommonUtil.INSTANCE.getSessionId(), shadowOf(web).getLastLoadedUrl());
        // a payment result broadcast by another app is not taken for the app's own
        a.sendBroadcast(new Intent("com.alnorex.manji.pay.alipay").putExtra("msg", "9000"));
        // The global broadcast is delivered on the main looper, so idling it runs any receiver
        // before the reload count is read.
        ShadowLooper.idleMainLooper();
        assertEquals(0, shadowOf(web).getReloadInvocations());
        // a payment that came back unpaid is told; the close button leaves the page
        LocalBroadcastManager.getInstance(a).sendBroadcast(new Intent("com.alnorex.manji.pay.alipay").putExtra("msg", "6001"));
        // The dialog is found by its text: texts collects the strings under the dialog's decor
        // view, and the wait ends only once a showing dialog contains the cancel wording.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("中途取消"));
        // This screen closes through tv_close rather than the back arrow the other screens use.
        a.findViewById(R.id.tv_close).performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void agreementShowsThePageGiven() {
        // The page address comes only from the url extra.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), WebviewAgreement.class).putExtra("url", "http://wap.shop.example/agreement.html");
        WebviewAgreement a = Robolectric.buildActivity(WebviewAgreement.class, i).setup().get();
        // The title is fixed by the screen, not taken from the page.
        assertEquals("用户注册协议", ((TextView) a.findViewById(R.id.tv_title)).getText().toString());
        // WebviewAgreement keeps its WebView inside the web_agreement container, hence inner.
        assertEquals("http://wap.shop.example/agreement.html", shadowOf(inner(a, R.id.web_agreement)).getLastLoadedUrl());
        a.findViewById(R.id.iv_back).performClick();
        assertTrue(a.isFinishing());
    }
}
