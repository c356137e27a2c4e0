package com.quavivel.usercenter;

import static com.alnorex.manji.Jobs.next;
import static com.alnorex.manji.Jobs.shown;
import static com.alnorex.manji.Jobs.texts;
import static com.alnorex.manji.Jobs.signIn;
import static com.alnorex.manji.Jobs.waitUntil;
import static com.alnorex.manji.ui.business.ShopJobs.reachable;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;

import com.alnorex.manji.AppTestRunner;
import com.alnorex.manji.ui.main.MainActivity;
import com.kotlin.base.data.net.BaseClient;
import com.kotlin.base.utils.CommonUtil;
import com.quavivel.usercenter.ui.message.view.activity.AboutManJiActivity;
import com.quavivel.usercenter.ui.message.view.activity.SettingActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import stubs.server.StubServer;

/** Settings, reached from the user tab: its rows with their words, the version check offers the newer version, about, and log out, which ends the session here and on the server. */
@RunWith(AppTestRunner.class)
public class SettingTest {

    @Test
    public void checksTheVersionThenLogsOut() {
        StubServer.reset();
        String session = signIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        EventBus.getDefault().post(4);
        ShadowLooper.idleMainLooper();
        main.findViewById(R.id.float_iv_setup).performClick();
        SettingActivity a = Robolectric.buildActivity(SettingActivity.class, next()).setup().get();
        // each row shows its word under the title; the cache size stands after 清除缓存
        assertTrue(shown(a.findViewById(android.R.id.content)).matches("设置\\|个人资料\\|账户安全\\|支付设置\\|账号关联\\|消息提醒设置\\|隐私设置\\|清除缓存\\|[^|]*\\|检查更新\\|关于我们\\|退出登录\\|"));
        // the settings scroll to 关于我们 and 退出登录
        assertTrue(reachable(a.findViewById(R.id.rl_about)) && reachable(a.findViewById(R.id.bt_logout)));

        a.findViewById(R.id.rl_update).performClick();
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog update = ShadowDialog.getLatestDialog();
        assertTrue(texts(update.getWindow().getDecorView()).contains("1.4.0"));
        update.dismiss();

        // about: the user agreement opens as a web page
        a.findViewById(R.id.rl_about).performClick();
        AboutManJiActivity about = Robolectric.buildActivity(AboutManJiActivity.class, shadowOf(a).getNextStartedActivity()).setup().get();
        about.findViewById(R.id.rl_protocol).performClick();
        assertEquals("用户协议", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getStringExtra("title"));

        // 退出登录 asks first, then signs out
        a.findViewById(R.id.bt_logout).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getWindow().findViewById(R.id.tv_ok).performClick();
        waitUntil(a::isFinishing);
        assertEquals("退出成功", ShadowToast.getTextOfLatestToast());
        assertEquals("", CommonUtil.INSTANCE.getSessionId());
        // the old session is gone on the server too
        assertEquals(101, BaseClient.INSTANCE.getApi(UserCenterApi.class).userAccount(session).blockingFirst().getCode());
    }
}
