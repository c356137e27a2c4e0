/*
 * Robolectric tests of the all-applications screen, each reached through its ARouter route against
 * a freshly reset stub server. open starts the screen and waits until the top grid holds the
 * user's applications, and edit enters edit mode and lays the window out. Changes persist only
 * once saved, so each test saves, waits for the screen to finish, then reopens it to read the
 * stored count.
 */
package com.alnorex.manji.logic.main.ui.activity;

import static com.alnorex.manji.Jobs.next;
import static com.alnorex.manji.Jobs.signIn;
import static com.alnorex.manji.Jobs.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alnorex.manji.AppTestRunner;
import com.alnorex.manji.R;
import com.alnorex.manji.logic.user.activity.UserLoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubs.server.StubServer;

/** All applications: add one to mine and save it, then restore the default ones; remove one; a guest logs in first. */
@RunWith(AppTestRunner.class)
public class AllApplyTest {

    private static AllApplyActivity open(int mine) {
        // Navigation only records an intent on the shadow application; the activity is then built
        // from that intent, so it starts as the app would start it.
        ARouter.getInstance().build("/common/all_apply_activity").navigation();
        Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        AllApplyActivity a = Robolectric.buildActivity(AllApplyActivity.class, i).setup().get();
        GridView top = a.findViewById(R.id.mDgView);
        // mine, and "更多" last
        waitUntil(() -> top.getAdapter() != null && top.getAdapter().getCount() == mine + 1);
        return a;
    }

    /** Edit mode, laid out on a phone-sized screen. */
    private static void edit(AllApplyActivity a) {
        a.findViewById(R.id.mTvEdit).performClick();
        View root = a.getWindow().getDecorView();
        // A GridView creates no child views until it is measured and laid out, so without this
        // getChildAt in the tests would return null.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    @Test
    public void addsAnApplicationSavesItAndRestoresTheDefault() {
        StubServer.reset();
        signIn();
        AllApplyActivity a = open(2);
        edit(a);
        // the third application of the first column, 购物车
        ViewGroup columns = a.findViewById(R.id.mCeLView);
        GridView apps = columns.getChildAt(1).findViewById(R.id.mGridView);
        // The height is AT_MOST so the grid can grow to fit its content, which makes its third
        // cell exist before its icon is clicked.
        apps.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        apps.layout(0, 0, 1080, apps.getMeasuredHeight());
        apps.getChildAt(2).findViewById(R.id.mIvDelete).performClick();
        // In edit mode the icon adds the application: 2 of mine, plus the added one, plus 更多,
        // gives 4.
        assertEquals(4, ((GridView) a.findViewById(R.id.mDgView)).getAdapter().getCount());
        a.findViewById(R.id.mTvSave).performClick();
        waitUntil(a::isFinishing);

        // Reopened after saving, the added application is kept, so 3 of mine are awaited.
        AllApplyActivity again = open(3);
        again.findViewById(R.id.mTvEdit).performClick();
        again.findViewById(R.id.mTvRecoveryDefault).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.mButton3View).performClick();
        GridView top = again.findViewById(R.id.mDgView);
        // Restoring the defaults brings back 2 of mine plus 更多, and the count is polled because it
        // changes after the click.
        waitUntil(() -> top.getAdapter().getCount() == 3);
    }

    @Test
    public void aGuestIsSentToLogInAndASignedInUserRemovesOneOfMine() {
        StubServer.reset();
        // As a guest, the edit button starts the login screen.
        open(2).findViewById(R.id.mTvEdit).performClick();
        assertEquals(UserLoginActivity.class.getName(), next().getComponent().getClassName());

        signIn();
        AllApplyActivity a = open(2);
        edit(a);
        GridView top = a.findViewById(R.id.mDgView);
        // Removing the first of the two leaves 1 of mine plus 更多, which is 2.
        top.getChildAt(0).findViewById(R.id.mIvDelete).performClick();
        assertEquals(2, top.getAdapter().getCount());
        a.findViewById(R.id.mTvSave).performClick();
        waitUntil(a::isFinishing);
        // Waiting for 1 of mine shows that the removal was stored.
        open(1);
    }
}
