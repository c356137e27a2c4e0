package com.alnorex.manji;

import static org.junit.Assert.fail;

import com.kotlin.base.data.net.BaseClient;
import com.kotlin.base.data.protocol.customer.UserLoginData;
import com.kotlin.base.utils.CommonUtil;
import com.quavivel.usercenter.UserCenterApi;
import com.quavivel.usercenter.ui.login.data.UserLoginQueryDto;

import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;

/** What the job tests share: signing in the seed account, and waiting for the app's requests. */
public final class Jobs {

    private Jobs() {
    }

    /** Signs the seed account in through the app's own log-in request, and keeps its session. */
    public static String signIn() {
        UserLoginData user = BaseClient.INSTANCE.getApi(UserCenterApi.class)
                .userLogin(new UserLoginQueryDto("demo", "secret")).blockingFirst().getData();
        CommonUtil.INSTANCE.setSessionId(user.getSessionID(), "test");
        return user.getSessionID();
    }

    /** Runs the main looper until the condition holds: requests answer on other threads. */
    public static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) fail("timed out");
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
