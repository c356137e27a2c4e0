/*
 * Checks, under Robolectric, that the contact button on a waiting takeaway order's detail screen
 * starts a dial intent for the shop's number. The test grants the call permission and signs in the
 * second seed account. It routes to the order list and builds the list activity from the intent
 * that routing queued. It then clicks the first order row, builds the detail from the intent the
 * list started, taps the button and inspects the next intent the detail started.
 */
package com.alnorex.manji.ui.takeaway;

import static com.alnorex.manji.Jobs.next;
import static com.alnorex.manji.Jobs.signIn;
import static com.alnorex.manji.Jobs.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.HeaderViewListAdapter;
import android.support.v4.app.Fragment;

import com.alnorex.manji.AppTestRunner;
import com.alnorex.manji.R;
import com.alnorex.manji.utils.AppJumpUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Contact the shop from a waiting takeaway order: the shop's number is dialled. */
@RunWith(AppTestRunner.class)
public class TakeAwayContactTest {

    @Test
    public void contactTheShopDialsItsNumber() {
        // Granted before any screen is built, so the call permission is already held when the
        // contact button runs.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        signIn("friend");
        AppJumpUtil.getInstance().AppJump("manji://mjwebRouter/takeoutorderlist");
        // next() supplies the intent queued by the router jump above, so the list opens as the app
        // would open it.
        TakeAwayOrderActivity a = Robolectric.buildActivity(TakeAwayOrderActivity.class, next()).setup().get();
        ListView list = null;
        // If no TakeAwayAllFragment is attached, list stays null and the adapter lookup below
        // throws.
        for (Fragment f : a.getSupportFragmentManager().getFragments())
            if (f instanceof TakeAwayAllFragment) list = f.getView().findViewById(R.id.lv_list);
        // The list carries a header, so its adapter is a HeaderViewListAdapter; the wrapped
        // adapter holds only the order rows, with the first order at index 0.
        ListAdapter rows = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        // Orders load asynchronously; a count of four means the account's whole order list has
        // arrived.
        waitUntil(() -> rows.getCount() == 4);
        // the list's header is row 0: the waiting order opens its detail
        list.performItemClick(rows.getView(0, null, null), 1, 0);
        TakeAwayDetailAccountPaid d = Robolectric.buildActivity(TakeAwayDetailAccountPaid.class, shadowOf(a).getNextStartedActivity()).setup().get();

        d.findViewById(R.id.bt_but3).performClick();
        // peekNextStartedActivity leaves the intent queued, so the wait does not consume what the
        // next line reads.
        waitUntil(() -> shadowOf(d).peekNextStartedActivity() != null);
        Intent dial = shadowOf(d).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:023-63000001", dial.getDataString());
    }
}
