/*
 * Checks the default seed account's takeaway orders. The all, unpaid and on-the-way tabs of the
 * order screen each list their rows, and rows from the all tab open the on-the-way and unpaid
 * detail screens with their addresses, amounts and dishes. A second test starts the order screen
 * from the user centre's life entry, taps a row's image through the window and checks that the tap
 * reaches the list. list() finds a tab's fragment by class and returns its ListView.
 */
package com.alnorex.manji.ui.takeaway;

import static com.alnorex.manji.Jobs.next;
import static com.alnorex.manji.Jobs.rows;
import static com.alnorex.manji.Jobs.signIn;
import static com.alnorex.manji.Jobs.tap;
import static com.alnorex.manji.Jobs.text;
import static com.alnorex.manji.Jobs.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.alnorex.manji.AppTestRunner;
import com.alnorex.manji.R;
import com.alnorex.manji.logic.main.user.UserCenterTabTest;
import com.alnorex.manji.utils.AppJumpUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** My takeaway orders: the lists by state, then the details of an order on its way and of an unpaid one. */
@RunWith(AppTestRunner.class)
public class TakeAwayOrdersTest {

    @Test
    public void ordersByStateThenTheDetailOfOneOnItsWay() {
        signIn();
        AppJumpUtil.getInstance().AppJump("manji://mjwebRouter/takeoutorderlist");
        // Built from the intent queued by the router jump, as the app would start it.
        TakeAwayOrderActivity a = Robolectric.buildActivity(TakeAwayOrderActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        ListView all = list(a, TakeAwayAllFragment.class);
        ListAdapter allRows = rows(all), unpaid = rows(list(a, TakeAwayObligationsFragment.class)),
                onTheWay = rows(list(a, TakeAwayDistributionFragment.class));
        // Each tab loads on its own, so the wait covers all three counts: two orders in all, one
        // unpaid, one on its way.
        waitUntil(() -> allRows.getCount() == 2 && unpaid.getCount() == 1 && onTheWay.getCount() == 1);
        assertEquals("待付款", text(allRows.getView(0, null, null), R.id.tv_state));
        assertEquals("61.0", text(unpaid.getView(0, null, null), R.id.tv_PPrice));
        assertEquals("配送中", text(onTheWay.getView(0, null, null), R.id.tv_state));

        // the list's header is row 0
        all.performItemClick(allRows.getView(1, null, null), 2, 0);
        // The list activity starts the detail; the next started intent is the one the click
        // produced.
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(TakeAwayDetailDistribution.class.getName(), i.getComponent().getClassName());
        TakeAwayDetailDistribution d = Robolectric.buildActivity(TakeAwayDetailDistribution.class, i).setup().get();
        // The decor view lets the text helper search the whole window.
        View v = d.getWindow().getDecorView();
        // The detail loads asynchronously; a non-empty receiver name marks it as filled.
        waitUntil(() -> text(v, R.id.tv_Sname).length() > 0);
        assertEquals("渝中区解放碑民族路100号3楼", text(v, R.id.tv_address).trim());
        assertEquals("¥52.0", text(v, R.id.tv_amount));
        assertEquals("¥5.0", text(v, R.id.tv_fee));
        // The paid total 57.0 equals the amount 52.0 plus the fee 5.0 checked above.
        assertEquals("57.0", text(v, R.id.tv_shifu));
        assertEquals("李骑手 13900000001", text(v, R.id.tv_courier));
        assertEquals(2, ((ListView) d.findViewById(R.id.lv_list)).getAdapter().getCount());

        // the unpaid one opens its own detail, waiting for payment
        all.performItemClick(allRows.getView(0, null, null), 1, 0);
        TakeAwayDetailObligations u = Robolectric.buildActivity(TakeAwayDetailObligations.class,
                shadowOf(a).getNextStartedActivity()).setup().get();
        View uv = u.getWindow().getDecorView();
        waitUntil(() -> text(uv, R.id.tv_Sname).length() > 0);
        assertEquals("等待付款", text(uv, R.id.tv_state));
        assertEquals("渝中区解放碑民族路100号3楼", text(uv, R.id.tv_address).trim());
        assertEquals(1, ((ListView) u.findViewById(R.id.lv_list)).getAdapter().getCount());
    }

    /** From 我的 › 生活 › 外卖订单, a finger on the order's row opens its detail: the row's buttons leave the row's tap to the list. */
    @Test
    public void aRowTappedFromTheLifeTabOpensItsDetail() {
        // lifeEntry supplies the intent that the life tab's "外卖订单" entry starts.
        TakeAwayOrderActivity a = Robolectric.buildActivity(TakeAwayOrderActivity.class, UserCenterTabTest.lifeEntry("外卖订单")).setup().get();
        ListView all = list(a, TakeAwayAllFragment.class);
        tap(a.getWindow().getDecorView(), UserCenterTabTest.rowView(all, 1, R.id.iv_imgdiancai)); // the list's header is row 0
        // A detail intent being started proves the tap on the image reached the row's click rather
        // than stopping at a child view.
        assertEquals(TakeAwayDetailObligations.class.getName(), next().getComponent().getClassName());
    }

    private static ListView list(TakeAwayOrderActivity a, Class<? extends Fragment> page) {
        // Returns the list of the first fragment of the requested class; a missing tab fails the
        // test with an AssertionError naming the class.
        for (Fragment f : a.getSupportFragmentManager().getFragments())
            if (page.isInstance(f)) return f.getView().findViewById(R.id.lv_list);
        throw new AssertionError(page);
    }
}
