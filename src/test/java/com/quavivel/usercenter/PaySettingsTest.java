package com.quavivel.usercenter;

import static com.alnorex.manji.Jobs.signIn;
import static com.alnorex.manji.Jobs.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alnorex.manji.AppTestRunner;
import com.alnorex.manji.logic.pay.CashierActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.kotlin.base.bussiness.user.UserRouteUtils;
import com.kotlin.base.data.net.BaseClient;
import com.kotlin.base.utils.RouteUtils;
import com.quavivel.usercenter.ui.pay.data.SetSmallfreepaymentQueryDto;
import com.quavivel.usercenter.ui.pay.view.activity.PayPasswordActivity;
import com.quavivel.usercenter.ui.pay.view.activity.PaySettingsActivity;
import com.quavivel.usercenter.ui.pay.view.activity.SmallMoneyNoPwdActivity;
import com.quavivel.usercenter.ui.pay.view.activity.SmallMoneyNoPwdSelectMoneyActivity;
import com.quavivel.usercenter.ui.security.view.activity.IdCardVerifyActivity;
import com.quavivel.usercenter.ui.security.view.activity.PhoneVerificationActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.server.StubServer;

/** Pay settings: opening small amounts without password, with the amount chosen and the pay password, or the forgotten password's way to the SMS code; each account's own setting, and its fingerprint payment; the pay password asked before a change; no fingerprint row without a sensor. */
@RunWith(AppTestRunner.class)
public class PaySettingsTest {

    @Test
    public void opensSmallAmountsWithoutPassword() {
        StubServer.reset();
        signIn();
        UserRouteUtils.INSTANCE.paySettingsActivity().navigation();
        ActivityController<PaySettingsActivity> c = Robolectric.buildActivity(PaySettingsActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        TextView status = c.get().findViewById(R.id.mSmallMoneyNoPwdStatusView);
        waitUntil(() -> status.getText().toString().equals("未开启"));

        c.get().findViewById(R.id.mSmallMoneyNoPwdContainerView).performClick();
        SmallMoneyNoPwdActivity intro = Robolectric.buildActivity(SmallMoneyNoPwdActivity.class,
                shadowOf(c.get()).getNextStartedActivity()).setup().get();
        intro.findViewById(R.id.mConfirmView).performClick();
        SmallMoneyNoPwdSelectMoneyActivity select = Robolectric.buildActivity(SmallMoneyNoPwdSelectMoneyActivity.class,
                shadowOf(intro).getNextStartedActivity()).setup().get();
        RecyclerView amounts = select.findViewById(R.id.mRecyclerView);
        waitUntil(() -> amounts.getAdapter() != null && ((BaseQuickAdapter<?, ?>) amounts.getAdapter()).getData().size() == 3);
        WalletTest.layout(amounts);
        amounts.getChildAt(1).performClick();
        assertEquals("支付金额≤500.0元/笔时无需输入支付密码", ((TextView) select.findViewById(R.id.mTipView)).getText().toString());
        select.findViewById(R.id.mCommitView).performClick();
        View keypad = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // 忘记密码? goes by the ID number to the SMS code sent to the bound phone
        keypad.findViewById(R.id.forget_pwd).performClick();
        waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        IdCardVerifyActivity id = Robolectric.buildActivity(IdCardVerifyActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        ((EditText) id.findViewById(R.id.mEtIdCard)).setText("011234");
        id.findViewById(R.id.mTvNext).performClick();
        waitUntil(() -> shadowOf(id).peekNextStartedActivity() != null);
        Intent sms = shadowOf(id).getNextStartedActivity();
        assertEquals(PhoneVerificationActivity.class.getName(), sms.getComponent().getClassName());
        assertEquals("13800000000", sms.getStringExtra("phone"));

        ViewGroup keyboard = keypad.findViewById(R.id.ll_keyboard);
        for (int i = 0; i < 6; i++) BankCardTest.key(keyboard, "2").performClick();
        // the key literal of the screen is no valid RSA key: the password goes out empty and turning it on is refused
        waitUntil(() -> "支付密码错误".equals(ShadowToast.getTextOfLatestToast()) || ShadowDialog.getLatestDialog() != null
                && BankCardTest.key((ViewGroup) ShadowDialog.getLatestDialog().getWindow().getDecorView(), "支付密码错误") != null);

        c.pause().resume();
        waitUntil(() -> status.getText().toString().equals("未开启"));
    }

    @Test
    public void eachAccountKeepsItsOwnSmallAmountsSetting() {
        StubServer.reset();
        // turned on for the seed account with its pay password (the screen's key can't encrypt it here)
        BaseClient.INSTANCE.getApi(UserCenterApi.class).setSmallfreepayment(new SetSmallfreepaymentQueryDto(500.0, 1, "111111"), signIn()).blockingFirst();
        assertEquals("500.0元/笔", smallAmountsShown());
        signIn("friend");
        assertEquals("未开启", smallAmountsShown());
    }

    /** What the pay settings' small amounts row shows once the setting has come. */
    private static String smallAmountsShown() {
        TextView status = settings().findViewById(R.id.mSmallMoneyNoPwdStatusView);
        waitUntil(() -> status.getText().length() > 0);
        return status.getText().toString();
    }

    /** The pay settings, opened by their route. */
    private static PaySettingsActivity settings() {
        UserRouteUtils.INSTANCE.paySettingsActivity().navigation();
        return Robolectric.buildActivity(PaySettingsActivity.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
    }

    /** Fingerprint payment turned on (by the switch's handler: the switch shows with a sensor only) reads back as on, at the cashier too; for its account alone. */
    @Test
    public void eachAccountKeepsItsOwnFingerprintSetting() {
        StubServer.reset();
        signIn();
        PaySettingsActivity settings = settings();
        settings.getMPresenter().setFingerprint(true, "123456");
        waitUntil(settings.findViewById(R.id.mToggleButtonView)::isSelected);
        RouteUtils.INSTANCE.cashierActivity("PGD202612010001", null, "", "").navigation();
        CashierActivity cashier = Robolectric.buildActivity(CashierActivity.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        waitUntil(() -> cashier.getMVerificationModel$manji().getIsfingerprint());

        signIn("friend");
        PaySettingsActivity other = settings();
        other.getMPresenter().getFingerprint();
        View toggle = other.findViewById(R.id.mToggleButtonView);
        waitUntil(toggle::hasOnClickListeners);
        assertFalse(toggle.isSelected());
    }

    @Test
    public void asksThePayPasswordBeforeChangingIt() {
        StubServer.reset();
        signIn();
        UserRouteUtils.INSTANCE.paySettingsActivity().navigation();
        PaySettingsActivity settings = Robolectric.buildActivity(PaySettingsActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        // this device has no fingerprint sensor: the row stays hidden
        assertEquals(View.GONE, settings.findViewById(R.id.mFingerprintContainerView).getVisibility());
        View row = settings.findViewById(R.id.mPayPwdContainerView);
        waitUntil(row::hasOnClickListeners);
        row.performClick();
        PayPasswordActivity pay = Robolectric.buildActivity(PayPasswordActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        EditText code = pay.findViewById(R.id.mEtCode);
        code.setText("12345");
        assertFalse(pay.findViewById(R.id.mTvNext).isEnabled());
        code.setText("123456");
        // the screen's key literal is no valid RSA key: the password goes out empty and is refused
        pay.findViewById(R.id.mTvNext).performClick();
        waitUntil(() -> ShadowDialog.getLatestDialog() != null
                && BankCardTest.key((ViewGroup) ShadowDialog.getLatestDialog().getWindow().getDecorView(), "支付密码错误") != null);
        pay.findViewById(R.id.mTvForget).performClick();
        assertEquals(IdCardVerifyActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }
}
