/*
 * Covers the pay-at-shop order list: after sign-in, a deep link starts the list screen, whose
 * pager holds all, pending and completed pages. rows unwraps each page's header adapter, so counts
 * and getView positions are data rows only, while list returns the raw ListView for touch taps
 * that must account for headers. One test opens a completed order's detail and checks its amounts.
 * The other enters from the user centre's life tab and taps a shop name, which starts the shop's
 * page with the shop id.
 */
package com.alnorex.manji.ui.shopToPay;

import static com.alnorex.manji.Jobs.next;
import static com.alnorex.manji.Jobs.signIn;
import static com.alnorex.manji.Jobs.tap;
import static com.alnorex.manji.Jobs.text;
import static com.alnorex.manji.Jobs.waitUntil;
import static com.alnorex.manji.ui.business.ShopJobs.reachable;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.alnorex.manji.AppTestRunner;
import com.alnorex.manji.R;
import com.alnorex.manji.logic.main.user.UserCenterTabTest;
import com.alnorex.manji.ui.business.BusinessDetailsActivity;
import com.alnorex.manji.utils.AppJumpUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** My pay-at-shop orders: the lists by state, then an order's detail with its amounts. */
@RunWith(AppTestRunner.class)
public class MyShopToPayTest {

    @Test
    public void ordersByStateThenTheDetailOfAPaidOne() {
        signIn();
        AppJumpUtil.getInstance().AppJump("manji://mjwebRouter/shoppayorderlist");
        MyShopToPayListActivity a = Robolectric.buildActivity(MyShopToPayListActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        // All three pages are created with the activity, so their adapters can be read before any
        // tab is chosen.
        ListAdapter all = rows(a, AllShopToPayFragment.class), pending = rows(a, PendingShopToPayFragment.class),
                done = rows(a, CompleteShopToPayFragment.class);
        // Two orders in all: one pending, one completed, and each appears on its own page.
        waitUntil(() -> all.getCount() == 2 && pending.getCount() == 1 && done.getCount() == 1);
        // the state tabs stand above the orders
        assertTrue(a.findViewById(R.id.tabs).getBottom() <= a.findViewById(R.id.shoptopay_viewpager).getTop());
        // Row 0 is the newest order, still awaiting payment.
        View newest = all.getView(0, null, null);
        assertEquals("待付款", text(newest, R.id.tv_status));
        assertEquals("¥60.0", text(newest, R.id.tv_center_price));
        assertEquals("已完成", text(done.getView(0, null, null), R.id.tv_status));

        // Row 1 of the all page is the completed order; a click on its view starts the detail.
        all.getView(1, null, null).performClick();
        MyShopToPayDitailsActivity d = Robolectric.buildActivity(MyShopToPayDitailsActivity.class, shadowOf(a).getNextStartedActivity()).setup().get();
        // The paid amount gets its ¥ sign only when the detail data arrives, so the other fields
        // are read after it.
        waitUntil(() -> text(d.getWindow().getDecorView(), R.id.pay_yizhifu).startsWith("¥"));
        View v = d.getWindow().getDecorView();
        assertEquals("已完成", text(v, R.id.order_status));
        assertEquals("¥120.0", text(v, R.id.order_amount));
        // The paid amount is the order total minus the discount: 120.0 − 10.0 = 110.0.
        assertEquals("-¥10.0", text(v, R.id.activity_amount));
        assertEquals("¥110.0", text(v, R.id.pay_yizhifu));
        assertEquals("2026-12-10 12:31:05", text(v, R.id.pay_time));
        // reachable, from ShopJobs, must hold for the pay time and the delete button.
        assertTrue(reachable(v.findViewById(R.id.pay_time)) && reachable(v.findViewById(R.id.delete_pay)));
    }

    /** From 我的 › 生活 › 优惠买单, a finger on an order's shop name opens its shop. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // text as a phone measures it: 优惠买单 shows above the tab bar
    public void aRowsShopNameOpensTheShop() {
        // No signIn here: the intent comes from UserCenterTabTest.lifeEntry for the 优惠买单 entry.
        MyShopToPayListActivity a = Robolectric.buildActivity(MyShopToPayListActivity.class, UserCenterTabTest.lifeEntry("优惠买单")).setup().get();
        ListView all = list(a, AllShopToPayFragment.class);
        tap(a.getWindow().getDecorView(), UserCenterTabTest.rowView(all, 2, R.id.shop_item_name)); // the list's headers (its pull and its search) are rows 0 and 1
        Intent shop = next(); // 山城火锅, a shop of type 4
        assertEquals(BusinessDetailsActivity.class.getName(), shop.getComponent().getClassName());
        // The shop id arrives as the int extra "id"; 0 is only the fallback when the extra is
        // absent.
        assertEquals(3001, shop.getIntExtra("id", 0));
    }

    /**
     * Unwraps the HeaderViewListAdapter so that positions count data rows, not headers.
     */
    private static ListAdapter rows(MyShopToPayListActivity a, Class<? extends Fragment> page) {
        return ((HeaderViewListAdapter) list(a, page).getAdapter()).getWrappedAdapter();
    }

    /**
     * Returns lv_list_all from the first attached fragment that is an instance of page; if there
     * is none, it fails with the page class as the message.
     */
    private static ListView list(MyShopToPayListActivity a, Class<? extends Fragment> page) {
        for (Fragment f : a.getSupportFragmentManager().getFragments())
            if (page.isInstance(f)) return f.getView().findViewById(R.id.lv_list_all);
        throw new AssertionError(page);
    }
}
