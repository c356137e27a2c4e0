/*
 * Covers the recharge flow under Robolectric. open signs in, routes to the recharge screen and
 * waits for the balance line. next presses the next button and builds the pay-way screen from the
 * started intent, waiting until its third way row exists. The tests pick or type an amount and
 * check the tip and toast limits, choose a way and confirm. They then follow the started intent to
 * the result page, or check that no screen was started.
 */
package com.alnorex.manji.logic.pay.activity;

import static com.alnorex.manji.Jobs.texts;
import static com.alnorex.manji.Jobs.signIn;
import static com.alnorex.manji.Jobs.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alnorex.manji.AppTestRunner;
import com.alnorex.manji.R;
import com.kotlin.base.router.RouteUserUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Recharge: an amount, the way to pay it, and the result page; the pay stand-ins leave it unpaid. */
@RunWith(AppTestRunner.class)
public class RechargeTest {

    private static RechargeActivity open() {
        signIn();
        RouteUserUtils.INSTANCE.rechargeActivity().navigation();
        Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        RechargeActivity a = Robolectric.buildActivity(RechargeActivity.class, i).setup().get();
        // The balance line fills once the account's data has come, so the tips and presets are
        // read only after this wait.
        waitUntil(() -> text(a, R.id.mBalanceView).length() > 0);
        return a;
    }

    /** The ways to pay the amount typed on the recharge page. */
    private static RechargeTypeActivity next(RechargeActivity a) {
        a.findViewById(R.id.next_btn_recharge).performClick();
        waitUntil(() -> shadowOf(a).peekNextStartedActivity() != null);
        RechargeTypeActivity t = Robolectric.buildActivity(RechargeTypeActivity.class, shadowOf(a).getNextStartedActivity()).setup().get();
        // Row 2 is the first bank card; waiting for it ensures the user's cards have joined the
        // ways before any row is clicked.
        waitUntil(() -> row(t.findViewById(R.id.rv_model_recharge), 2) != null);
        return t;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static View row(RecyclerView list, int k) {
        list.measure(0, 0);
        // The 2000-pixel height gives holders to rows down to index 3, which the limits test
        // reads.
        list.layout(0, 0, 1000, 2000);
        RecyclerView.ViewHolder h = list.findViewHolderForAdapterPosition(k);
        // Returning null instead of throwing lets next use this as a waitUntil condition while the
        // rows are still missing.
        return h == null ? null : h.itemView;
    }

    @Test
    public void aPresetAmountPaidByBankCardStaysUnpaidAndEndsOnTheFailurePage() {
        RechargeActivity a = open();
        assertEquals("当前余额：¥1288.50", text(a, R.id.mBalanceView));
        // the screen shows all six presets
        waitUntil(() -> ((RecyclerView) a.findViewById(R.id.rv_recharge)).getChildCount() == 6);
        row(a.findViewById(R.id.rv_recharge), 1).performClick();
        // Preset row 1 fills the amount field with 100, which the pay-way page then shows as
        // ¥100.00.
        assertEquals("100", text(a, R.id.et_value_recharge));
        RechargeTypeActivity t = next(a);
        assertEquals("¥100.00", text(t, R.id.value_model_recharge));

        // the bank card asks for the SMS code first, then pays through the bank stand-in, which leaves it unpaid
        row(t.findViewById(R.id.rv_model_recharge), 2).performClick();
        t.findViewById(R.id.ensure_btn_model_recharge).performClick();
        waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        ViewGroup keys = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.ll_keyboard);
        // Six taps on the first key enter the code, and the sixth sends it without a confirm
        // click.
        for (int k = 0; k < 6; k++) ((ViewGroup) keys.getChildAt(0)).getChildAt(0).performClick();

        waitUntil(() -> shadowOf(t).peekNextStartedActivity() != null);
        RechargeSuccessOrFailActivity r = Robolectric.buildActivity(RechargeSuccessOrFailActivity.class, shadowOf(t).getNextStartedActivity()).setup().get();
        // The result page loads the recharge's state after setup, so the fail view is polled; the
        // success view must stay hidden.
        waitUntil(() -> r.findViewById(R.id.mFailContainerView).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, r.findViewById(R.id.mSucceedContainerView).getVisibility());
    }

    @Test
    public void theAmountMustKeepToTheLimitsOfTheRechargeAndOfEachWay() {
        RechargeActivity a = open();
        EditText value = a.findViewById(R.id.et_value_recharge);
        View next = a.findViewById(R.id.next_btn_recharge);
        // the seed's recharge was paid on another day: all of today's limit is left
        assertEquals("今日充值限额为5000.00元，您还可充值5000.00元", text(a, R.id.mMaxTipView));
        // 5 is below the 10.00 minimum: the button stays disabled and the tip line changes from
        // the daily limit to the minimum.
        value.setText("5");
        assertFalse(next.isEnabled());
        assertEquals("单笔充值最低额度为10.00元", text(a, R.id.mMaxTipView));
        // 2500 is above the 2000.00 single limit: a toast says so and the field is cleared rather
        // than capped.
        value.setText("2500");
        assertEquals("单笔充值最高额度为2000.00元", ShadowToast.getTextOfLatestToast());
        assertEquals("", value.getText().toString());
        // typing over a selected amount replaces it
        value.setText("300");
        // Replacing the three characters in place, as typing over a selection does, must leave
        // only the new 800.
        value.getText().replace(0, 3, "800");
        assertEquals("800", value.getText().toString());
        // 1000 lies between the 10.00 minimum and the 2000.00 single limit and within the 5000.00
        // left today, so next is enabled.
        value.setText("1000");
        assertTrue(next.isEnabled());

        // the user's cards are offered; the second one's single limit is 500.00: it can't be chosen; no way chosen, no payment
        RechargeTypeActivity t = next(a);
        assertTrue(texts(row(t.findViewById(R.id.rv_model_recharge), 2)).contains("招商银行储蓄卡(5678)"));
        View card = row(t.findViewById(R.id.rv_model_recharge), 3);
        assertEquals("单笔限额500.00元", ((TextView) card.findViewById(R.id.tv_pay_type_subtitle)).getText().toString());
        // At 1000 the recharge exceeds this card's 500.00 limit, so the click leaves no way
        // chosen, and confirming only raises a toast.
        card.performClick();
        t.findViewById(R.id.ensure_btn_model_recharge).performClick();
        assertEquals("请选择支付方式", ShadowToast.getTextOfLatestToast());

        // WeChat's stand-in answers "cancelled": the app says so and stays
        row(t.findViewById(R.id.rv_model_recharge), 0).performClick();
        t.findViewById(R.id.ensure_btn_model_recharge).performClick();
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("点击取消并返回"));
        // The cancel dialog is the only outcome; no next screen was started.
        assertEquals(null, shadowOf(t).peekNextStartedActivity());
    }

    @Test
    public void theResultPageShowsAPaidRecharge() {
        RechargeActivity a = open();
        // The result page is started through its companion with a seeded recharge number, skipping
        // the payment; CZ202612170001 must show as a paid 200.00 WeChat recharge.
        RechargeSuccessOrFailActivity.Companion.startActivity(a, "CZ202612170001");
        RechargeSuccessOrFailActivity r = Robolectric.buildActivity(RechargeSuccessOrFailActivity.class, shadowOf(a).getNextStartedActivity()).setup().get();
        waitUntil(() -> r.findViewById(R.id.mSucceedContainerView).getVisibility() == View.VISIBLE);
        assertEquals("¥200.00", text(r, R.id.mMoneyView));
        assertEquals("微信支付", text(r, R.id.mRechargeInfoView));
    }
}
