/*
 * Tests the login screen: form checks, a successful password login, an unknown account and an
 * unbound QQ account. open() first redirects RxJava's computation scheduler to a TestScheduler and
 * clears the session, then starts the login route. click() presses login and advances that clock,
 * so timed work on the computation scheduler runs. RxJavaPlugins is reset after each test so the
 * replaced scheduler does not carry over. A Posted subscriber collects LoginIn events from
 * EventBus.
 */
package com.alnorex.manji.logic.user;

import static com.alnorex.manji.Jobs.texts;
import static com.alnorex.manji.Jobs.waitUntil;
import static com.alnorex.manji.ui.business.ShopJobs.reachable;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.alnorex.manji.AppTestRunner;
import com.alnorex.manji.R;
import com.alnorex.manji.logic.user.activity.UserLoginActivity;
import com.kotlin.base.bussiness.share.ShareOutEventAuthorizeSuccess;
import com.kotlin.base.bussiness.user.LoginIn;
import com.kotlin.base.bussiness.user.UserRouteUtils;
import com.kotlin.base.utils.CommonUtil;
import com.kotlin.base.utils.SPUtil;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Log in: the checks on the form, a password log in, and an OAuth account that isn't bound yet. */
@RunWith(AppTestRunner.class)
public class UserLoginTest {

    /**
     * It must be registered on EventBus before login and unregistered afterwards. Each LoginIn
     * event posted in between is kept in order.
     */
    public static class Posted {
        final List<LoginIn> logins = new ArrayList<>();
        @Subscribe public void on(LoginIn e) { logins.add(e); }
    }

    /**
     * Computation-scheduled work only moves when this clock is advanced.
     */
    private final TestScheduler clock = new TestScheduler();

    @After
    public void resetSchedulers() {
        // Without this reset, later tests would keep the replaced computation scheduler.
        RxJavaPlugins.reset();
    }

    private UserLoginActivity open() {
        // The handler must be set before the activity exists, or its computation work would use
        // the real scheduler.
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        // The session is cleared, so later checks can tell whether a login set one.
        CommonUtil.INSTANCE.setSessionId("", "test");
        UserRouteUtils.INSTANCE.loginActivity("", 0, "").navigation();
        Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return Robolectric.buildActivity(UserLoginActivity.class, i).setup().get();
    }

    private void click(UserLoginActivity a) {
        a.findViewById(R.id.mBtLogin).performClick();
        // Three seconds of virtual time lets any delayed computation work from the click run.
        clock.advanceTimeBy(3, TimeUnit.SECONDS);
    }

    @Test
    public void checksTheFormThenLogsIn() {
        Posted posted = new Posted();
        // Registering before open() means a LoginIn posted during login is not missed.
        EventBus.getDefault().register(posted);
        UserLoginActivity a = open();
        click(a);
        // An empty account is rejected before the password is checked.
        assertEquals("请输入你的用户名/手机号/邮箱!", ShadowToast.getTextOfLatestToast());
        ((EditText) a.findViewById(R.id.mEtAccountNumber)).setText("13800000000");
        // the clear and show-password icons stand beside the fields
        assertTrue(reachable(a.findViewById(R.id.mIvDeleteAccountNumber)) && reachable(a.findViewById(R.id.mIvLookPws)));
        click(a);
        // With an account filled in, the next check is the empty password.
        assertEquals("密码不能为空", ShadowToast.getTextOfLatestToast());

        ((EditText) a.findViewById(R.id.mEtPwd)).setText("secret");
        click(a);
        // The activity finishing marks a successful login.
        waitUntil(a::isFinishing);
        EventBus.getDefault().unregister(posted);
        assertTrue(!CommonUtil.INSTANCE.getSessionId().isEmpty());
        assertEquals("1", SPUtil.INSTANCE.getString("userId", ""));
        // The first LoginIn event must carry "user1" as its Alias.
        assertEquals("user1", posted.logins.get(0).getJson().optString("Alias"));
    }

    @Test
    public void anUnknownAccountGetsTheServersMessage() {
        UserLoginActivity a = open();
        ((EditText) a.findViewById(R.id.mEtAccountNumber)).setText("13911119999");
        ((EditText) a.findViewById(R.id.mEtPwd)).setText("secret");
        click(a);
        // the server's message, with a way to retrieve the password
        waitUntil(() -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> d.isShowing()
                && texts(d.getWindow().getDecorView()).contains("该账号不存在，请先注册|") && texts(d.getWindow().getDecorView()).contains("找回密码")));
        // A failed login must leave the session empty.
        assertTrue(CommonUtil.INSTANCE.getSessionId().isEmpty());
    }

    @Test
    public void anOAuthAccountNotBoundGoesToRelationLogin() {
        UserLoginActivity a = open();
        // QQ runs through the share module; its stand-in can't reach the platform and answers an error: the loading closes
        a.findViewById(R.id.mTvQQ).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // The loading dialog must appear on the click, then close on the error reply.
        waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        HashMap<String, String> reply = new HashMap<>();
        // The activity's tag is passed as source, matching the reply to this login screen.
        reply.put("source", a.getTag());
        reply.put("platformName", "QQ");
        reply.put("userId", "openid-1");
        reply.put("token", "t");
        reply.put("unionId", "u");
        // what the share module posts once the platform authorized the app
        EventBus.getDefault().post(new ShareOutEventAuthorizeSuccess(reply));
        // The reply is handled asynchronously, so the test waits until some activity has started.
        waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        assertEquals("com.quavivel.usercenter.ui.login.view.activity.RelationLoginActivity",
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }
}
