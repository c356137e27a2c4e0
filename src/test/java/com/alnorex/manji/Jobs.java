package com.alnorex.manji;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.kotlin.base.data.net.BaseClient;
import com.kotlin.base.data.protocol.customer.UserLoginData;
import com.kotlin.base.utils.CommonUtil;
import com.quavivel.usercenter.UserCenterApi;
import com.quavivel.usercenter.ui.login.data.UserLoginQueryDto;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/** What the job tests share: signing in the seed account, waiting for the app's requests, reading a screen. */
public final class Jobs {

    private Jobs() {
    }

    /** Signs the seed account in through the app's own log-in request, and keeps its session. */
    public static String signIn() {
        return signIn("demo");
    }

    /** Signs this seed account in, as signIn() does. */
    public static String signIn(String account) {
        UserLoginData user = BaseClient.INSTANCE.getApi(UserCenterApi.class)
                .userLogin(new UserLoginQueryDto(account, "secret")).blockingFirst().getData();
        CommonUtil.INSTANCE.setSessionId(user.getSessionID(), "test");
        return user.getSessionID();
    }

    /** Runs the main looper until the condition holds: requests answer on other threads. */
    public static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20_000;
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

    /** The screen the app started last, or null. */
    public static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The texts shown under the view, each followed by '|', laid out as on a phone. */
    public static String shown(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        v.layout(0, 0, 1080, v.getMeasuredHeight());
        return texts(v);
    }

    /** A finger's tap on the middle of the view's shown part, given to the screen or row it sits in: whatever the touch reaches there takes it. */
    public static void tap(View screen, View v) {
        touch(screen, v, 0);
    }

    /** A finger held on the middle of the view's shown part until it is a long press, given as tap() gives a tap. */
    public static void press(View screen, View v) {
        touch(screen, v, ViewConfiguration.getTapTimeout() + ViewConfiguration.getLongPressTimeout());
    }

    private static void touch(View screen, View v, long hold) {
        Rect shown = new Rect();
        if (!v.getGlobalVisibleRect(shown)) fail("not shown");
        int[] origin = new int[2];
        screen.getLocationInWindow(origin);
        float x = shown.exactCenterX() - origin[0], y = shown.exactCenterY() - origin[1];
        long t = SystemClock.uptimeMillis();
        screen.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        if (hold > 0) ShadowLooper.idleMainLooper(hold, TimeUnit.MILLISECONDS);
        screen.dispatchTouchEvent(MotionEvent.obtain(t, t + hold, MotionEvent.ACTION_UP, x, y, 0));
        // a list clicks its row once the row has shown pressed
        ShadowLooper.idleMainLooper(ViewConfiguration.getPressedStateDuration(), TimeUnit.MILLISECONDS);
    }

    /** A finger's slow drag up the view, from near its bottom to near its top, let go without a fling: a list scrolls towards its end. */
    public static void drag(View v) {
        long t = SystemClock.uptimeMillis();
        float x = v.getWidth() / 2f, h = v.getHeight();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, h * 0.9f, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, x, h * 0.8f, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_MOVE, x, h * 0.1f, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, x, h * 0.1f, 0));
    }

    /** The text of the TextView {@code id} under the view. */
    public static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** The rows of a list with a pull header, the header and footer left out; null before it has any. */
    public static ListAdapter rows(ListView list) {
        return list.getAdapter() instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter() : null;
    }

    /** The texts under the view as they stand, each followed by '|'. */
    public static String texts(View v) {
        if (v instanceof TextView) return ((TextView) v).getText() + "|";
        StringBuilder out = new StringBuilder();
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.append(texts(((ViewGroup) v).getChildAt(i)));
        return out.toString();
    }

    /** The colour at the middle of the view as it draws (under native graphics); a view not yet laid out is laid out at its own size. */
    public static int middle(View v) {
        if (v.getWidth() == 0) {
            v.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
        }
        Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        return b.getPixel(v.getWidth() / 2, v.getHeight() / 2);
    }

    /** A blue picture of that name in the device's pictures, where the gallery lists it. */
    public static void bluePicture(String name) throws IOException {
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        pictures.mkdirs();
        Bitmap b = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        b.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(new File(pictures, name))) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
