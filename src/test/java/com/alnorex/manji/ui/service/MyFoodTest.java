/*
 * Covers the food-order list reached two ways: through the app's deep link after sign-in, and
 * through the life-tab entry of the user centre. list finds the all-states fragment among the
 * activity's fragments and returns its lv_list. That list's adapter wraps a header, so adapter row
 * 0 is ListView position 1. Row taps start the paid-order detail, read from the next started
 * intent.
 */
package com.alnorex.manji.ui.service;

import static com.alnorex.manji.Jobs.next;
import static com.alnorex.manji.Jobs.signIn;
import static com.alnorex.manji.Jobs.tap;
import static com.alnorex.manji.Jobs.text;
import static com.alnorex.manji.Jobs.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alnorex.manji.AppTestRunner;
import com.alnorex.manji.R;
import com.alnorex.manji.logic.main.user.UserCenterTabTest;
import com.alnorex.manji.utils.AppJumpUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** My food orders: only the food and table bookings, then a paid one's detail. */
@RunWith(AppTestRunner.class)
public class MyFoodTest {

    @Test
    public void foodBookingsByStateThenThePaidOnesDetail() {
        signIn();
        AppJumpUtil.getInstance().AppJump("manji://mjwebRouter/foodorderlist");
        MyFoodActivity a = Robolectric.buildActivity(MyFoodActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        ListView all = list(a, ServiceAllFragment.class);
        // Unwrapping the HeaderViewListAdapter counts only the data rows, not the header.
        ListAdapter rows = ((HeaderViewListAdapter) all.getAdapter()).getWrappedAdapter();
        // the room booking is not a food order
        waitUntil(() -> rows.getCount() == 1);
        // The only food order is still awaiting confirmation.
        assertEquals("待确认", ((TextView) rows.getView(0, null, all).findViewById(R.id.tv_state)).getText().toString());

        // Position 1 is the first data row, because the header takes position 0.
        all.performItemClick(null, 1, 0);
        Intent i = shadowOf(a).getNextStartedActivity();
        ServiceAccountPaidDetailActivity d = Robolectric.buildActivity(ServiceAccountPaidDetailActivity.class, i).setup().get();
        View v = d.getWindow().getDecorView();
        // The order number appears when the detail's data has loaded, so it is waited for before
        // the other fields are read.
        waitUntil(() -> text(v, R.id.tv_number).equals("YD1"));
        assertEquals("演示用户", text(v, R.id.tv_Slianxiname));
        assertEquals("4", text(v, R.id.tv_Syundingnum));
        assertEquals("¥52.0", text(v, R.id.diancan_yingfu));
        // The detail's own lv_list holds two rows for this order.
        assertEquals(2, ((ListView) d.findViewById(R.id.lv_list)).getAdapter().getCount());
    }

    /** From 我的 › 生活 › 美食订单, a finger on the order's row opens its detail: the row's buttons leave the row's tap to the list. */
    @Test
    public void aRowTappedFromTheLifeTabOpensItsDetail() {
        // This test skips signIn: the intent comes from UserCenterTabTest.lifeEntry for the 美食订单
        // entry.
        MyFoodActivity a = Robolectric.buildActivity(MyFoodActivity.class, UserCenterTabTest.lifeEntry("美食订单")).setup().get();
        ListView all = list(a, ServiceAllFragment.class);
        tap(a.getWindow().getDecorView(), UserCenterTabTest.rowView(all, 1, R.id.iv_img)); // the list's header is row 0
        assertEquals(ServiceAccountPaidDetailActivity.class.getName(), next().getComponent().getClassName());
    }

    /**
     * Returns lv_list from the first attached fragment that is an instance of page; if there is
     * none, it fails with the page class as the message.
     */
    private static ListView list(MyFoodActivity a, Class<? extends Fragment> page) {
        for (Fragment f : a.getSupportFragmentManager().getFragments())
            if (page.isInstance(f)) return f.getView().findViewById(R.id.lv_list);
        throw new AssertionError(page);
    }
}
