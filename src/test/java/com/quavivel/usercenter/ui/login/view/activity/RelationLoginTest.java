/*
 * Checks logging in with a phone number that is still free, starting from an OAuth account that is
 * not bound yet. The computation scheduler is swapped for a TestScheduler so the SMS-code
 * countdown moves only when the test advances its clock. The test checks that retyping the number
 * restarts the countdown, and that logging in stores a session id.
 */
package com.quavivel.usercenter.ui.login.view.activity;

import static com.alnorex.manji.Jobs.next;
import static com.alnorex.manji.Jobs.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.TextView;

import com.alnorex.manji.AppTestRunner;
import com.alnorex.manji.logic.user.activity.UserLoginActivity;
import com.kotlin.base.bussiness.share.ShareOutEventAuthorizeSuccess;
import com.kotlin.base.bussiness.user.UserRouteUtils;
import com.kotlin.base.utils.CommonUtil;
import com.quavivel.usercenter.R;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import stubs.server.StubServer;

/** An OAuth account not bound yet logs in with a phone number that is free. */
@RunWith(AppTestRunner.class)
public class RelationLoginTest {

    /**
     * Removes the scheduler handler after each test, so later tests do not keep the TestScheduler.
     */
    @After
    public void resetSchedulers() {
        RxJavaPlugins.reset();
    }

    @Test
    public void logsInWithAFreePhoneNumber() {
        StubServer.reset();
        TestScheduler clock = new TestScheduler();
        // Every computation scheduler request now returns this clock, so countdown ticks wait for
        // advanceTimeBy or triggerActions.
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        CommonUtil.INSTANCE.setSessionId("", "test");
        UserRouteUtils.INSTANCE.loginActivity("", 0, "").navigation();
        UserLoginActivity login = Robolectric.buildActivity(UserLoginActivity.class, next()).setup().get();
        HashMap<String, String> reply = new HashMap<>();
        // The source is the login screen's own tag, so that screen handles the posted authorize
        // event.
        reply.put("source", login.getTag());
        reply.put("platformName", "QQ");
        reply.put("userId", "openid-9");
        reply.put("token", "t");
        reply.put("unionId", "u");
        EventBus.getDefault().post(new ShareOutEventAuthorizeSuccess(reply));
        // Waits until the login screen has started the next activity, which is then built from
        // next().
        waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        RelationLoginActivity a = Robolectric.buildActivity(RelationLoginActivity.class, next()).setup().get();

        ((EditText) a.findViewById(R.id.mEtPhoneNumber)).setText("13712345678");
        // the number is free: the code button waits out its countdown
        waitUntil(() -> !a.findViewById(R.id.mTvGetSmsCode).isEnabled());
        // retyping the last digit half-way starts the countdown over: the button waits for it in full
        clock.advanceTimeBy(30, TimeUnit.SECONDS);
        ((EditText) a.findViewById(R.id.mEtPhoneNumber)).setText("1371234567");
        ((EditText) a.findViewById(R.id.mEtPhoneNumber)).setText("13712345678");
        TextView code = a.findViewById(R.id.mTvGetSmsCode);
        // triggerActions runs the actions already due, so the restarted countdown publishes its
        // first label of 60.
        waitUntil(() -> {
            clock.triggerActions();
            return code.getText().toString().equals("重新获取(60)");
        });
        // Timeline: the first countdown began, 30 s passed, then the retype restarted it. At 40 s
        // after the restart, 70 s have passed since the first start, so the button staying
        // disabled proves the restart.
        clock.advanceTimeBy(40, TimeUnit.SECONDS);
        // Runs the UI updates posted to the main looper before the assertion reads the button.
        ShadowLooper.idleMainLooper();
        assertFalse(code.isEnabled());
        // 40 + 20 = 60 s after the restart, the countdown is over and the button is enabled again.
        clock.advanceTimeBy(20, TimeUnit.SECONDS);
        waitUntil(code::isEnabled);
        a.findViewById(R.id.mTvImmediatelyLogin).performClick();
        waitUntil(a::isFinishing);
        assertFalse(CommonUtil.INSTANCE.getSessionId().isEmpty());
        // The started intent carries index 4; 0 is the default if that extra is missing.
        assertEquals(4, next().getIntExtra("index", 0));
    }
}
