/*
 * Exercises the cashier screen under Robolectric. The helpers open it through the router for an
 * order's pay number, build the activity from the intent the route started, and can wait until the
 * order money is shown. Tests then drive the pay-way list, the pay button and the six-key password
 * popup. They check where control goes through started intents, toasts and dialogs, and in one
 * case ask the payment API directly for the order's pay status. Sessions come from signIn or from
 * an account registered inside the test, so each test sees its own balance, real-name and
 * pay-password state.
 */
package com.alnorex.manji.logic.pay;

import static com.alnorex.manji.Jobs.shown;
import static com.alnorex.manji.Jobs.texts;
import static com.alnorex.manji.Jobs.signIn;
import static com.alnorex.manji.Jobs.waitUntil;
import static com.alnorex.manji.ui.business.ShopJobs.reachable;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alnorex.manji.AppTestRunner;
import com.alnorex.manji.R;
import com.alnorex.manji.api.cashier.payment.PayOrderStatusDto;
import com.alnorex.manji.api.cashier.payment.PaymentApi;
import com.alnorex.manji.logic.pay.activity.GoodsTransactionDetailsActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.kotlin.base.data.net.BaseClient;
import com.kotlin.base.dialog.HintDialog;
import com.kotlin.base.data.protocol.customer.UserLoginData;
import com.kotlin.base.utils.CommonUtil;
import com.kotlin.base.utils.RouteUtils;
import com.quavivel.usercenter.UserCenterApi;
import com.quavivel.usercenter.ui.bank.view.activity.BankRealNameActivity;
import com.quavivel.usercenter.ui.register.data.request.UserRegisterQueryDto;
import com.quavivel.usercenter.ui.security.data.PersonInfoModelQueryDto;
import com.quavivel.usercenter.ui.security.view.activity.IdCardOrPayPwdVerifyActivity;
import com.quavivel.usercenter.ui.wallet.view.activity.AccountFlowActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The cashier: an order paid from the balance with the pay password, a WeChat payment that stays unpaid, the balance
 * against the order's money with an Alipay payment that stays unpaid, the pay-on-PC offer, the countdown, and the
 * real-name and pay-password gates.
 */
@RunWith(AppTestRunner.class)
public class CashierTest {

    /**
     * Signs in and opens the seeded order PGD202612010001; tests that need another order or a
     * freshly registered account call open(String) or start themselves.
     */
    private static CashierActivity open() {
        signIn();
        return open("PGD202612010001");
    }

    private static CashierActivity open(String queryNo) {
        // Waiting for tv_order_money to be non-empty means the amounts and the pay button are read
        // only after the order has loaded; start skips this wait, as the timeout and pay-password
        // tests need.
        CashierActivity a = start(queryNo);
        waitUntil(() -> text(a, R.id.tv_order_money).length() > 0);
        return a;
    }

    private static CashierActivity start(String queryNo) {
        // The route only records a start on the application; getNextStartedActivity takes that
        // intent so the cashier is built with the route's extras.
        RouteUtils.INSTANCE.cashierActivity(queryNo, null, "", "").navigation();
        Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return Robolectric.buildActivity(CashierActivity.class, i).setup().get();
    }

    private static View row(RecyclerView ways, int k) {
        // The ways list is measured and laid out by hand in a 1000-pixel square so it binds
        // holders for its first rows; findViewHolderForAdapterPosition can then return row k, and
        // itemView is read from it.
        ways.measure(0, 0);
        ways.layout(0, 0, 1000, 1000);
        return ways.findViewHolderForAdapterPosition(k).itemView;
    }

    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void theBalancePaysTheOrderWithThePayPassword() {
        CashierActivity a = open();
        assertTrue(text(a, R.id.tv_pay_sure).startsWith("账户余额支付"));
        // below the balance row and the ways, the pay button has the height of its word
        TextView sure = a.findViewById(R.id.tv_pay_sure);
        assertTrue(reachable(sure) && sure.getHeight() >= sure.getLineHeight());
        // Clicking pay opens the password keyboard as a popup window, which is reached through the
        // application's latest popup rather than through the activity.
        sure.performClick();
        ViewGroup keys = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.ll_keyboard);
        // Six clicks on the first key of the first key row enter a six-digit password; no confirm
        // click follows, so the sixth digit is what sends the payment.
        for (int k = 0; k < 6; k++) ((ViewGroup) keys.getChildAt(0)).getChildAt(0).performClick();

        // The payment answers asynchronously; peek waits without consuming the intent, which
        // getNextStartedActivity then takes.
        waitUntil(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(GoodsTransactionDetailsActivity.class.getName(), i.getComponent().getClassName());
        GoodsTransactionDetailsActivity d = Robolectric.buildActivity(GoodsTransactionDetailsActivity.class, i).setup().get();
        waitUntil(() -> texts(d.getWindow().getDecorView()).contains("支付成功"));
        // the goods recommended after paying
        waitUntil(() -> texts(d.getWindow().getDecorView()).contains("澳洲绵羊油面霜"));
        // the account flow keeps the payment
        AccountFlowActivity flow = Robolectric.buildActivity(AccountFlowActivity.class).setup().get();
        RecyclerView rows = flow.findViewById(com.quavivel.usercenter.R.id.mRecyclerView);
        // Waiting for five rows ensures the flow has loaded before its text is read; the payment
        // must then show as a purchase row of -198.00.
        waitUntil(() -> ((BaseQuickAdapter<?, ?>) rows.getAdapter()).getData().size() == 5);
        assertTrue(shown(rows).contains("商品购买|") && shown(rows).contains("-198.00|"));
    }

    @Test
    public void weChatPayStaysUnpaid() {
        CashierActivity a = open();
        RecyclerView ways = a.findViewById(R.id.mRecyclerView);
        ways.measure(0, 0);
        ways.layout(0, 0, 1000, 1000);
        // Row 0 of the ways is WeChat, and choosing it switches the pay button's label from the
        // balance to WeChat.
        ways.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertTrue(text(a, R.id.tv_pay_sure).startsWith("微信支付"));
        a.findViewById(R.id.tv_pay_sure).performClick();
        // the pay SDK stand-in answers "cancelled": the app says so and the order is still to pay
        waitUntil(() -> "取消支付".equals(ShadowToast.getTextOfLatestToast()));
        // No next screen was started, so the cashier stays open on the unpaid order.
        assertEquals(null, shadowOf(a).peekNextStartedActivity());
    }

    @Test
    public void theBalancePaysWhatItCanAndAlipayTheRestWhichStaysUnpaid() {
        signIn();
        CashierActivity a = open("PGD202612180101");
        // 6000.00 to pay, 1288.50 in the balance: the first third-party way pays the rest
        assertTrue(text(a, R.id.tv_pay_sure).startsWith("账户余额+微信支付"));
        RecyclerView ways = a.findViewById(R.id.mRecyclerView);
        // The third-party row shows the part the balance can't cover: 6000.00 - 1288.50 = 4711.50.
        assertEquals("支付¥4711.50", ((TextView) row(ways, 0).findViewById(R.id.right_text_view)).getText().toString());
        // from 5000.00 on, the app offers to pay on a PC
        assertEquals(View.VISIBLE, a.findViewById(R.id.bigMoneyContainerView).getVisibility());
        a.findViewById(R.id.payWithNoScanView).performClick();
        waitUntil(() -> "请到电脑端支付".equals(ShadowToast.getTextOfLatestToast()));

        // Row 1 is Alipay; the balance stays in use and only the third-party half of the label
        // changes.
        row(ways, 1).performClick();
        assertTrue(text(a, R.id.tv_pay_sure).startsWith("账户余额+支付宝支付"));
        // With the balance in the payment, the password keyboard appears before Alipay is called,
        // just as for a balance-only payment.
        a.findViewById(R.id.tv_pay_sure).performClick();
        ViewGroup keys = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.ll_keyboard);
        for (int k = 0; k < 6; k++) ((ViewGroup) keys.getChildAt(0)).getChildAt(0).performClick();
        // the Alipay stand-in answers "cancelled": the order is still to pay
        waitUntil(() -> "取消支付".equals(ShadowToast.getTextOfLatestToast()));
        // The status is read from the payment API directly with the current session, not from the
        // screen, and must still be 1 after the cancelled Alipay payment.
        assertEquals(1, BaseClient.INSTANCE.getApi(PaymentApi.class).getPayOrderStatus(new PayOrderStatusDto("PGD202612180101"), CommonUtil.INSTANCE.getSessionId())
                .blockingFirst().getData().getOrderPayStatus());

        // without the balance, Alipay pays it all
        a.findViewById(R.id.lay_money).performClick();
        // Clicking the balance row turns the balance off, so the whole 6000.00 goes to the chosen
        // Alipay way.
        assertEquals("支付宝支付 ¥6000.00", text(a, R.id.tv_pay_sure));
    }

    @Test
    public void theCountdownRunsOutAndAnOrderOutOfTimeCantBePaid() {
        CashierActivity a = open();
        // The seeded order is below the large-amount threshold, so the pay-on-PC block stays
        // hidden.
        assertEquals(View.GONE, a.findViewById(R.id.bigMoneyContainerView).getVisibility());
        // the order was made 10 minutes ago: 20 of its 30 minutes are left
        assertTrue(text(a, R.id.timerView).matches("00:(20:00|19:5\\d)"));
        // Advancing the main looper by 21 minutes runs the countdown past its roughly 20 remaining
        // minutes; it stops at zero, and the pay area gives way to the timeout view.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(21));
        assertEquals("00:00:00", text(a, R.id.timerView));
        assertEquals(View.GONE, a.findViewById(R.id.sl_all).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.lay_order_time_out).getVisibility());

        // start is used instead of open, and the test only waits for the timeout view to show on
        // its own, without advancing the clock.
        CashierActivity late = start("PGD202612180102");
        waitUntil(() -> late.findViewById(R.id.lay_order_time_out).getVisibility() == View.VISIBLE);
    }

    @Test
    public void anAccountWithoutRealNameIsSentToTheRealNamePage() {
        // A new account is registered through the user-center API and its session is stored, so
        // the cashier sees a user without a real name.
        UserLoginData u = BaseClient.INSTANCE.getApi(UserCenterApi.class)
                .userRegister(new UserRegisterQueryDto("1234", "", "13700001111", "secret", "")).blockingFirst().getData();
        CommonUtil.INSTANCE.setSessionId(u.getSessionID(), "test");
        CashierActivity a = open("PGD202612180101");
        // the last screen started (the cashier itself was started before it)
        waitUntil(() -> BankRealNameActivity.class.getName().equals(
                shadowOf(a).peekNextStartedActivityForResult().intent.getComponent().getClassName()));
        ShadowActivity.IntentForResult next = shadowOf(a).getNextStartedActivityForResult();
        // The real-name page is started for a result with request code 1001.
        assertEquals(1001, next.requestCode);
        // no balance: WeChat pays it all
        assertEquals(View.GONE, a.findViewById(R.id.lay_money).getVisibility());
        assertEquals("微信支付 ¥6000.00", text(a, R.id.tv_pay_sure));
    }

    @Test
    public void aRealNamedAccountWithoutPayPasswordIsAskedToSetOne() {
        UserCenterApi api = BaseClient.INSTANCE.getApi(UserCenterApi.class);
        UserLoginData u = api.userRegister(new UserRegisterQueryDto("1234", "", "13700002222", "secret", "")).blockingFirst().getData();
        CommonUtil.INSTANCE.setSessionId(u.getSessionID(), "test");
        // personInfoAdd files a name and ID number for the new account, so the real-name gate
        // passes and only the pay-password gate is left.
        api.personInfoAdd(new PersonInfoModelQueryDto("", "", "", "张三", "", "110101199001011234", "1")).blockingFirst();
        // start rather than open: the test waits for the hint dialog, not for the order money.
        CashierActivity a = start("PGD202612180101");
        // loading dialogs show after it: find it among the shown ones
        waitUntil(() -> ShadowDialog.getShownDialogs().stream().anyMatch(HintDialog.class::isInstance));
        Dialog d = ShadowDialog.getShownDialogs().stream().filter(HintDialog.class::isInstance).findFirst().get();
        assertEquals("安全提示", ((TextView) d.findViewById(R.id.title)).getText().toString());
        d.findViewById(R.id.tv_ok).performClick();
        ShadowActivity.IntentForResult next = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(IdCardOrPayPwdVerifyActivity.class.getName(), next.intent.getComponent().getClassName());
        // Confirming the hint starts the verify screen for a result with the same request code,
        // 1001, as the real-name page.
        assertEquals(1001, next.requestCode);
    }
}
