/*
 * Checks binding a platform account to the signed-in user. The flow opens the settings screen,
 * then the relation list, and waits for its three rows. It then posts the share module's authorize
 * event and follows the started intent to the relation screen. After binding, the list row is
 * expected to reload as bound. A second test starts the relation screen straight from an intent
 * that has no name or icon extras, and expects binding to succeed anyway.
 */
package com.quavivel.usercenter.ui.login.view.activity;

import static com.alnorex.manji.Jobs.next;
import static com.alnorex.manji.Jobs.signIn;
import static com.alnorex.manji.Jobs.text;
import static com.alnorex.manji.Jobs.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.alnorex.manji.AppTestRunner;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.kotlin.base.bussiness.share.ShareOutEventAuthorizeSuccess;
import com.kotlin.base.bussiness.user.UserRouteUtils;
import com.quavivel.usercenter.R;
import com.quavivel.usercenter.ui.login.data.UserOauthListData;
import com.quavivel.usercenter.ui.message.view.activity.SettingActivity;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubs.server.StubServer;

/** Account relations: an account the platform authorized is shown, then bound to the user. */
@RunWith(AppTestRunner.class)
public class AccountRelationTest {

    @Test
    public void bindsTheAuthorizedAccount() {
        // Resetting the stub server first means rows bound by other tests cannot leak into the
        // list checked here.
        StubServer.reset();
        signIn();
        UserRouteUtils.INSTANCE.settingActivity().navigation();
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class, next()).setup().get();
        settings.findViewById(R.id.rlAccountBind).performClick();
        // The list screen is built from the intent that the settings click started, so it opens as
        // the app would open it.
        AccountRelationListActivity list = Robolectric.buildActivity(AccountRelationListActivity.class,
                shadowOf(settings).getNextStartedActivity()).setup().get();
        RecyclerView rows = list.findViewById(R.id.rcv);
        // The adapter is attached and filled after the stub replies, so the test polls until all
        // three rows are present before posting the event.
        waitUntil(() -> rows.getAdapter() != null && ((BaseQuickAdapter<?, ?>) rows.getAdapter()).getData().size() == 3);

        HashMap<String, String> reply = new HashMap<>();
        // The "relation" source is what sends this reply to the relation flow. The other keys
        // carry the platform's account data; userName should reappear as the shown name.
        reply.put("source", "relation");
        reply.put("platformName", "QQ");
        reply.put("userId", "openid-2");
        reply.put("unionId", "u2");
        reply.put("token", "t");
        reply.put("userName", "小明的QQ");
        reply.put("userIcon", "");
        // what the share module posts once the platform authorized the app
        EventBus.getDefault().post(new ShareOutEventAuthorizeSuccess(reply));
        // Posting the event makes the list start the relation screen, so its intent holds the
        // reply's data.
        AccountRelationActivity a = Robolectric.buildActivity(AccountRelationActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        assertEquals("小明的QQ", text(a.getWindow().getDecorView(), R.id.tvName));

        a.findViewById(R.id.btRelation).performClick();
        waitUntil(a::isFinishing);
        assertEquals("关联成功", ShadowToast.getTextOfLatestToast());
        // the list reloads: QQ is bound now
        waitUntil(() -> ((UserOauthListData) ((BaseQuickAdapter<?, ?>) rows.getAdapter()).getData().get(1)).isBind() == 1);
    }

    @Test
    public void bindsAnAccountAuthorizedWithoutNameOrIcon() {
        StubServer.reset();
        signIn();
        // the platform's reply had no userName nor userIcon, so those extras are missing
        Intent reply = new Intent(RuntimeEnvironment.getApplication(), AccountRelationActivity.class).putExtra("platformName", "QQ")
                .putExtra("openid", "openid-2").putExtra("unionid", "u2").putExtra("token", "t");
        AccountRelationActivity a = Robolectric.buildActivity(AccountRelationActivity.class, reply).setup().get();
        a.findViewById(R.id.btRelation).performClick();
        waitUntil(a::isFinishing);
        assertEquals("关联成功", ShadowToast.getTextOfLatestToast());
    }
}
