/*
 * Exercises balance transfers end to end. The confirmation helpers sign a payer in, route to the
 * payee screen, enter an account and build the confirmation activity from the intent it starts;
 * password types digits by clicking keys found by their label in the password popup's keyboard.
 * The tests share no fields: each builds its own flow and waits on toasts, started intents or
 * text. They cover a completed transfer and how it shows in the records, the wallet and the flow,
 * the ten-a-day and 20000-a-day limits, the amount and payee checks, and the error page's retry.
 */
package com.alnorex.manji.ui.userinfo;

import static com.alnorex.manji.Jobs.shown;
import static com.alnorex.manji.Jobs.signIn;
import static com.alnorex.manji.Jobs.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alnorex.manji.AppTestRunner;
import com.alnorex.manji.R;
import com.alnorex.manji.logic.pay.activity.TransferUserActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.kotlin.base.bussiness.user.UserRouteUtils;
import com.kotlin.base.router.RouteUserUtils;
import com.quavivel.usercenter.ui.wallet.view.activity.AccountFlowActivity;
import com.quavivel.usercenter.ui.wallet.view.activity.MyWalletActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Transfer from the balance: the payee, the amount and its checks, the pay password, then the success page, the record and the payee's flow row; the day's count and sum, refused by any path. */
@RunWith(AppTestRunner.class)
public class TransferTest {

    /**
     * Transfers from the demo account; this form is public, while the form taking a payer is
     * package-private.
     */
    public static TransferConfirmationActivity confirmation(String payee) {
        return confirmation("demo", payee);
    }

    /**
     * Signs payer in, then routes to the payee screen; navigation records that start on the
     * application, and the screen is built from that intent. After the account is committed the
     * payee is looked up asynchronously, so the wait only peeks and leaves the intent for
     * getNextStartedActivity to take when the confirmation is built.
     */
    static TransferConfirmationActivity confirmation(String payer, String payee) {
        signIn(payer);
        RouteUserUtils.INSTANCE.transferUserActivity().navigation();
        TransferUserActivity user = Robolectric.buildActivity(TransferUserActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        ((EditText) user.findViewById(R.id.ed_accont)).setText(payee);
        user.findViewById(R.id.btn_commit).performClick();
        waitUntil(() -> shadowOf(user).peekNextStartedActivity() != null);
        return Robolectric.buildActivity(TransferConfirmationActivity.class, shadowOf(user).getNextStartedActivity()).setup().get();
    }

    /**
     * Types into the application's latest popup, so it must run after the wanted popup has
     * appeared.
     */
    public static void password(String digits) {
        password(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow(), digits);
    }

    /**
     * For each character of digits, clicks the key labelled with it; a character with no such key
     * makes key return null, and the click then throws NullPointerException.
     */
    private static void password(PopupWindow popup, String digits) {
        View keyboard = popup.getContentView().findViewById(R.id.ll_keyboard);
        for (char d : digits.toCharArray()) key((ViewGroup) keyboard, String.valueOf(d)).performClick();
    }

    /**
     * Searches depth-first in child order and returns the first TextView whose text equals label,
     * or null; a nested group is searched once to see whether it holds a match and again to return
     * it.
     */
    private static View key(ViewGroup g, String label) {
        for (int i = 0; i < g.getChildCount(); i++) {
            View v = g.getChildAt(i);
            if (v instanceof TextView && label.contentEquals(((TextView) v).getText())) return v;
            if (v instanceof ViewGroup && key((ViewGroup) v, label) != null) return key((ViewGroup) v, label);
        }
        return null;
    }

    @Test
    public void transfersToAnotherUser() {
        TransferConfirmationActivity a = confirmation("13900001111");
        assertEquals("好友用户", ((TextView) a.findViewById(R.id.tv_name)).getText().toString());
        // The demo payer starts at 1288.50, the balance that later checks subtract from.
        assertEquals("(账户余额¥1288.50)", ((TextView) a.findViewById(R.id.tv_amount)).getText().toString());
        ((EditText) a.findViewById(R.id.ed_price)).setText("50");
        a.findViewById(R.id.btn_commit).performClick();
        waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        // the password is checked against the payer's (signed into the request): a wrong one is refused, nothing moves
        password("123456");
        waitUntil(() -> "支付密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // The second password goes into the same popup, which is still the latest; success shows
        // only as the confirmation starting the success page.
        password("111111");
        waitUntil(() -> shadowOf(a).peekNextStartedActivity() != null);
        // The 50 typed shows with two decimals and the currency sign; the payee line joins the
        // payee's name and account.
        TransferSuccessActivity done = Robolectric.buildActivity(TransferSuccessActivity.class, shadowOf(a).getNextStartedActivity()).setup().get();
        assertEquals("¥50.00", ((TextView) done.findViewById(R.id.tv_money)).getText().toString());
        assertEquals("好友用户13900001111", ((TextView) done.findViewById(R.id.account_transfer_success)).getText().toString());

        // the record lists it; the balance left shows on the next transfer
        TransferRecordActivity records = Robolectric.buildActivity(TransferRecordActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TransferRecordActivity.class)).setup().get();
        RecyclerView rows = records.findViewById(R.id.recl_transferconfirmation);
        // The RecyclerView binds no rows until it is measured and laid out, so each poll forces a
        // 1080 by 1920 layout; tv_name exists only once a row is bound.
        waitUntil(() -> {
            rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            rows.layout(0, 0, 1080, 1920);
            return records.findViewById(R.id.tv_name) != null;
        });
        assertEquals("好友用户", ((TextView) records.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("50.00", ((TextView) records.findViewById(R.id.tv_price)).getText().toString());
        // 1288.50 minus 50 is 1238.50; confirmation signs demo in again, so this reads the payer's
        // balance, with friend only as the payee.
        assertEquals("(账户余额¥1238.50)", ((TextView) confirmation("friend").findViewById(R.id.tv_amount)).getText().toString());
        // the payee's wallet has it, on the 4 x 4990 boss sent today
        signIn("friend");
        UserRouteUtils.INSTANCE.walletActivity(0).navigation();
        MyWalletActivity wallet = Robolectric.buildActivity(MyWalletActivity.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        TextView balance = wallet.findViewById(com.quavivel.usercenter.R.id.tvAmount);
        // The 4 x 4990 come to 19960, and with the 50 the total is 20010, shown with a thousands
        // separator.
        waitUntil(() -> balance.getText().toString().equals("20,010.00"));
        // and its account flow: the transfer in, after the seed's 4 in and 1 out
        wallet.findViewById(com.quavivel.usercenter.R.id.tvFlowingWater).performClick();
        AccountFlowActivity flow = Robolectric.buildActivity(AccountFlowActivity.class, shadowOf(wallet).getNextStartedActivity()).setup().get();
        RecyclerView in = flow.findViewById(com.quavivel.usercenter.R.id.mRecyclerView);
        // 6 rows are the 5 seeded ones plus this transfer; waiting on the data size lets the list
        // finish loading before it is read.
        waitUntil(() -> ((BaseQuickAdapter<?, ?>) in.getAdapter()).getData().size() == 6);
        String row = shown(in);
        // The joined rows are also the failure message, so a miss prints what the flow held.
        assertTrue(row, row.contains("演示用户转账|") && row.contains("+50.00|"));
    }

    /** The confirmation at its password popup, for this sum. */
    private static PopupWindow atPassword(TransferConfirmationActivity a, String sum) {
        // The popup shown before is kept so that the wait ends only when commit opens a new one,
        // not on an older popup left from an earlier flow.
        PopupWindow before = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((EditText) a.findViewById(R.id.ed_price)).setText(sum);
        a.findViewById(R.id.btn_commit).performClick();
        waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != before);
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    @Test
    public void theEleventhTransferOfADayIsStopped() {
        // a confirmation opened before the ten, left at its password
        TransferConfirmationActivity early = confirmation("13900001111");
        PopupWindow earlyPassword = atPassword(early, "1");
        // a keeps the last confirmation of the loop, the tenth, for the checks after it.
        TransferConfirmationActivity a = null;
        for (int n = 0; n < 10; n++) {
            // each is a fresh local on every pass because the lambda below needs an effectively
            // final value, while a is reassigned.
            TransferConfirmationActivity each = a = confirmation("13900001111");
            atPassword(a, "1");
            password("111111");
            // Taking the intent rather than peeking also empties that activity's queue of started
            // activities.
            waitUntil(() -> shadowOf(each).getNextStartedActivity() != null); // the success page, taken
        }
        // the rule's 10 of the day are made: the transfer page stops the next
        RouteUserUtils.INSTANCE.transferUserActivity().navigation();
        TransferUserActivity user = Robolectric.buildActivity(TransferUserActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        TextView tip = user.findViewById(R.id.tipView);
        waitUntil(() -> "今日转账笔数已达10笔，请明天再试!".contentEquals(tip.getText()));
        // After ten transfers of 1, the payee page shows the limit as soon as it loads and
        // disables commit before any account is typed.
        assertFalse(user.findViewById(R.id.btn_commit).isEnabled());
        // the stand-in refuses the 11th by any path: the password of the confirmation opened before, the 10th's again
        password(earlyPassword, "111111");
        waitUntil(() -> "今日转账笔数已达10笔，请明天再试!".equals(ShadowToast.getTextOfLatestToast()));
        // No success page may follow the refused payment.
        assertNull(shadowOf(early).getNextStartedActivity());
        TextView careful = a.findViewById(R.id.tv_careful);
        a.findViewById(R.id.btn_commit).performClick();
        waitUntil(() -> "今日转账笔数已达10笔，请明天再试!".contentEquals(careful.getText()));
    }

    @Test
    public void aTransferPastTheDaysSumIsRefused() {
        // boss has transferred 19960 of the day's 20000 today: 50 is refused, 40 goes, then no more; his flow lists them
        TransferConfirmationActivity a = confirmation("boss", "13900001111");
        // 19960 already sent plus 50 is 20010, past 20000, so the toast offers the 40.00 left.
        atPassword(a, "50");
        password("111111");
        waitUntil(() -> "今日转账额度20000元，还可转40.00元".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) a.findViewById(R.id.ed_price)).setText("40");
        password("111111");
        waitUntil(() -> shadowOf(a).getNextStartedActivity() != null);
        TextView careful = a.findViewById(R.id.tv_careful);
        a.findViewById(R.id.btn_commit).performClick();
        // At exactly 20000, the next commit is stopped on the page itself and the message shows in
        // tv_careful.
        waitUntil(() -> "今日转账额度已达20000元，请明天再试!".contentEquals(careful.getText()));
        // his account flow has the day's transfers: the 4 of 4990 and the 40
        AccountFlowActivity flow = Robolectric.buildActivity(AccountFlowActivity.class).setup().get();
        RecyclerView out = flow.findViewById(com.quavivel.usercenter.R.id.mRecyclerView);
        waitUntil(() -> ((BaseQuickAdapter<?, ?>) out.getAdapter()).getData().size() == 5);
        String rows = shown(out);
        // The rows begin with the transfer to the payee, and the outflows show with a minus sign
        // and two decimals.
        assertTrue(rows, rows.startsWith("转账给好友用户|") && rows.contains("|-40.00|") && rows.contains("|-4990.00|"));
    }

    @Test
    public void theAmountIsCheckedAndThePayeeMustBeAnother() {
        TransferConfirmationActivity a = confirmation("13900001111");
        EditText price = a.findViewById(R.id.ed_price);
        View commit = a.findViewById(R.id.btn_commit);
        TextView careful = a.findViewById(R.id.tv_careful);
        // Commit starts disabled while the amount is empty and stays disabled for 0, which also
        // writes the amount warning.
        assertFalse(commit.isEnabled());
        price.setText("0");
        assertEquals("请输入正确的金额", careful.getText().toString());
        assertFalse(commit.isEnabled());
        // 5000 exceeds the 1288.50 balance, so a toast reports it and the field is rewritten to
        // the balance.
        price.setText("5000");
        assertEquals("输入金额超过可转账金额", ShadowToast.getTextOfLatestToast());
        assertEquals("1288.50", price.getText().toString());

        // the payer can't be the payee; an unknown account is refused
        confirmationRefused("13800000000", "不能给自己转账");
        confirmationRefused("13711112222", "该账号不存在");
    }

    /**
     * Signs nobody in: it reuses the current session and waits for the refusal toast after commit.
     */
    private static void confirmationRefused(String payee, String message) {
        RouteUserUtils.INSTANCE.transferUserActivity().navigation();
        TransferUserActivity user = Robolectric.buildActivity(TransferUserActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        ((EditText) user.findViewById(R.id.ed_accont)).setText(payee);
        user.findViewById(R.id.btn_commit).performClick();
        waitUntil(() -> message.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void theErrorPageShowsTheAmountAndTriesAgain() {
        signIn();
        // The amount arrives as a double extra and is shown with two decimals.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), TransferErrorActivity.class).putExtra("money", 50.0);
        TransferErrorActivity error = Robolectric.buildActivity(TransferErrorActivity.class, i).setup().get();
        assertEquals("¥50.00", ((TextView) error.findViewById(R.id.value_transfer_error)).getText().toString());
        // Trying again must start the confirmation screen.
        error.findViewById(R.id.replace_transfer_error).performClick();
        assertEquals(TransferConfirmationActivity.class.getName(), shadowOf(error).getNextStartedActivity().getComponent().getClassName());
    }
}
