/*
 * Drives the takeaway address list and its add screen, from a signed-in list for shop 3001,
 * through every rejected save, to a saved address showing as a new row. The list's add button only
 * records an intent, and the test builds the editor activity from it. The private save helper
 * clears recorded toasts, clicks save and returns the newest toast, so each expected message comes
 * from that click alone. The final save is clicked directly because its success shows as the
 * editor finishing, and the list controller is then cycled so the list reloads.
 */
package com.alnorex.manji.ui.takeaway;

import static com.alnorex.manji.Jobs.signIn;
import static com.alnorex.manji.Jobs.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alnorex.manji.AppTestRunner;
import com.alnorex.manji.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Takeaway addresses: the list, adding one with its checks, and the list showing it. */
@RunWith(AppTestRunner.class)
public class TakeawayAddressTest {

    @Test
    public void addedAddressShowsInTheList() {
        signIn();
        // as the takeaway balance opens it
        Intent i = new Intent(RuntimeEnvironment.getApplication(), TakeAwayAddressActivity.class).putExtra("shopId", 3001);
        // setup() takes the activity through create, start and resume, so the list starts loading
        // at once; the rows view found here stays valid for the whole test because the controller
        // keeps the same activity instance.
        ActivityController<TakeAwayAddressActivity> list = Robolectric.buildActivity(TakeAwayAddressActivity.class, i).setup();
        ListView rows = list.get().findViewById(R.id.lv_list);
        // The adapter is set only once the load returns, so the null check keeps the count read
        // from throwing; one row is the starting count that the final check adds one to.
        waitUntil(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 1);

        list.get().findViewById(R.id.addAdress).performClick();
        // Robolectric does not launch started activities, so the editor is built from the intent
        // the list recorded, which getNextStartedActivity also consumes.
        TakeawayEditAddressActivity edit = Robolectric.buildActivity(TakeawayEditAddressActivity.class,
                shadowOf(list.get()).getNextStartedActivity()).setup().get();
        // The saves fail one field at a time, in the screen's order: all empty gives the receiver
        // message, a name gives the mobile message, seven digits fail the format, and eleven
        // digits pass, so the missing address is reported.
        assertEquals("收货人不能为空!", save(edit));
        ((EditText) edit.findViewById(R.id.et_acceptname)).setText("赵六");
        assertEquals("手机 号不不能为空!", save(edit));
        ((EditText) edit.findViewById(R.id.et_mobile)).setText("1390000");
        assertEquals("手机号格式不正确!", save(edit));
        ((EditText) edit.findViewById(R.id.et_mobile)).setText("13900000000");
        assertEquals("地址不能为空!", save(edit));
        // the address as the map choice fills it
        ((TextView) edit.findViewById(R.id.et_address)).setText("渝中区较场口1号");
        edit.findViewById(R.id.right_txt).performClick();
        waitUntil(edit::isFinishing);

        // The list reloads as the kept activity goes back through restart and resume, as when
        // returning from the editor; the wait then expects one row more than it started with.
        list.pause().stop().restart().start().resume();
        waitUntil(() -> rows.getAdapter().getCount() == 2);
    }

    /**
     * After the reset, a click that shows no toast makes this return null, so the caller's
     * assertEquals fails instead of seeing the previous click's message.
     */
    private static String save(TakeawayEditAddressActivity edit) {
        ShadowToast.reset();
        edit.findViewById(R.id.right_txt).performClick();
        return ShadowToast.getTextOfLatestToast();
    }
}
