/*
 * Checks the log-in-by-platform path through EventBus. A ShareInEventAuthorize carries a platform
 * number and a source, and each answer comes back as an event carrying that same source. The first
 * test posts requests for platforms 1 and 2 and expects two errors, in request order. The second
 * calls ShareApplication's callbacks directly. It checks the user map built for a QQ user-info
 * completion and the cancel event sent when a request is turned down.
 */
package com.quavivel.share;

import static org.junit.Assert.assertEquals;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.alnorex.manji.AppTestRunner;
import com.kotlin.base.bussiness.share.ShareInEventAuthorize;
import com.kotlin.base.bussiness.share.ShareOutEventAuthorizeCancel;
import com.kotlin.base.bussiness.share.ShareOutEventAuthorizeError;
import com.kotlin.base.bussiness.share.ShareOutEventAuthorizeSuccess;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/** OAuth log in through the share module: every platform answers the screen that asked. */
@RunWith(AppTestRunner.class)
public class ShareApplicationTest {

    /**
     * Collects each kind of reply in arrival order; without a thread mode, EventBus runs these
     * methods on the posting thread.
     */
    public static class Replies {
        final List<String> errors = new ArrayList<>();
        final List<String> cancels = new ArrayList<>();
        final List<Map<String, String>> users = new ArrayList<>();
        @Subscribe public void on(ShareOutEventAuthorizeError e) { errors.add(e.getSource()); }
        @Subscribe public void on(ShareOutEventAuthorizeCancel e) { cancels.add(e.getSource()); }
        @Subscribe public void on(ShareOutEventAuthorizeSuccess e) { users.add(e.getValue()); }
    }

    @Test
    public void authorizeAnswersWithTheSourceOfTheRequest() {
        Replies replies = new Replies();
        EventBus.getDefault().register(replies);
        // WeChat isn't installed; QQ's log in fails on the share SDK stand-in
        EventBus.getDefault().post(new ShareInEventAuthorize(1, "login"));
        EventBus.getDefault().post(new ShareInEventAuthorize(2, "bind"));
        // Idling the main looper delivers any replies queued there before the subscriber is
        // unregistered.
        ShadowLooper.idleMainLooper();
        EventBus.getDefault().unregister(replies);
        // Each error carries the source of its own request, in request order.
        assertEquals(Arrays.asList("login", "bind"), replies.errors);
    }

    @Test
    public void theUserAnswerNamesThePlatformAsTheAppDoesAndACancelTheSource() {
        Replies replies = new Replies();
        EventBus.getDefault().register(replies);
        // what the platform calls back once it authorized the app, or the user turned it down
        ShareApplication share = new ShareApplication();
        // The source is set on the instance beforehand, and the replies below carry it.
        share.setSource("bind");
        // A completion for ACTION_USER_INFOR yields a user even with a null result map.
        share.onComplete(ShareSDK.getPlatform(QQ.NAME), Platform.ACTION_USER_INFOR, null);
        // A completion for action 1 sends no user, as the single entry in users shows.
        share.onComplete(ShareSDK.getPlatform(QQ.NAME), 1, null);
        // A cancel, here from another platform, answers with the stored source.
        share.onCancel(ShareSDK.getPlatform(Wechat.NAME), Platform.ACTION_USER_INFOR);
        EventBus.getDefault().unregister(replies);
        assertEquals(1, replies.users.size());
        assertEquals("qq", replies.users.get(0).get("platformName"));
        // With a null result, the sex field still gets a value, 保密.
        assertEquals("保密", replies.users.get(0).get("userSex"));
        assertEquals("bind", replies.users.get(0).get("source"));
        assertEquals(Arrays.asList("bind"), replies.cancels);
    }
}
