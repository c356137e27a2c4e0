/*
 * Tests the app's URI router and the base library's router side by side: each jump is fired, and
 * the started intent, toast, dialog or event it produces is inspected. The helpers jump and opened
 * reduce an outcome to a class name, an action, text with a toast: prefix or an empty string, and
 * check runs tables of path-to-outcome rows through a given jump function. Other tests cover
 * logged-out redirects to login, and session parameters that are added to web addresses on the
 * app's hosts and left off elsewhere. They also cover the EventBus hand-off of service and call
 * jumps, with this instance registered only around them, the bank-card jump, and a daily sign-in
 * dialog opened from a web page.
 */
package com.alnorex.manji.utils;

import static com.alnorex.manji.Jobs.next;
import static com.alnorex.manji.Jobs.signIn;
import static com.alnorex.manji.Jobs.text;
import static com.alnorex.manji.Jobs.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.webkit.CookieManager;
import android.webkit.WebView;

import com.alnorex.manji.AppTestRunner;
import com.alnorex.manji.R;
import com.alnorex.manji.dialog.NewSignDialog;
import com.alnorex.manji.logic.product.activity.NewGoodsDetailActivity;
import com.alnorex.manji.logic.user.activity.UserLoginActivity;
import com.alnorex.manji.servicecenter.TelephoneCustomerServiceActivity;
import com.alnorex.manji.ui.main.MainActivity;
import com.alnorex.manji.ui.shopcare.NewShoppingCartActivity;
import com.alnorex.manji.webview.NoTitleWebViewActivity;
import com.kotlin.base.bussiness.chat.ChatInEventToOnlineService;
import com.kotlin.base.data.protocol.customer.CallPhoneBean;
import com.kotlin.base.utils.AppJump;
import com.kotlin.base.utils.CommonUtil;
import com.kotlin.base.utils.RouteUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** URI jumps: the screen a server-given URI names opens; login-required ones open log in when logged out. */
@RunWith(AppTestRunner.class)
public class AppJumpTest {

    private static String jump(String uri) {
        // Fires the app router and returns the component class of the intent next() yields; a jump
        // that starts nothing, or starts an intent without a component, would throw here, so this
        // suits only jumps that open a named screen.
        AppJumpUtil.getInstance().AppJump(uri);
        return next().getComponent().getClassName();
    }

    @Test
    public void opensTheScreenTheUriNames() {
        signIn();
        Intent goods;
        AppJumpUtil.getInstance().AppJump("manji://push/goodsdetail?articleid=1001&shareid=7");
        goods = next();
        assertEquals(NewGoodsDetailActivity.class.getName(), goods.getComponent().getClassName());
        // articleid 1001 arrives as the long extra id; shareid is not checked.
        assertEquals(1001L, goods.getLongExtra("id", 0));
        assertEquals(TelephoneCustomerServiceActivity.class.getName(), jump("manji://push/customerservice"));
        // shoppingcart under loginpush opens the cart directly because the test signed in first.
        assertEquals(NewShoppingCartActivity.class.getName(), jump("manji://loginpush/shoppingcart"));
        // The web address is percent-encoded inside the query, so it survives as one parameter and
        // arrives decoded; navigationtype arrives under the key navigationType as the string "1".
        AppJumpUtil.getInstance().AppJump("manji://mjwebRouter/web?url=http%3A%2F%2Fwap.shop.example%2Fa.html&navigationtype=1");
        Intent web = next();
        assertEquals(NoTitleWebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://wap.shop.example/a.html", web.getStringExtra("url"));
        assertEquals("1", web.getStringExtra("navigationType"));
        // a tab: Main by its action, with the tab's index
        AppJumpUtil.getInstance().AppJump("manji://push/usercenter");
        Intent main = next();
        assertEquals(MainActivity.class.getCanonicalName(), main.getAction());
        assertEquals(4, main.getIntExtra("index", -1));

        // the base library's jumps
        Context app = RuntimeEnvironment.getApplication();
        // The base library's router takes a context and gives the same screen and the same decoded
        // url extra for these paths.
        AppJump.INSTANCE.action(app, "manji://push/goodsdetail?articleid=1002");
        goods = next();
        assertEquals(NewGoodsDetailActivity.class.getName(), goods.getComponent().getClassName());
        AppJump.INSTANCE.action(app, "manji://loginpush/web?url=http%3A%2F%2Fwap.shop.example%2Fb.html");
        assertEquals("http://wap.shop.example/b.html", next().getStringExtra("url"));
    }

    @Test
    public void loginRequiredUrisOpenLogInWhenLoggedOut() {
        // An empty session id counts as logged out, so each loginpush path below is expected to
        // open the login screen instead of its target.
        CommonUtil.INSTANCE.setSessionId("", "test");
        assertEquals(UserLoginActivity.class.getName(), jump("manji://loginpush/shoppingcart"));
        assertEquals(UserLoginActivity.class.getName(), jump("manji://loginpush/goodsorderlist?type=1"));
        AppJump.INSTANCE.action(RuntimeEnvironment.getApplication(), "manji://loginpush/balance");
        assertEquals(UserLoginActivity.class.getName(), next().getComponent().getClassName());
        // a plain push needs no session
        assertEquals(TelephoneCustomerServiceActivity.class.getName(), jump("manji://push/customerservice"));
    }

    /**
     * Filled by the two subscribers while this instance is registered; JUnit makes a new instance
     * for each test, so the list starts empty.
     */
    private final List<Object> events = new ArrayList<>();

    /**
     * EventBus calls this for each posted ChatInEventToOnlineService while this instance is
     * registered; in the default posting thread mode delivery is synchronous, so events can be
     * counted right after the jumps.
     */
    @Subscribe
    public void onOnlineService(ChatInEventToOnlineService e) {
        events.add(e);
    }

    /**
     * Calls share the one list with the online-service events, so the order of both kinds can be
     * checked.
     */
    @Subscribe
    public void onCall(CallPhoneBean e) {
        events.add(e);
    }

    /** What the jump opened: the screen (its class, or its action), else the toast it showed, else "". */
    private static String opened() {
        // Idling the main looper first runs work the jump posted. An intent wins over a toast, and
        // an intent without a component gives its action, which is how a tab ends in MainActivity
        // and a browser page in .VIEW; the reset keeps one row's toast out of the next row.
        ShadowLooper.idleMainLooper();
        Intent i = next();
        String toast = ShadowToast.getTextOfLatestToast();
        ShadowToast.reset();
        return i != null ? (i.getComponent() != null ? i.getComponent().getClassName() : i.getAction()) : toast != null ? "toast:" + toast : "";
    }

    /** Each row "path => what opens": jumps to manji://HOST/path and checks the end of what opened. */
    private static void check(Consumer<String> jump, String... rows) {
        for (String row : rows) {
            // The limit -1 keeps a trailing empty part, so "goodsorderrefundlist => " gives r[1]
            // as "" and means nothing may open; without the limit, split drops that part and r[1]
            // throws.
            String[] r = row.split(" => ", -1);
            jump.accept(r[0]);
            String got = opened();
            // endsWith lets a row give only the tail of a name, and the leading dot ties it to a
            // whole class name, so ".RealNameActivity" can't match a class whose name merely ends
            // in those letters; on failure the message names the path and what opened.
            assertTrue(r[0] + " opened " + got, r[1].isEmpty() ? got.isEmpty() : got.endsWith(r[1]));
        }
    }

    @Test
    public void everyPathOpensItsScreen() {
        signIn();
        // One web query, reused by every row that opens a page.
        String page = "url=http://wap.shop.example/p.html";
        // The app router's push paths: most open a screen, beagent and scanlogin answer with a
        // toast, and unknown paths open nothing, as do paths missing a needed parameter such as
        // goodsdetail without articleid or shopdetail without shopid; goodsorderlist without type
        // shows a data toast.
        check(p -> AppJumpUtil.getInstance().AppJump("manji://push/" + p),
                "indexpage => MainActivity", "classification => MainActivity", "near => MainActivity",
                "shopdetail?shoptype=1&shopid=3001 => .ShopHomeActivity", "shopdetail?shoptype=2&shopid=3001 => .NewBusinessDetailActivity",
                "shopdetail?shoptype=3&shopid=3001 => .HotelDetailsActivity", "shopdetail?shoptype=4&shopid=3001 => .BusinessDetailsActivity",
                "userinfo => .UserInfoActivity", "securitycenter => .PersonalCenterActivity", "goodsorderlist?type=1 => .MyOrdersActivity",
                "goodsorderlist?type=5 => .AfterSaleListActivity", "foodorderlist => .MyFoodActivity", "takeoutorderlist => .TakeAwayOrderActivity",
                "hotelorderlist => .MyServiceActivity", "shoppayorderlist => .MyShopToPayListActivity", "couponsorderlist => .MyConsumptionTicketsActivity",
                "balance => .MyWalletActivity", "dealonline => .TransferUserActivity", "feedback => .FeedbackActivity", "complaintlist => .ComplainListActivity",
                "openshop?" + page + " => .FreeShopWebview", "beagent => toast:功能开发中，敬请期待", "browserweb?" + page + " => .VIEW",
                "goodsgeneral?title=T&navid=3&channel=c => .NewGoodsSpecialActivity", "shopgeneral?title=T&menuid=3&url=u&channel=c => .BusinessSpecialActivity",
                "lifepaycost => .LifeServiceActivity", "hotelsearch?typevalue=1&id=2&title=T&channel=c => .NewHotelQuarterActivity",
                "overseaspurchase => .Accesories", "shoplist?typevalue=1&title=T => .BusinessListActivity", "nearshopsList?typevalue=1&title=T => .BusinessListActivity",
                "nearbysecond?title=T&navId=2&typevalue=3 => .NearbysSubActivity", "ordermessagelist?category=2&title=T => .CategoryMessageListActivity",
                "accountmessagelist?category=3&title=T => .CategoryMessageListActivity", "activitymessagelist?category=8&title=T => .CategoryMessageListActivity",
                "systemmessagelist?category=1&title=T => .CategoryMessageListActivity", "servicemessagelist?category=1&title=T => .CategoryMessageListActivity",
                "messagelist => .MessageListActivity", "goodsorderdetail?orderno=GD1 => .OrderDetailActivity", "amountlogdetail?amountlogid=5 => .AccountFlowDetailActivity",
                "goodsrefunddetail?backNo=B1 => .OrderRefundDetailActivity", "goodsorderrefundlist => ", "searchgoods?key=k&type=1&categorylist=1,2 => .ShopOrGoodsSearchActivity",
                "searchshop?key=k => .BusinessListActivity", "goodsallorderlist => .ActivityAllOrderList", "couponslist => .UserCouponActivity",
                "tradedisputes?" + page + " => .NoTitleWebViewActivity", "webloadurl?" + page + " => .NoTitleWebViewActivity", "invitingfriends => .EarnDiscountActivity",
                "specialpreference?channel=c => .PreferentialProductActivity", "scanlogin => toast:该功能仅限APP使用", "preferentialpay?shopid=3001 => .PreferentialPayActivity",
                "mycollectionlist?type=1 => .CollectActivity", "codecollect => .QrCodeReceiveActivity", "rechargeamount => .RechargeActivity",
                "laundrylist?type=1 => .RunningAccountActivity", "withdrawalbankcard => .UserBankListActivity", "paybankcard => .NewBankCardActivity",
                "mycardvoucher => .MyCardVoucherActivity", "associatedthreeaccounts => .AccountRelationListActivity", "realnameauthentication => .RealNameActivity",
                "globalindex => .GlobalPurchaseActivity", "luxurygoodsindex => .LuxuryNewActivity", "ruralspecialty => .RuralSpecialProductActivity",
                "logisticsdetails?expressno=E1 => .LogisticsDetailsActivity", "cardlist => .GiftCardListActivity", "bindgiftcard?giftcard=G1 => .BindGiftCardActivity",
                "login => .UserLoginActivity", "paysucceed?orderNos=GD1&orderType=good => .GoodsTransactionDetailsActivity", "applicationmanagement => .AllApplyActivity",
                "forgetloginpassword => .RetrievePasswordActivity", "forgetpaymentpassword => .IdCardVerifyActivity", "realnamecertification => .RealNameActivity",
                "setpaymentpassword => .IdCardVerifyActivity", "modifypaymentpassword => .PayPasswordActivity", "national => .GlobalPurchaseCountryDivisionActivity",
                "goodslist?type=1 => .GlobalPurchaseSpecialActivity", "goodsorderbacklist => .AfterSaleListActivity",
                "goodsorderbackaftertype?ordergoodsid=1&orderno=GD1&ordertype=GDS&ischange=0 => .ServerTypeActivity",
                "goodsorderbackdetail?backno=B1&ordertype=GDS => .OrderRefundDetailActivity",
                "goodsorderaftersales?ordergoodsid=1&orderno=GD1&ordertype=GDS&type=1 => .ModifyApplyActivity",
                "chooseAddress?addressId=3 => .GoodsHarvestAddressActivity", "searchindex?type=1&pageType=3 => .KeywordSeachActivity",
                "shoppingMallHomePage => ", "nosuchpath => ", "goodsdetail => ", "shopdetail?shoptype=2 => ", "goodsorderlist => toast:数据异常");
        // Under alert, simple shows its title as a toast, rich joins title and content with a
        // newline, and an unknown kind gets the error toast.
        check(p -> AppJumpUtil.getInstance().AppJump("manji://alert/" + p),
                "simple?title=T => toast:T", "registrationcoupons?activities_code=C => .InviteCouponActivity", "rich?title=T&content=C&button=B => toast:T\nC",
                "generalpopups?title=T&content=C => .CurrencyActivity", "other => toast:提示异常");
        // the base library's jumps: the paths it knows, the others are refused
        check(p -> AppJump.INSTANCE.action(RuntimeEnvironment.getApplication(), "manji://push/" + p),
                "laundrylist?type=1 => .RunningAccountActivity", "balance => .MyWalletActivity", "shoppingcart => .NewShoppingCartActivity",
                "couponslist => .UserCouponActivity", "rechargeamount => .RechargeActivity", "dealonline => .TransferUserActivity", "invitingfriends => .EarnDiscountActivity",
                "userinfo => .UserInfoActivity", "forgetloginpassword => .RetrievePasswordActivity", "modifypaymentpassword => .PayPasswordActivity",
                "codecollect => .QrCodeReceiveActivity", "realnamecertification => .RealNameActivity", "securitycenter => .PersonalCenterActivity",
                "associatedthreeaccounts => .AccountRelationListActivity", "indexpage => .MainActivity", "near => .MainActivity", "usercenter => .MainActivity",
                "classification => .MainActivity", "shopdetail?shoptype=1&shopid=3001 => .ShopHomeActivity", "shopdetail?shoptype=2&shopid=3001 => ",
                "systemmessagelist?category=1&title=T => .CategoryMessageListActivity", "servicemessagelist?category=1&title=T => .CategoryMessageListActivity",
                "ordermessagelist?category=2&title=T => .CategoryMessageListActivity", "accountmessagelist?category=3&title=T => .CategoryMessageListActivity",
                "activitymessagelist?category=8&title=T => .CategoryMessageListActivity", "sharefriends?" + page + " => .NoTitleWebViewActivity",
                "salesman?spreadingcenter=http://wap.shop.example/s.html => .NoTitleWebViewActivity", "loginweb?" + page + " => .NoTitleWebViewActivity",
                "browserweb?" + page + " => .VIEW", "realnameauthentication => .RealNameActivity", "searchindex?type=2 => .KeywordSeachActivity",
                "specialpreference?channel=c => .PreferentialProductActivity", "goodsallorderlist => .ActivityAllOrderList", "goodsorderlist?type=1 => .MyOrdersActivity",
                "goodsorderlist?type=5 => .AfterSaleListActivity", "goodsorderdetail?orderno=GD1 => .OrderDetailActivity", "goodsorderbacklist => .AfterSaleListActivity",
                "goodsorderbackdetail?backno=B1&ordertype=GDS => .OrderRefundDetailActivity",
                "goodsorderbackaftertype?ordergoodsid=1&orderno=GD1&ordertype=GDS&ischange=1 => .ServerTypeActivity",
                "logisticsdetails?expressno=E1 => .LogisticsDetailsActivity", "goodsrefunddetail?backNo=B1 => .OrderRefundDetailActivity",
                "amountlogdetail?amountlogid=5 => .AccountFlowDetailActivity", "setpaymentpassword => .IdCardVerifyActivity", "feedback => toast:链接有误");
        // The base router opens the registration coupon screen but shows nothing for a simple
        // alert.
        check(p -> AppJump.INSTANCE.action(RuntimeEnvironment.getApplication(), "manji://alert/" + p),
                "registrationcoupons?activities_code=C => .InviteCouponActivity", "simple?title=T => ");
    }

    @Test
    public void webLinksCarryTheSessionAndEventsGoToTheirScreens() {
        // signIn returns the session id, which the expected addresses embed.
        String session = signIn();
        // The inner address is not encoded, so &navigationtype=1 is read as a parameter of the
        // jump rather than of the page; the page already has ?a=1, so the session and device type
        // are appended with &.
        AppJumpUtil.getInstance().AppJump("manji://push/salesman?spreadingcenter=http://wap.shop.example/s.html?a=1&navigationtype=1");
        assertEquals("http://wap.shop.example/s.html?a=1&sessionId=" + session + "&DeviceType=Android", next().getStringExtra("url"));
        AppJumpUtil.getInstance().AppJump("manji://push/loginweb?url=http://wap.shop.example/l.html");
        // loginweb adds the session under the lower-case key sessionid and starts a query with ?.
        assertEquals("http://wap.shop.example/l.html?sessionid=" + session, next().getStringExtra("url"));
        AppJumpUtil.getInstance().AppJump("manji://push/suggestreport?url=http://wap.shop.example/r.html?sid=");
        // The address already ends in sid=, so the session is filled in as its value.
        assertEquals("http://wap.shop.example/r.html?sid=" + session, next().getStringExtra("url"));
        AppJumpUtil.getInstance().AppJump("manji://push/sharefriends?url=http://wap.shop.example/f.html");
        assertEquals("http://wap.shop.example/f.html?sessionId=" + session + "&DeviceType=Android", next().getStringExtra("url"));
        AppJump.INSTANCE.action(RuntimeEnvironment.getApplication(), "manji://push/sharefriends?url=http://wap.shop.example/f.html");
        // For the same path the base library's router writes SessionID, where the app router
        // writes sessionId.
        assertEquals("http://wap.shop.example/f.html?SessionID=" + session + "&DeviceType=Android", next().getStringExtra("url"));
        // an address outside the app's own hosts opens as given, without the session
        for (String jump : new String[]{"loginweb?url=", "sharefriends?url=", "salesman?spreadingcenter=", "suggestreport?url=", "tradedisputes?url="}) {
            AppJumpUtil.getInstance().AppJump("manji://push/" + jump + "http://other.example/p.html?sid=");
            assertEquals(jump, "http://other.example/p.html?sid=", next().getStringExtra("url"));
        }
        for (String jump : new String[]{"loginweb?url=", "sharefriends?url=", "salesman?spreadingcenter="}) {
            AppJump.INSTANCE.action(RuntimeEnvironment.getApplication(), "manji://push/" + jump + "http://other.example/p.html");
            assertEquals(jump, "http://other.example/p.html", next().getStringExtra("url"));
        }
        // nor does the web view give it the session in its cookies or its session storage (the browse type is the last it gets)
        AppJumpUtil.getInstance().AppJump("manji://push/loginweb?url=http://other.example/p.html");
        WebView page = Robolectric.buildActivity(NoTitleWebViewActivity.class, next()).setup().get().findViewById(R.id.webView);
        // The page load is simulated by calling the activity's WebViewClient directly; getCookie
        // gives null when there are no cookies, and String.valueOf turns that into "null" so
        // contains still runs.
        shadowOf(page).getWebViewClient().onPageFinished(page, "http://other.example/p.html");
        assertFalse(String.valueOf(CookieManager.getInstance().getCookie("http://other.example/p.html")).contains(session));
        assertEquals("window.sessionStorage.setItem('browseType','MJBuyerClient');", shadowOf(page).getLastEvaluatedJavascript());

        // the online service and a call are handed to the screen that listens for them
        EventBus.getDefault().register(this);
        AppJumpUtil.getInstance().AppJump("manji://push/platformonlineservice");
        AppJumpUtil.getInstance().AppJump("manji://push/callphone?tel=4000000001");
        AppJump.INSTANCE.action(RuntimeEnvironment.getApplication(), "manji://push/platformonlineservice");
        EventBus.getDefault().unregister(this);
        // The three events are online service, call, and online service again from the base
        // router, which puts the call at index 1.
        assertEquals(3, events.size());
        assertEquals("4000000001", ((CallPhoneBean) events.get(1)).getTel());

        // the bank card asks the account's safety state first: named and with a pay password, a card is added
        AppJumpUtil.getInstance().AppJump("manji://push/bankcard");
        // A one-element array holds what next() returned, since the lambda can't assign a local;
        // the wait keeps taking intents until one arrives.
        Intent[] card = new Intent[1];
        waitUntil(() -> (card[0] = next()) != null);
        assertTrue(card[0].getComponent().getClassName().endsWith(".NewBankCardActivity"));
    }

    @Test
    public void dailySignInFromAPageShowsTheStreak() {
        signIn();
        RouteUtils.INSTANCE.webActivity("http://wap.shop.example/coins.html", "", "0").navigation();
        NoTitleWebViewActivity web = Robolectric.buildActivity(NoTitleWebViewActivity.class, next()).setup().get();
        // The web activity is passed as the jump's second argument, which is why the page is built
        // first from the route's intent.
        AppJumpUtil.getInstance().AppJump("manji://push/manyidousignin", web);
        // The dialog appears only after an async load.
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof NewSignDialog);
        android.view.View sign = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals("今天签到可得5曼币", text(sign, R.id.tvExtra));
        // The gained count stays hidden until today is signed.
        assertEquals(android.view.View.GONE, sign.findViewById(R.id.tvSignNum).getVisibility());

        // today's cell signs in and plays its animation; the dialog then shows what the day gave
        android.support.v7.widget.RecyclerView cells = sign.findViewById(R.id.rcv);
        // Cells are bound only after a measure and a layout; AT_MOST lets the list take its own
        // height, which the layout then uses.
        cells.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY), android.view.View.MeasureSpec.makeMeasureSpec(1920, android.view.View.MeasureSpec.AT_MOST));
        cells.layout(0, 0, 1080, cells.getMeasuredHeight());
        // today ends as the last cell whose sign marker is visible; if none is visible, the click
        // below throws NullPointerException.
        android.view.View today = null;
        for (int i = 0; i < cells.getChildCount(); i++)
            if (cells.getChildAt(i).findViewById(R.id.llItemSign).getVisibility() == android.view.View.VISIBLE) today = cells.getChildAt(i);
        today.findViewById(R.id.item).performClick();
        waitUntil(() -> sign.findViewById(R.id.tvSignNum).getVisibility() == android.view.View.VISIBLE);
        assertEquals("+5", text(sign, R.id.tvSignNum));
        // the next check finds the day signed
        AppJumpUtil.getInstance().AppJump("manji://push/manyidousignin", web);
        // A new dialog has another decor view, so comparing it with sign waits for the second
        // dialog rather than matching the first.
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof NewSignDialog && ShadowDialog.getLatestDialog().getWindow().getDecorView() != sign);
        android.view.View again = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals("+5", text(again, R.id.tvSignNum));
        // After the first sign-in the streak is one day, and tomorrow's reward is the same 5 as
        // today's.
        assertEquals("已连续签到1天", text(again, R.id.tvSign));
        assertEquals("明天签到可得5曼币", text(again, R.id.tvExtra));
    }
}
