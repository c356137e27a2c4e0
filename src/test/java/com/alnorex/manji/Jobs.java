package com.alnorex.manji;

import static org.junit.Assert.fail;

import com.kotlin.base.data.net.BaseClient;
import com.kotlin.base.data.protocol.customer.UserLoginData;
import com.kotlin.base.utils.CommonUtil;
import com.quavivel.usercenter.UserCenterApi;
import com.quavivel.usercenter.ui.login.data.UserLoginQueryDto;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;

/** What the job tests share: signing in the seed account, waiting for the app's requests, reading a screen. */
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

    /** The texts shown under the view, each followed by '|', laid out as on a phone. */
    public static String shown(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        v.layout(0, 0, 1080, v.getMeasuredHeight());
        StringBuilder out = new StringBuilder();
        collect(v, out);
        return out.toString();
    }

    private static void collect(View v, StringBuilder out) {
        if (v instanceof TextView) out.append(((TextView) v).getText()).append('|');
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
    }
}
