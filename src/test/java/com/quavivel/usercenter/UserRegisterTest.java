/*
 * Drives the registration screen under Robolectric, starting signed out with an empty session id.
 * The first test walks from the main screen's user tab through the log-in screen to the register
 * form and checks each field's hint and the code button's first label. The second test fills the
 * form one field at a time, checking the toast each register tap shows, then completes a
 * registration. It finishes by logging in with the same number that was refused at the start. That
 * test moves an RxJava test clock past the register button's tap window between taps, and
 * resetSchedulers clears the RxJava hooks after every test.
 */
package com.quavivel.usercenter;

import static com.alnorex.manji.Jobs.next;
import static com.alnorex.manji.Jobs.tap;
import static com.alnorex.manji.Jobs.text;
import static com.alnorex.manji.Jobs.texts;
import static com.alnorex.manji.Jobs.waitUntil;
import static com.quavivel.usercenter.SecurityCenterTest.clock;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alnorex.manji.AppTestRunner;
import com.alnorex.manji.logic.user.activity.UserLoginActivity;
import com.alnorex.manji.ui.main.MainActivity;
import com.kotlin.base.bussiness.user.UserRouteUtils;
import com.kotlin.base.data.net.BaseClient;
import com.kotlin.base.utils.CommonUtil;
import com.quavivel.usercenter.ui.login.data.UserLoginQueryDto;
import com.quavivel.usercenter.ui.register.view.UserRegisterActivity;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Register, from the log-in screen: the checks on each field, the SMS code, then a new account that can log in where an unknown one couldn't. */
@RunWith(AppTestRunner.class)
public class UserRegisterTest {

    /**
     * Clears any RxJava scheduler hooks a test installed, so a test clock from one test cannot
     * govern timing in the next.
     */
    @After
    public void resetSchedulers() {
        // Resets all RxJavaPlugins hooks, not only the scheduler ones.
        RxJavaPlugins.reset();
    }

    /**
     * Runs on a small 320dp by 470dp screen; the hints and the label are read in that
     * configuration.
     */
    @Test
    @Config(qualifiers = "w320dp-h470dp")
    public void eachLineSaysWhatItTakes() {
        // 我的 › 点击登录 › 注册, signed out
        CommonUtil.INSTANCE.setSessionId("", "test");
        // setup() takes the activity through create, start and resume, so its tabs exist before
        // the tap.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(main.getWindow().getDecorView(), main.findViewById(R.id.main_tab_user));
        // The user tab's header is filled in asynchronously, so the test polls until the view can
        // be found before tapping it.
        waitUntil(() -> main.findViewById(R.id.header_tv_username) != null);
        tap(main.getWindow().getDecorView(), main.findViewById(R.id.header_tv_username));
        // The log-in screen is built from the intent the header tap started, which next() hands
        // over; the register screen below is built the same way.
        UserLoginActivity login = Robolectric.buildActivity(UserLoginActivity.class, next()).setup().get();
        tap(login.getWindow().getDecorView(), login.findViewById(R.id.mTvRegister));
        UserRegisterActivity a = Robolectric.buildActivity(UserRegisterActivity.class, next()).setup().get();
        // Each hint is read from the EditText itself, not from a separate label.
        assertEquals("请输入手机号码", ((EditText) a.findViewById(R.id.mEtPhoneNumber)).getHint().toString());
        assertEquals("请输入4位数验证码", ((EditText) a.findViewById(R.id.mEtSmsCode)).getHint().toString());
        assertEquals("请设置6-20位登录密码", ((EditText) a.findViewById(R.id.mEtPwd)).getHint().toString());
        assertEquals("请再次输入6-20位登录密码", ((EditText) a.findViewById(R.id.mEtRePwd)).getHint().toString());
        // before any tap
        assertEquals("获取验证码", text(a.getWindow().getDecorView(), R.id.mTvGetSmsCode));
    }

    @Test
    public void checksTheFormThenRegistersANewAccount() {
        // the register button takes one tap in two seconds: the test moves that clock
        TestScheduler clock = clock();
        CommonUtil.INSTANCE.setSessionId("", "test");
        UserCenterApi api = BaseClient.INSTANCE.getApi(UserCenterApi.class);
        // Baseline: before registering, logging in this number returns code 960000, and the last
        // line checks the same call after registration.
        assertEquals(960000, api.userLogin(new UserLoginQueryDto("13911112222", "x")).blockingFirst().getCode());
        // Starts the log-in screen through the router so that next() can pick up its intent.
        UserRouteUtils.INSTANCE.loginActivity("", 0, "").navigation();
        Robolectric.buildActivity(UserLoginActivity.class, next()).setup().get().findViewById(R.id.mTvRegister).performClick();
        UserRegisterActivity a = Robolectric.buildActivity(UserRegisterActivity.class, next()).setup().get();
        EditText phone = a.findViewById(R.id.mEtPhoneNumber);
        View register = a.findViewById(R.id.mTvRegister);
        // the confirm line filled first: the password line then turns 注册 on
        ((EditText) a.findViewById(R.id.mEtRePwd)).setText("abc12");
        // With only the confirm field filled, the register button stays disabled.
        assertFalse(register.isEnabled());
        ((EditText) a.findViewById(R.id.mEtPwd)).setText("abc12");
        // Filling the password field second enables the button; length and match are checked only
        // when it is tapped, as the toasts below show.
        assertTrue(register.isEnabled());
        ((EditText) a.findViewById(R.id.mEtPwd)).setText("abc12");
        ((EditText) a.findViewById(R.id.mEtRePwd)).setText("abc12");
        // With both passwords set but no phone number, the tap stops at the first check.
        register.performClick();
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        // a number already registered offers to log in instead
        phone.setText("13800000000");
        // Typing an already-registered number raises the dialog without any tap; the check answers
        // asynchronously, so the test polls for the dialog and its text.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null
                && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("手机号已注册，您可以去登录或找回密码"));
        ShadowDialog.getLatestDialog().dismiss();
        // Three digits pass the empty check but fail the format check, which the get-code button
        // applies.
        phone.setText("139");
        a.findViewById(R.id.mTvGetSmsCode).performClick();
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
        phone.setText("13911112222");
        clock.advanceTimeBy(3, TimeUnit.SECONDS);
        register.performClick();
        // The number is valid now, so the next missing field is the 4-digit code.
        assertEquals("请输入4位数验证码", ShadowToast.getTextOfLatestToast());
        // the code is sent: its button counts down
        TextView getCode = a.findViewById(R.id.mTvGetSmsCode);
        getCode.performClick();
        // Runs the clock's due actions on every poll, so the countdown that follows the send gets
        // to update the button label.
        waitUntil(() -> {
            clock.triggerActions();
            return getCode.getText().toString().startsWith("重新获取");
        });
        ((EditText) a.findViewById(R.id.mEtSmsCode)).setText("1234");
        // Each failing tap below is preceded by another 3-second step, so every one falls outside
        // the previous tap's window.
        clock.advanceTimeBy(3, TimeUnit.SECONDS);
        register.performClick();
        // A 4-digit code passes its check, but the password field still holds "abc12", one short
        // of the 6-character minimum.
        assertEquals("请设置6-20位登录密码", ShadowToast.getTextOfLatestToast());
        ((EditText) a.findViewById(R.id.mEtPwd)).setText("abc123");
        ((EditText) a.findViewById(R.id.mEtRePwd)).setText("abc124");
        clock.advanceTimeBy(3, TimeUnit.SECONDS);
        register.performClick();
        // Both passwords are 6 characters long but differ in their last character.
        assertEquals("两次输入的密码不一致，请重新输入", ShadowToast.getTextOfLatestToast());

        clock.advanceTimeBy(3, TimeUnit.SECONDS);
        ((EditText) a.findViewById(R.id.mEtRePwd)).setText("abc123");
        register.performClick();
        // A session id appears once registration succeeds and signs the user in, so the test waits
        // for it.
        waitUntil(() -> !CommonUtil.INSTANCE.getSessionId().isEmpty());

        // the account now exists on the server: it logs in
        assertNotEquals(null, api.userLogin(new UserLoginQueryDto("13911112222", "x")).blockingFirst().getData());
    }
}
