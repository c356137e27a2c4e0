/*
 * open starts the ticket order list through the link handler. rows searches the activity's support
 * fragments for one of the given class and returns the wrapped adapter of its lv_list, so header
 * and footer rows are never counted. The tests take the full order list from NoUseFragment and the
 * unused ones from UseFragment. The code test builds the ticket screen from a hand-made intent.
 * The refund test submits a refund and then reopens the order list to see its outcome.
 */
package com.alnorex.manji.ui.consumptiontickets;

import static com.alnorex.manji.Jobs.signIn;
import static com.alnorex.manji.Jobs.text;
import static com.alnorex.manji.Jobs.waitUntil;
import static com.alnorex.manji.ui.business.ShopJobs.above;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alnorex.manji.AppTestRunner;
import com.alnorex.manji.R;
import com.alnorex.manji.entity.SCouponTuikuan;
import com.alnorex.manji.utils.AppJumpUtil;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** My group tickets: the orders, all and with tickets left unused; a ticket's codes; the refund of tickets. */
@RunWith(AppTestRunner.class)
public class MyTicketsTest {

    @Test
    public void myTicketOrdersAllAndUnused() {
        signIn();
        MyConsumptionTicketsActivity a = open();
        // the title bar, then the tabs, above the orders
        View tabs = a.findViewById(R.id.tabs);
        // above needs the bar to have height and its bottom to sit at or over the next view's top
        // in window coordinates.
        assertTrue(above(a.findViewById(R.id.right_txt), tabs) && above(tabs, a.findViewById(R.id.consump_viewpager)));
        // Both adapters are captured before the wait, so the wait expects these same adapter
        // objects to fill once the orders arrive.
        ListAdapter all = rows(a, NoUseFragment.class), unused = rows(a, UseFragment.class);
        waitUntil(() -> all.getCount() == 2 && unused.getCount() == 1);
        assertEquals("待付款", text(all.getView(0, null, null), R.id.tv_state));
        // The single unused order's row gives its state, ticket name and price; the price is shown
        // as a double, 196.0.
        View paid = unused.getView(0, null, null);
        assertEquals("交易完成", text(paid, R.id.tv_state));
        assertEquals("双人火锅套餐", text(paid, R.id.tv_Tname));
        assertEquals("196.0", text(paid, R.id.tv_price));
    }

    @Test
    public void aTicketShowsItsNumberAndCodes() {
        // The ticket number and price come only from the intent extras; the price is a double, so
        // the screen shows it as 98.0 followed by 元.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), CouponDetailActivity.class).putExtra("TicketNo", "880100011").putExtra("price", 98.0);
        CouponDetailActivity d = Robolectric.buildActivity(CouponDetailActivity.class, i).setup().get();
        assertEquals("880100011", ((TextView) d.findViewById(R.id.TV_NUM)).getText().toString());
        assertEquals("98.0元", ((TextView) d.findViewById(R.id.tv_price)).getText().toString());
        // The casts require both code images to be bitmap drawables, and the asserts require their
        // bitmaps to exist right after setup.
        assertNotNull(((BitmapDrawable) ((ImageView) d.findViewById(R.id.iv_erweima)).getDrawable()).getBitmap());
        assertNotNull(((BitmapDrawable) ((ImageView) d.findViewById(R.id.iv_yiwei)).getDrawable()).getBitmap());
    }

    @Test
    public void refundNeedsATicketThenTheOrderIsRefunded() {
        signIn();
        // Gson builds the SCouponTuikuan extra from JSON holding one ticket number, so the screen
        // has exactly one ticket to refund.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), MyTicketTuikuanActivity.class).putExtra("orderId", 11)
                .putExtra("da", new Gson().fromJson("{\"data\":[{\"TicketNo\":\"880100011\"}]}", SCouponTuikuan.class));
        MyTicketTuikuanActivity r = Robolectric.buildActivity(MyTicketTuikuanActivity.class, i).setup().get();
        r.findViewById(R.id.bt_tuikuan).performClick();
        // With no ticket ticked, the refund button only shows this toast.
        assertEquals("请选择退款券号", ShadowToast.getTextOfLatestToast());
        // cb_all ticks every ticket, here the single one, so the second press sends the refund.
        r.findViewById(R.id.cb_all).performClick();
        r.findViewById(R.id.bt_tuikuan).performClick();
        // getLatestDialog must return a dialog here, so the refund must have shown one; the wait
        // ends when it closes.
        waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());

        MyConsumptionTicketsActivity a = open();
        ListAdapter all = rows(a, NoUseFragment.class);
        // After the refund, the full list still holds two orders, with the second marked 退款完成, and
        // no unused order is left.
        waitUntil(() -> all.getCount() == 2 && text(all.getView(1, null, null), R.id.tv_state).equals("退款完成"));
        assertEquals(0, rows(a, UseFragment.class).getCount());
    }

    private static MyConsumptionTicketsActivity open() {
        AppJumpUtil.getInstance().AppJump("manji://mjwebRouter/couponsorderlist");
        return Robolectric.buildActivity(MyConsumptionTicketsActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
    }

    /**
     * Throws an AssertionError naming the class when no such fragment is attached. The fragment's
     * view must already exist, which setup of the activity provides.
     */
    private static ListAdapter rows(MyConsumptionTicketsActivity a, Class<? extends Fragment> page) {
        for (Fragment f : a.getSupportFragmentManager().getFragments())
            if (page.isInstance(f)) return ((HeaderViewListAdapter) ((ListView) f.getView().findViewById(R.id.lv_list)).getAdapter()).getWrappedAdapter();
        throw new AssertionError(page);
    }
}
