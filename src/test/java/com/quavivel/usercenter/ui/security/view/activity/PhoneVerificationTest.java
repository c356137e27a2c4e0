/*
 * Covers the ID-card check that comes before changing the pay password. With type 2, the check
 * leads to SMS verification of the bound phone. A wrong code shows an error toast, and a right
 * code opens the pay-password form. Destroying the screen must stop the countdown, checked with a
 * TestScheduler. With type 1, the check opens the pay-password form directly with type 2.
 */
package com.quavivel.usercenter.ui.security.view.activity;

import static com.alnorex.manji.Jobs.next;
import static com.alnorex.manji.Jobs.signIn;
import static com.alnorex.manji.Jobs.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.alnorex.manji.AppTestRunner;
import com.kotlin.base.bussiness.user.UserRouteUtils;
import com.quavivel.usercenter.R;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import stubs.server.StubServer;

/** After the ID check with a bound phone: an SMS code to that phone, checked, then the new pay password. */
@RunWith(AppTestRunner.class)
public class PhoneVerificationTest {

    /**
     * Removes the scheduler handler after each test, so the TestScheduler does not carry over.
     */
    @After
    public void resetSchedulers() {
        RxJavaPlugins.reset();
    }

    @Test
    public void checksTheSmsCodeOfTheBoundPhone() {
        StubServer.reset();
        signIn();
        TestScheduler clock = new TestScheduler();
        // The countdown runs on the computation scheduler, so routing it to this clock lets the
        // test control every tick.
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        UserRouteUtils.INSTANCE.validateCardActivity(2, "13800000000").navigation();
        IdCardVerifyActivity id = Robolectric.buildActivity(IdCardVerifyActivity.class, next()).setup().get();
        ((EditText) id.findViewById(R.id.mEtIdCard)).setText("011234");
        id.findViewById(R.id.mTvNext).performClick();
        waitUntil(() -> shadowOf(id).peekNextStartedActivity() != null);
        ActivityController<PhoneVerificationActivity> c = Robolectric.buildActivity(PhoneVerificationActivity.class,
                shadowOf(id).getNextStartedActivity()).setup();
        PhoneVerificationActivity a = c.get();

        TextView getCode = a.findViewById(R.id.tvGetCode);
        getCode.performClick();
        // Polls, running due actions each time, until the first countdown label of 60 appears.
        waitUntil(() -> {
            clock.triggerActions();
            return getCode.getText().toString().equals("重新获取(60)");
        });
        EditText code = a.findViewById(R.id.et_code);
        // A two-digit code is rejected with the toast "验证码错误".
        code.setText("12");
        a.findViewById(R.id.tvNext).performClick();
        waitUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        code.setText("2468");
        // Moves the countdown on 3 s so it is still running when the screen is left.
        clock.advanceTimeBy(3, TimeUnit.SECONDS);
        a.findViewById(R.id.tvNext).performClick();
        waitUntil(() -> shadowOf(a).peekNextStartedActivity() != null);
        assertEquals(EditSecurityCodeActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

        // leaving the screen ends the countdown: its label stays as it was
        String left = getCode.getText().toString();
        // Runs the full lifecycle down to destroy. Any countdown still subscribed after this would
        // change the label when the clock moves on 10 s.
        c.pause().stop().destroy();
        clock.advanceTimeBy(10, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(left, getCode.getText().toString());
    }

    @Test
    public void theIdCheckToChangeThePayPasswordOpensTheNewPasswordForm() {
        StubServer.reset();
        signIn();
        UserRouteUtils.INSTANCE.validateCardActivity(1, "13800000000").navigation();
        IdCardVerifyActivity id = Robolectric.buildActivity(IdCardVerifyActivity.class, next()).setup().get();
        ((EditText) id.findViewById(R.id.mEtIdCard)).setText("011234");
        id.findViewById(R.id.mTvNext).performClick();
        waitUntil(() -> shadowOf(id).peekNextStartedActivity() != null);
        Intent edit = shadowOf(id).getNextStartedActivity();
        assertEquals(EditSecurityCodeActivity.class.getName(), edit.getComponent().getClassName());
        // The form gets type 2 from the type-1 check; 0 would mean the extra is missing.
        assertEquals(2, edit.getIntExtra("type", 0));
    }
}
