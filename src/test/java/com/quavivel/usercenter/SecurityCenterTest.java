/*
 * Drives the security-centre screens under Robolectric, with StubServer reset and the seed account
 * signed in by the shared rule before each test. A screen is opened by its route or by tapping a
 * row, and the test then pops the recorded start intent and builds the next activity from it, so
 * each step depends on the previous screen having started exactly the intent expected. Server
 * answers arrive asynchronously, so every check on loaded data goes through waitUntil. Tests that
 * tap the same button more than once install a test clock with clock() and advance it between
 * taps, and the rule's after step removes that clock again.
 */
package com.quavivel.usercenter;

import static com.alnorex.manji.Jobs.next;
import static com.alnorex.manji.Jobs.signIn;
import static com.alnorex.manji.Jobs.texts;
import static com.alnorex.manji.Jobs.waitUntil;
import static com.alnorex.manji.ui.business.ShopJobs.reachable;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.text.method.HideReturnsTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alnorex.manji.AppTestRunner;
import com.kotlin.base.bussiness.user.UserRouteUtils;
import com.kotlin.base.data.net.BaseClient;
import com.kotlin.base.data.protocol.customer.UserLoginData;
import com.kotlin.base.utils.CommonUtil;
import com.quavivel.usercenter.ui.register.data.request.UserRegisterQueryDto;
import com.quavivel.usercenter.ui.security.view.activity.AuthenticationInfoActivity;
import com.quavivel.usercenter.ui.security.view.activity.BoundPhoneActivity;
import com.quavivel.usercenter.ui.security.view.activity.ChangePhonePwdActivity;
import com.quavivel.usercenter.ui.security.view.activity.EditSecurityCodeActivity;
import com.quavivel.usercenter.ui.security.view.activity.IdCardVerifyActivity;
import com.quavivel.usercenter.ui.security.view.activity.IsChangePhoneActivity;
import com.quavivel.usercenter.ui.security.view.activity.OriginalPasswordEditActivity;
import com.quavivel.usercenter.ui.security.view.activity.PersonalCenterActivity;
import com.quavivel.usercenter.ui.security.view.activity.RealNameActivity;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import java.util.concurrent.TimeUnit;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowToast;

import stubs.server.StubServer;

/** Security centre: the safety states, the real-name details, real-name verification with its ID checks, the login password, the bound phone, the pay password. */
@RunWith(AppTestRunner.class)
public class SecurityCenterTest {

    /**
     * Runs signedIn() around every test here; SettingPagesTest builds its rule from the same
     * factory, so a change to it affects both classes.
     */
    @Rule
    public final TestRule signedIn = signedIn();

    /** The seed account signed in on a fresh stand-in before each test; the schedulers reset after it. */
    static TestRule signedIn() {
        // ExternalResource calls before() ahead of each test and after() once it ends, even when
        // an assertion fails, so the scheduler reset is never skipped.
        return new ExternalResource() {
            @Override
            protected void before() {
                // The reset comes first so that signIn() works against the reset server state and
                // no account change from an earlier test carries over.
                StubServer.reset();
                signIn();
            }

            @Override
            protected void after() {
                // Removes the computation scheduler handler that clock() installs; without it a
                // later test would keep reading a frozen TestScheduler.
                RxJavaPlugins.reset();
            }
        };
    }

    /** A test clock that the throttled clicks read from now on. */
    static TestScheduler clock() {
        TestScheduler clock = new TestScheduler();
        // From here on every request for the computation scheduler returns this one TestScheduler,
        // whose time moves only when the test calls advanceTimeBy, so it has to be installed
        // before the screens under test are built.
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        return clock;
    }

    /** The security centre opened by its route, once its safety answer shows. */
    static PersonalCenterActivity centre() {
        // The route call only records a start request; nothing is built until the recorded intent
        // is handed to Robolectric below.
        UserRouteUtils.INSTANCE.personalCenterActivity().navigation();
        // getNextStartedActivity pops the intent from the application's record, so each start can
        // be consumed only once; setup() drives the activity through create, start and resume.
        PersonalCenterActivity centre = Robolectric.buildActivity(PersonalCenterActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        // An empty grade means the safety answer has not arrived yet, so callers always receive a
        // centre whose rows reflect that answer.
        waitUntil(() -> ((TextView) centre.findViewById(R.id.tv_center_grade)).getText().length() > 0);
        return centre;
    }

    @Test
    public void showsTheSafetyStatesAndTheRealName() {
        PersonalCenterActivity centre = centre();
        // Waits for the seed account's grade 中 specifically, not just the first non-empty text
        // that centre() waited for.
        waitUntil(() -> ((TextView) centre.findViewById(R.id.tv_center_grade)).getText().toString().equals("中"));
        assertEquals(View.GONE, centre.findViewById(R.id.tv_pay_password_state).getVisibility());
        // each row shows its word
        StringBuilder rows = new StringBuilder();
        // Each row's texts() output is appended in display order; the expected string shows that
        // each row's words end with a bar, so five rows give five bars.
        for (int row : new int[]{R.id.linv_login_password, R.id.linv_pay_password, R.id.linv_phone, R.id.linv_real_name, R.id.linv_login_log})
            rows.append(texts(centre.findViewById(row)));
        assertEquals("登录密码|支付密码|手机绑定|实名认证|登录日志|", rows.toString());
        assertTrue(reachable(centre.findViewById(R.id.linv_login_log)));

        // verified: the real-name entry shows the masked name and ID number
        assertEquals("*用户 4403**********1234", realNameShown(centre));
    }

    /** A new user's real-name entry opens the verification; verified and with a pay password, the safety level rises from 低 to 中. */
    @Test
    public void aNewUserVerifiesSetsAPayPasswordAndTheSafetyLevelRises() {
        // Registers a fresh account through the API and blocks on the first emission, so the new
        // user exists before any screen opens.
        UserLoginData user = BaseClient.INSTANCE.getApi(UserCenterApi.class)
                .userRegister(new UserRegisterQueryDto("1234", "", "13955556666", "x", "")).blockingFirst().getData();
        // Making the new session current makes the screens below act for the new user instead of
        // the seed account the rule signed in.
        CommonUtil.INSTANCE.setSessionId(user.getSessionID(), "test");
        PersonalCenterActivity centre = centre();
        assertEquals("低", ((TextView) centre.findViewById(R.id.tv_center_grade)).getText().toString());
        // Any start requests left over are cleared so that the wait below fires only on the intent
        // produced by the real-name tap.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        centre.findViewById(R.id.linv_real_name).performClick();
        // The tap's start request may come only after an asynchronous answer, so the test waits
        // for one to be recorded before popping it.
        waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent verify = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(RealNameActivity.class.getName(), verify.getComponent().getClassName());

        RealNameActivity real = Robolectric.buildActivity(RealNameActivity.class, verify).setup().get();
        ((EditText) real.findViewById(R.id.mEtName)).setText("王小明");
        ((EditText) real.findViewById(R.id.mEtCardID)).setText("11010519491231002X");
        real.findViewById(R.id.mTvNext).performClick();
        // The name and ID pass the screen's checks, so a confirmation dialog opens, and tv_sure in
        // it submits them; the screen finishes once they are accepted.
        ShadowAlertDialog.getLatestAlertDialog().getWindow().findViewById(R.id.tv_sure).performClick();
        waitUntil(real::isFinishing);
        // A new centre is built so its pay-password tap sees the verified state; 31002X is the
        // last six characters of 11010519491231002X, the ID just verified.
        EditSecurityCodeActivity edit = payPasswordForm(centre(), "31002X");
        ((EditText) edit.findViewById(R.id.et_code1)).setText("135790");
        ((EditText) edit.findViewById(R.id.et_code2)).setText("135790");
        edit.findViewById(R.id.mTvNext).performClick();
        waitUntil(edit::isFinishing);
        // Another centre is built so its fresh safety answer reflects both the verification and
        // the new pay password.
        PersonalCenterActivity after = centre();
        assertEquals("中", ((TextView) after.findViewById(R.id.tv_center_grade)).getText().toString());
        assertEquals("保持良好习惯，提高账户安全", ((TextView) after.findViewById(R.id.tv_prompt)).getText().toString());
    }

    /** Taps the real-name entry and returns the name and ID number that the info screen shows. */
    private static String realNameShown(PersonalCenterActivity centre) {
        centre.findViewById(R.id.linv_real_name).performClick();
        // A one-element array lets the lambda, which may only capture effectively final locals,
        // hand the found intent back out.
        Intent[] info = new Intent[1];
        waitUntil(() -> {
            // Each poll drains every start recorded on the centre and keeps only the info screen's
            // intent; any other start means the tap went to a different flow, so the row is tapped
            // again and a later poll looks for the new start.
            for (Intent i = shadowOf(centre).getNextStartedActivity(); i != null; i = shadowOf(centre).getNextStartedActivity())
                if (AuthenticationInfoActivity.class.getName().equals(i.getComponent().getClassName())) info[0] = i;
                // onResume's second safety answer may land after the tap and turn it into the phone flow: tap again
                else centre.findViewById(R.id.linv_real_name).performClick();
            return info[0] != null;
        });
        AuthenticationInfoActivity shown = Robolectric.buildActivity(AuthenticationInfoActivity.class, info[0]).setup().get();
        // Name and number are joined with one space; for 王小明 and 11010519491231002X this gives *小明
        // 1101**********002X, that is, the first four and last four ID characters with ten stars
        // between.
        return ((TextView) shown.findViewById(R.id.mTvUserName)).getText() + " " + ((TextView) shown.findViewById(R.id.mTvUserCard)).getText();
    }

    @Test
    public void realNameChecksTheIdThenKeepsIt() {
        TestScheduler clock = clock();
        UserRouteUtils.INSTANCE.realNameActivity(false).navigation();
        ActivityController<RealNameActivity> c = Robolectric.buildActivity(RealNameActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        RealNameActivity a = c.get();
        EditText name = a.findViewById(R.id.mEtName), id = a.findViewById(R.id.mEtCardID);
        View next = a.findViewById(R.id.mTvNext);
        // The screen's checks run in order: empty name first, then empty ID, then the ID's
        // validity, and each failure shows as a toast; this first tap needs no clock advance.
        next.performClick();
        assertEquals("姓名不能为空", ShadowToast.getTextOfLatestToast());
        name.setText("王小明");
        // Two seconds of test time pass before each later tap, letting the repeated tap through on
        // the clock that the throttled clicks read.
        clock.advanceTimeBy(2, TimeUnit.SECONDS);
        next.performClick();
        assertEquals("身份证号不能为空", ShadowToast.getTextOfLatestToast());
        // This number differs from the accepted one below only in its last character (1 instead of
        // X), so its rejection rests on that final check character.
        id.setText("110105194912310021");
        clock.advanceTimeBy(2, TimeUnit.SECONDS);
        next.performClick();
        assertEquals("输入的身份证不合法，请重新输入", ShadowToast.getTextOfLatestToast());

        id.setText("11010519491231002X");
        clock.advanceTimeBy(2, TimeUnit.SECONDS);
        next.performClick();
        // A valid ID opens a confirmation rather than submitting at once; the latest AlertDialog
        // is taken straight after the tap.
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        confirm.getWindow().findViewById(R.id.tv_sure).performClick();
        waitUntil(a::isFinishing);
        // the confirmation is closed by its tap, not left on the finished screen
        assertFalse(confirm.isShowing());
        assertEquals("认证成功", ShadowToast.getTextOfLatestToast());
        assertEquals(101, shadowOf(a).getResultCode());

        // the security centre now shows what was kept
        PersonalCenterActivity centre = centre();
        assertEquals("*小明 1101**********002X", realNameShown(centre));
    }

    @Test
    public void changesTheLoginPasswordWithItsChecks() {
        TestScheduler clock = clock();
        // Signs in again to keep the session string, which is checked against the server at the
        // end, after the password change.
        String session = signIn();
        // worked by finger: in touch mode no field takes focus by itself
        ShadowInstrumentation.getInstrumentation().setInTouchMode(true);
        PersonalCenterActivity centre = centre();
        centre.findViewById(R.id.linv_login_password).performClick();
        OriginalPasswordEditActivity a = Robolectric.buildActivity(OriginalPasswordEditActivity.class,
                shadowOf(centre).getNextStartedActivity()).setup().get();
        EditText old = a.findViewById(R.id.mEtOldPwd), pwd = a.findViewById(R.id.mEtNewPwd), again = a.findViewById(R.id.mEtAgainNewPwd);
        View sure = a.findViewById(R.id.mTvSure);
        // the show-password toggle, tapped before any field is focused, shows the passwords as typed
        a.findViewById(R.id.mTvShowPwd).performClick();
        // The toggle switched the old-password field to plain text even with no field focused,
        // which is why touch mode is set before the screen is built.
        assertTrue(old.getTransformationMethod() instanceof HideReturnsTransformationMethod);
        // Each row holds old password, new password, repeat and expected toast; the rows follow
        // the order of the screen's checks, so each row fails at one check only: all-letter abcdef
        // fails the format check, while abc456 passes it later.
        String[][] cases = {
                {"", "", "", "原密码不能为空"},
                {"abc123", "", "", "新密码不能为空"},
                {"abc123", "abcdef", "abcdef", "您输入的新密码格式错误"},
                {"abc123", "abc456", "abc457", "两次输入密码不一致"},
                {"abc123", "abc123", "abc123", "新密码与原密码相同"}};
        for (String[] c : cases) {
            old.setText(c[0]);
            pwd.setText(c[1]);
            again.setText(c[2]);
            // Three seconds of test time pass before every tap, so no tap in the table falls
            // inside the click throttle of the one before.
            clock.advanceTimeBy(3, TimeUnit.SECONDS);
            sure.performClick();
            assertEquals(c[3], ShadowToast.getTextOfLatestToast());
        }
        // The old-password field keeps abc123 from the last table row; only the new password and
        // its repeat change.
        pwd.setText("abc456");
        again.setText("abc456");
        clock.advanceTimeBy(3, TimeUnit.SECONDS);
        sure.performClick();
        waitUntil(a::isFinishing);
        // signed out here and on the server: the log-in screen follows
        assertEquals("", CommonUtil.INSTANCE.getSessionId());
        // The session saved before the change is used to ask for the account again; the server
        // answers 101, the same code SettingTest expects for a session ended by logging out.
        assertEquals(101, BaseClient.INSTANCE.getApi(UserCenterApi.class).userAccount(session).blockingFirst().getCode());
    }

    @Test
    public void changesTheBoundPhone() {
        TestScheduler clock = clock();
        PersonalCenterActivity centre = centre();
        // a bound phone is changed after the identity and pay password checks
        centre.findViewById(R.id.linv_phone).performClick();
        // The phone row's start may follow a server answer, so the test waits before popping it.
        waitUntil(() -> shadowOf(centre).peekNextStartedActivity() != null);
        ChangePhonePwdActivity pwd = Robolectric.buildActivity(ChangePhonePwdActivity.class,
                shadowOf(centre).getNextStartedActivity()).setup().get();
        ((EditText) pwd.findViewById(R.id.mEtCode)).setText("12345");
        // Five digits are rejected on the screen; this first tap needs no clock advance.
        pwd.findViewById(R.id.mTvNext).performClick();
        assertEquals("请输入6位支付密码", ShadowToast.getTextOfLatestToast());
        ((EditText) pwd.findViewById(R.id.mEtCode)).setText("123456");
        clock.advanceTimeBy(3, TimeUnit.SECONDS);
        pwd.findViewById(R.id.mTvNext).performClick();
        // The next screen starts only after the pay password has been checked, hence the wait on
        // pwd's own recorded starts.
        waitUntil(() -> shadowOf(pwd).peekNextStartedActivity() != null);
        IsChangePhoneActivity current = Robolectric.buildActivity(IsChangePhoneActivity.class,
                shadowOf(pwd).getNextStartedActivity()).setup().get();
        // The seed account's bound number is shown masked, keeping its first three and last four
        // digits.
        assertEquals("当前绑定的手机号为138***0000", ((TextView) current.findViewById(R.id.mTvTopDesc)).getText().toString());
        current.findViewById(R.id.mTvSure).performClick();
        BoundPhoneActivity bind = Robolectric.buildActivity(BoundPhoneActivity.class,
                shadowOf(current).getNextStartedActivity()).setup().get();
        ((EditText) bind.findViewById(R.id.mEtPhone)).setText("13700001111");
        // Requests a code for the new number before the code field is filled in.
        bind.findViewById(R.id.mBtGetCode).performClick();
        ((EditText) bind.findViewById(R.id.mEtCode)).setText("2468");
        bind.findViewById(R.id.mTvSure).performClick();
        waitUntil(bind::isFinishing);
        // The bound number is read back from the server for the current session, so the check
        // covers the saved change and not only the screen.
        assertEquals("13700001111", BaseClient.INSTANCE.getApi(UserCenterApi.class).userSafetyCenter(CommonUtil.INSTANCE.getSessionId())
                .blockingFirst().getData().getMobile());
    }

    @Test
    public void changesThePayPasswordAfterTheIdCheck() {
        TestScheduler clock = clock();
        // The last four of 011234 match the 1234 that ends the seed account's masked ID in the
        // first test.
        EditSecurityCodeActivity edit = payPasswordForm(centre(), "011234");
        EditText first = edit.findViewById(R.id.et_code1), second = edit.findViewById(R.id.et_code2);
        // A five-digit first entry is rejected before the two entries are ever compared.
        first.setText("12345");
        edit.findViewById(R.id.mTvNext).performClick();
        assertEquals("请输入6位支付密码", ShadowToast.getTextOfLatestToast());
        first.setText("135790");
        second.setText("135791");
        clock.advanceTimeBy(3, TimeUnit.SECONDS);
        edit.findViewById(R.id.mTvNext).performClick();
        assertEquals("两次输入密码不正确", ShadowToast.getTextOfLatestToast());
        second.setText("135790");
        clock.advanceTimeBy(3, TimeUnit.SECONDS);
        edit.findViewById(R.id.mTvNext).performClick();
        waitUntil(edit::isFinishing);
        assertEquals("支付密码设置成功", ShadowToast.getTextOfLatestToast());
    }

    /** Taps the pay-password entry, passes the ID check with the ID number's last six, and returns the new password's form. */
    private static EditSecurityCodeActivity payPasswordForm(PersonalCenterActivity centre, String last6) {
        // The tap may wait on a server answer before anything starts, so the starts are collected
        // inside waitUntil.
        centre.findViewById(R.id.linv_pay_password).performClick();
        Intent[] verify = new Intent[1];
        // with or without a pay password yet, only the ID check opens: the centre does not start itself again
        waitUntil(() -> {
            // next() is called until it returns null, so each poll inspects every start recorded
            // so far, not only the first.
            for (Intent i = next(); i != null; i = next()) {
                // Fails at once if the tap restarted the centre; otherwise that start would pass
                // unnoticed while the test waits for the ID check.
                assertNotEquals(PersonalCenterActivity.class.getName(), i.getComponent().getClassName());
                if (IdCardVerifyActivity.class.getName().equals(i.getComponent().getClassName())) verify[0] = i;
            }
            return verify[0] != null;
        });
        IdCardVerifyActivity id = Robolectric.buildActivity(IdCardVerifyActivity.class, verify[0]).setup().get();
        ((EditText) id.findViewById(R.id.mEtIdCard)).setText(last6);
        // The ID check screen takes only the last six characters of the ID number; once they are
        // accepted it starts the pay-password form, which is waited for below.
        id.findViewById(R.id.mTvNext).performClick();
        waitUntil(() -> shadowOf(id).peekNextStartedActivity() != null);
        // The form is built from the ID screen's own recorded start and is returned ready for its
        // two six-digit entries.
        return Robolectric.buildActivity(EditSecurityCodeActivity.class, shadowOf(id).getNextStartedActivity()).setup().get();
    }
}
