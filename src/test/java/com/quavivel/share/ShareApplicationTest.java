package com.quavivel.share;

import static org.junit.Assert.assertEquals;

import com.alnorex.manji.AppTestRunner;
import com.kotlin.base.bussiness.share.ShareInEventAuthorize;
import com.kotlin.base.bussiness.share.ShareOutEventAuthorizeError;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** OAuth log in through the share module: every platform answers the screen that asked. */
@RunWith(AppTestRunner.class)
public class ShareApplicationTest {

    public static class Replies {
        final List<String> errors = new ArrayList<>();
        @Subscribe public void on(ShareOutEventAuthorizeError e) { errors.add(e.getSource()); }
    }

    @Test
    public void authorizeAnswersWithTheSourceOfTheRequest() {
        Replies replies = new Replies();
        EventBus.getDefault().register(replies);
        // WeChat isn't installed; QQ's log in fails on the share SDK stand-in
        EventBus.getDefault().post(new ShareInEventAuthorize(1, "login"));
        EventBus.getDefault().post(new ShareInEventAuthorize(2, "bind"));
        ShadowLooper.idleMainLooper();
        EventBus.getDefault().unregister(replies);
        assertEquals(Arrays.asList("login", "bind"), replies.errors);
    }
}
