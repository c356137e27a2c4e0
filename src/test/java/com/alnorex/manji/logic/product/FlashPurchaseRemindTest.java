/*
 * Checks the flash-purchase reminder list under Robolectric. open routes to the screen and returns
 * its controller, and goods lays out the outer list at phone width to reach the first activity's
 * goods list. rows and title read from that list. The test cancels a reminder, reopens the list to
 * see the change kept, then sets the reminder again on the first screen.
 */
package com.alnorex.manji.logic.product;

import static com.alnorex.manji.Jobs.signIn;
import static com.alnorex.manji.Jobs.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alnorex.manji.AppTestRunner;
import com.alnorex.manji.R;
import com.alnorex.manji.logic.product.activity.FlashPurchaseRemindActivity;
import com.kotlin.base.router.RouteGoodsUtils;

import java.time.LocalDateTime;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Flash purchase reminders: the user's reminded goods by activity, cancel one and set it again. */
@RunWith(AppTestRunner.class)
public class FlashPurchaseRemindTest {

    private static ActivityController<FlashPurchaseRemindActivity> open() {
        RouteGoodsUtils.INSTANCE.flashPurchaseRemindActivity().navigation();
        Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The controller is returned rather than the activity, so a second copy of the screen can
        // be paused, stopped and destroyed when done.
        return Robolectric.buildActivity(FlashPurchaseRemindActivity.class, i).setup();
    }

    /** The goods rows of the first activity, laid out as on a phone. */
    private static RecyclerView goods(FlashPurchaseRemindActivity a) {
        RecyclerView activities = a.findViewById(R.id.mRcvFlashRemind);
        // An exact 1080 width and a 4000-pixel height let the nested lists bind their rows; goods
        // returns null while the first activity row is missing, so rows reads 0 and waitUntil
        // keeps polling.
        activities.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), 0);
        activities.layout(0, 0, 1080, 4000);
        View first = activities.getChildAt(0);
        return first == null ? null : first.findViewById(R.id.mRvRemindList);
    }

    private static int rows(FlashPurchaseRemindActivity a) {
        return goods(a) == null ? 0 : goods(a).getChildCount();
    }

    private static String title(FlashPurchaseRemindActivity a, int row) {
        return ((TextView) goods(a).getChildAt(row).findViewById(R.id.tv_explain)).getText().toString();
    }

    @Test
    public void cancelsAReminderAndSetsItAgain() {
        // began is taken before the screen loads and is passed, with the shown time, to the flash
        // purchase test's helpers, whose slot text must equal what the screen shows.
        LocalDateTime began = LocalDateTime.now();
        signIn();
        FlashPurchaseRemindActivity a = open().get();
        waitUntil(() -> rows(a) == 2);
        String time = ((TextView) a.findViewById(R.id.mTvTime)).getText().toString();
        assertEquals(ManJiFlashPurchaseTest.slot(ManJiFlashPurchaseTest.answered(began, time, 2), 2), time);
        assertEquals("纯棉圆领T恤", title(a, 0));
        goods(a).getChildAt(0).findViewById(R.id.tvCancelRemind).performClick();
        waitUntil(() -> "取消提醒成功".equals(ShadowToast.getTextOfLatestToast()));
        // After cancelling, the same row shows the remind button in place of cancel, without the
        // list being reloaded.
        assertEquals(View.VISIBLE, goods(a).getChildAt(0).findViewById(R.id.tvRemind).getVisibility());

        // the stand-in keeps it: the list opened anew holds the other goods only
        ActivityController<FlashPurchaseRemindActivity> again = open();
        waitUntil(() -> rows(again.get()) == 1);
        assertEquals("牛仔短裤", title(again.get(), 0));
        // The second screen is torn down before the first is used again.
        again.pause().stop().destroy();

        goods(a).getChildAt(0).findViewById(R.id.tvRemind).performClick();
        waitUntil(() -> "设置提醒成功".equals(ShadowToast.getTextOfLatestToast()));
        // Setting the reminder swaps the buttons back, so cancel shows again on the same row.
        assertEquals(View.VISIBLE, goods(a).getChildAt(0).findViewById(R.id.tvCancelRemind).getVisibility());
    }
}
