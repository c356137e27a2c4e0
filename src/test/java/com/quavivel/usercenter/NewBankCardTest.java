/*
 * Sets a new pay password through the ID check screen and follows it to the new bank card screen.
 * The verify screen takes the last six ID digits and swaps to two password fields. It rejects a
 * mismatched pair at once with a toast and finishes with result code 101 once they match. The card
 * screen built next is checked for a rendered reminder, a payment-card request that shows and
 * hides a loading dialog without adding a toast, and a cash-card tap that opens the bank list.
 */
package com.quavivel.usercenter;

import static com.alnorex.manji.Jobs.next;
import static com.alnorex.manji.Jobs.signIn;
import static com.alnorex.manji.Jobs.waitUntil;
import static com.quavivel.usercenter.SecurityCenterTest.clock;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import com.alnorex.manji.AppTestRunner;
import com.kotlin.base.bussiness.user.UserRouteUtils;
import com.kotlin.base.widgets.ProgressLoading;
import com.quavivel.usercenter.ui.bank.view.activity.NewBankCardActivity;
import com.quavivel.usercenter.ui.bank.view.activity.UserBankListActivity;
import com.quavivel.usercenter.ui.security.view.activity.IdCardOrPayPwdVerifyActivity;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.server.StubServer;

/** The ID check then a new pay password, which leads to the new bank card screen: its payment card asks the fixed-address service. */
@RunWith(AppTestRunner.class)
public class NewBankCardTest {

    @After
    public void resetSchedulers() {
        // Restores RxJava's default hooks after the test, so scheduler changes made during it
        // don't reach later tests.
        RxJavaPlugins.reset();
    }

    @Test
    public void setsThePayPasswordThenOpensNewBankCard() {
        TestScheduler clock = clock();
        StubServer.reset();
        signIn();
        UserRouteUtils.INSTANCE.idCardOrPayPwdVerifyActivity(true).navigation();
        IdCardOrPayPwdVerifyActivity verify = Robolectric.buildActivity(IdCardOrPayPwdVerifyActivity.class, next()).setup().get();
        // the last six of the ID number, then the new password twice
        ((EditText) verify.findViewById(R.id.mEtIdCard)).setText("011234");
        // The ID check answers asynchronously; the title changing is the sign that the password
        // step has begun.
        verify.findViewById(R.id.mTvNext).performClick();
        waitUntil(() -> ((TextView) verify.findViewById(R.id.mTvTitle)).getText().toString().equals("设置安全密码"));
        // the ID entry gives way to the password entry
        assertFalse(verify.findViewById(R.id.mEtIdCard).isShown());
        assertTrue(verify.findViewById(R.id.etCode1).isShown());

        ((EditText) verify.findViewById(R.id.etCode1)).setText("135790");
        EditText again = verify.findViewById(R.id.etCode2);
        again.setText("135791");
        verify.findViewById(R.id.tvSure).performClick();
        // The mismatch is caught without a request: the toast is already there right after the
        // click, with no wait.
        assertEquals("两次输入密码不正确", ShadowToast.getTextOfLatestToast());
        again.setText("135790");
        // The virtual clock moves 3 seconds before the second submit, as it does before submits in
        // the other screens' tests.
        clock.advanceTimeBy(3, TimeUnit.SECONDS);
        verify.findViewById(R.id.tvSure).performClick();
        waitUntil(verify::isFinishing);
        assertEquals(101, shadowOf(verify).getResultCode());

        // the payment card asks the service at 192.168.0.48, which the stand-in answers
        NewBankCardActivity card = Robolectric.buildActivity(NewBankCardActivity.class, next()).setup().get();
        // its reminder shows its markup as a line break and a colour, not as tags
        String reminder = ((TextView) card.findViewById(R.id.tv_reminder)).getText().toString();
        // The markup is rendered, so the plain text keeps the words and loses every tag; a literal
        // "<" would mean the source was shown.
        assertTrue(reminder, reminder.contains("用户本人银行卡") && !reminder.contains("<"));
        // Counting toasts before the request lets the test show that the request finished without
        // raising any toast.
        int toasts = ShadowToast.shownToastCount();
        card.findViewById(R.id.lay_payment_card).performClick();
        Dialog loading = ShadowDialog.getLatestDialog();
        // The payment card's request shows the app's loading dialog, which hides once the reply
        // arrives.
        assertTrue(loading instanceof ProgressLoading);
        waitUntil(() -> !loading.isShowing());
        assertEquals(toasts, ShadowToast.shownToastCount());
        card.findViewById(R.id.lay_cash_card).performClick();
        // The cash card entry starts the bank list screen.
        assertEquals(UserBankListActivity.class.getName(), next().getComponent().getClassName());
    }
}
