/*
 * Checks the settings sub-pages against the server, with each test signed in by the rule shared
 * from SecurityCenterTest. Pages are reached by tapping a row on the security centre or the
 * settings screen and are built from the intent that tap recorded. Lists and switches load
 * asynchronously, so the tests wait on adapter contents or on server reads before they assert.
 * Changes made on screen are confirmed by reading them back through UserCenterApi for the session
 * in use, and switchesAreKept runs the same steps for the seed account and for a newly registered
 * one.
 */
package com.quavivel.usercenter;

import static com.alnorex.manji.Jobs.texts;
import static com.alnorex.manji.Jobs.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.alnorex.manji.AppTestRunner;
import com.alnorex.manji.Jobs;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.kotlin.base.bussiness.user.UserRouteUtils;
import com.kotlin.base.data.net.BaseClient;
import com.kotlin.base.utils.CommonUtil;
import com.quavivel.usercenter.ui.login.data.UserOauthListData;
import com.quavivel.usercenter.ui.login.view.activity.AccountRelationListActivity;
import com.quavivel.usercenter.ui.login.view.activity.LoginLogActivity;
import com.quavivel.usercenter.ui.message.view.activity.MessageRemindSetActivity;
import com.quavivel.usercenter.ui.message.view.activity.SettingActivity;
import com.quavivel.usercenter.ui.register.data.request.UserRegisterQueryDto;
import com.quavivel.usercenter.ui.security.view.activity.PersonalCenterActivity;
import com.quavivel.usercenter.ui.security.view.activity.PrivacySettingActivity;

import java.time.LocalDate;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** The small settings pages: login log, privacy switches, message reminders (a new user's own too), account relations. */
@RunWith(AppTestRunner.class)
public class SettingPagesTest {

    /**
     * Same rule as SecurityCenterTest, so each test starts from a reset StubServer with the seed
     * account signed in.
     */
    @Rule
    public final TestRule signedIn = SecurityCenterTest.signedIn();

    @Test
    public void loginLogListsTheLogins() {
        // the user's log-ins, newest first: today's (the rule's) before the seed's; the app's drawn as a phone, the browser's as a PC
        RecyclerView rows = loginLog(3);
        String shown = texts(rows);
        // The first row must carry today's date from LocalDate.now(), the day of the rule's own
        // sign-in; the full text is passed as the failure message.
        assertTrue(shown, shown.startsWith("Android 手机|" + LocalDate.now()) && shown.contains("广东省广州市"));
        // Expected icons per row in order, phone, phone, PC; getCreatedFromResId compares the
        // resource each drawable came from, not its pixels.
        int[] icons = {R.drawable.icon_phone, R.drawable.icon_phone, R.drawable.icon_pc};
        for (int k = 0; k < 3; k++)
            assertEquals(icons[k], shadowOf(((ImageView) rows.getChildAt(k).findViewById(R.id.mIvDevice)).getDrawable()).getCreatedFromResId());
        // another user's log shows its own log-in only
        Jobs.signIn("friend");
        assertTrue(texts(loginLog(1)).startsWith("Android 手机|" + LocalDate.now()));
    }

    /** The rows of 登录日志, opened from the security centre, once it holds count rows. */
    private static RecyclerView loginLog(int count) {
        // A fresh centre is built on each call, so the log opened belongs to whichever session is
        // current at that moment.
        PersonalCenterActivity centre = SecurityCenterTest.centre();
        centre.findViewById(R.id.linv_login_log).performClick();
        LoginLogActivity log = Robolectric.buildActivity(LoginLogActivity.class, shadowOf(centre).getNextStartedActivity()).setup().get();
        RecyclerView rows = log.findViewById(R.id.mRecyclerView);
        // Waits for exactly count rows rather than any data, so a partly loaded or stale list does
        // not pass.
        waitUntil(() -> ((BaseQuickAdapter<?, ?>) rows.getAdapter()).getData().size() == count);
        // WalletTest.layout is run before callers read the rows through getChildAt.
        WalletTest.layout(rows);
        return rows;
    }

    @Test
    public void privacyAndReminderSwitchesAreKeptForEachUser() {
        UserCenterApi api = BaseClient.INSTANCE.getApi(UserCenterApi.class);
        // The seed account's chat reminder starts on, so flipping it must give 0; the new user's
        // starts off and must give 1.
        switchesAreKept(api, CommonUtil.INSTANCE.getSessionId(), 0);
        // a newly registered user has settings of its own, its reminders off at first
        String session = api.userRegister(new UserRegisterQueryDto("1234", "", "13955556666", "x", "")).blockingFirst().getData().getSessionID();
        CommonUtil.INSTANCE.setSessionId(session, "test");
        switchesAreKept(api, session, 1);
    }

    /** Turns anonymous buying off and flips the chat reminder from the settings, then reads both back for the session. */
    private static void switchesAreKept(UserCenterApi api, String session, int chatAfter) {
        UserRouteUtils.INSTANCE.settingActivity().navigation();
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();

        settings.findViewById(R.id.rlPrivacySet).performClick();
        PrivacySettingActivity privacy = Robolectric.buildActivity(PrivacySettingActivity.class,
                shadowOf(settings).getNextStartedActivity()).setup().get();
        // Waits for the loaded privacy value 1 before tapping, so the tap flips the stored setting
        // rather than an unloaded one.
        waitUntil(() -> privacy.getValue() == 1);
        privacy.findViewById(R.id.ivBuy).performClick();
        waitUntil(() -> privacy.getValue() == 0);
        // The saved value is checked on the server for this session, not only on the screen.
        assertEquals(1, api.getPrivacySettings(session).blockingFirst().getData().isAnonymous());

        settings.findViewById(R.id.rl_message).performClick();
        MessageRemindSetActivity remind = Robolectric.buildActivity(MessageRemindSetActivity.class,
                shadowOf(settings).getNextStartedActivity()).setup().get();
        ImageView chat = remind.findViewById(R.id.ivChat);
        // Reads the private field result by reflection; a tap before it is set would act on the
        // screen's state before loading.
        waitUntil(() -> ReflectionHelpers.getField(remind, "result") != null); // the settings read
        chat.performClick();
        // Polls the server until the flip is saved, so the assertion does not race the request.
        waitUntil(() -> api.getUserNotify(session).blockingFirst().getData().getShopMsgNotify() == chatAfter);
    }

    @Test
    public void unbindsARelatedAccount() {
        UserRouteUtils.INSTANCE.settingActivity().navigation();
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        settings.findViewById(R.id.rlAccountBind).performClick();
        AccountRelationListActivity list = Robolectric.buildActivity(AccountRelationListActivity.class,
                shadowOf(settings).getNextStartedActivity()).setup().get();
        RecyclerView rows = list.findViewById(R.id.rcv);
        // The adapter is checked for null first because it may not be set until the relations
        // load; three relations are expected.
        waitUntil(() -> rows.getAdapter() != null && ((BaseQuickAdapter<?, ?>) rows.getAdapter()).getData().size() == 3);
        WalletTest.layout(rows);
        assertEquals("微信|已关联|", texts(rows.getChildAt(0)));

        // Tapping a bound row asks for confirmation in a dialog before anything is sent.
        rows.getChildAt(0).performClick();
        assertTrue(texts(ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView()).startsWith("确定要解除关联吗？|"));
        ShadowAlertDialog.getLatestAlertDialog().getWindow().findViewById(R.id.tvOk).performClick();
        waitUntil(() -> "解除关联成功".equals(ShadowToast.getTextOfLatestToast()));
        // The first relation's isBind is polled until the list shows it unbound.
        waitUntil(() -> ((UserOauthListData) ((BaseQuickAdapter<?, ?>) rows.getAdapter()).getData().get(0)).isBind() == 0);
    }
}
