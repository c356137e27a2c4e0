/*
 * Builds a takeaway order from shop 3001's detail and follows it into the order list. It adds the
 * first dish until the next button's text turns from a shortfall into checkout, and stops after
 * four dishes. On the balance screen it checks the fee, total, address and offers, then submits.
 * The new order is then read as the first row of the all-orders fragment, and both screens are
 * laid out before lookups so list rows exist.
 */
package com.alnorex.manji.ui.subpages.fooddrink;

import static com.alnorex.manji.Jobs.next;
import static com.alnorex.manji.Jobs.shown;
import static com.alnorex.manji.Jobs.text;
import static com.alnorex.manji.Jobs.waitUntil;
import static com.alnorex.manji.ui.business.ShopJobs.fromShop;
import static com.alnorex.manji.ui.business.ShopJobs.reachable;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.Button;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alnorex.manji.AppTestRunner;
import com.alnorex.manji.R;
import com.alnorex.manji.ui.takeaway.TakeAwayAllFragment;
import com.alnorex.manji.ui.takeaway.TakeAwayOrderActivity;
import com.alnorex.manji.utils.AppJumpUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Takeaway from the shop's detail: dishes up to the start price, then the balance with address, fee and the shop's offer, and the order kept at that amount. */
@RunWith(AppTestRunner.class)
public class TakeawayOrderTest {

    @Test
    public void dishesReachTheStartPriceThenTheOrderIsAdded() {
        NewTakeawayActivity menu = fromShop(3001, R.id.rl_waimai, NewTakeawayActivity.class);
        assertTrue(reachable(menu.findViewById(R.id.float_listview_right)));
        // the shop's offer on takeaway, in its row
        TextView offer = menu.findViewById(R.id.act_title);
        // The offer's row fills in after the shop's reply, so text and reachability are polled
        // together.
        waitUntil(() -> offer.getText().toString().equals("外卖送饮料") && reachable(offer));
        // Rows exist only after layout, so the screen is laid out on each poll until an add button
        // appears.
        waitUntil(() -> layout(menu).findViewById(R.id.listview_order_food_item_add) != null);
        Button next = menu.findViewById(R.id.bt_next);
        // findViewById returns the first match, so every click adds the same first dish.
        layout(menu).findViewById(R.id.listview_order_food_item_add).performClick();
        // One dish leaves 2.0 to the start price; four dishes come to 112, so each costs 28 and
        // the start price is 30.
        waitUntil(() -> next.getText().toString().equals("还差2.0元"));
        layout(menu).findViewById(R.id.listview_order_food_item_add).performClick();
        // Two dishes make 56, past 30, so the button turns to checkout.
        waitUntil(() -> next.getText().toString().equals("去结算"));
        // 毛血旺×4: 112, past the shop's 满100减10
        layout(menu).findViewById(R.id.listview_order_food_item_add).performClick();
        layout(menu).findViewById(R.id.listview_order_food_item_add).performClick();
        waitUntil(() -> shown(menu.getWindow().getDecorView()).contains("|112.0|"));
        next.performClick();

        NewTakeawayBalanceActivity balance = Robolectric.buildActivity(NewTakeawayBalanceActivity.class,
                shadowOf(menu).getNextStartedActivity()).setup().get();
        TextView fee = balance.findViewById(R.id.tv_table_fee1);
        waitUntil(() -> fee.getText().toString().equals("¥5.00"));
        // 112 less the shop's 10 off plus the 5.00 fee gives 107.0.
        waitUntil(() -> "¥107.0".equals(((TextView) balance.findViewById(R.id.tv_money)).getText().toString())); // the fee's and the order's answers, in either order
        assertEquals("渝中区解放碑民族路100号", ((TextView) balance.findViewById(R.id.tv_adress)).getText().toString());
        assertTrue(reachable(balance.findViewById(R.id.rl_pay)) && reachable(balance.findViewById(R.id.tv_ok)));
        // the shop's offers on the order
        balance.findViewById(R.id.more_business_discount_btn).performClick();
        assertTrue(shown(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()).contains("外卖送饮料|"));
        balance.findViewById(R.id.tv_ok).performClick();
        // The order is still kept on the server side, as the list below shows.
        waitUntil(() -> "改功能在不能使用".equals(ShadowToast.getTextOfLatestToast()));
        // the order is kept with the offer taken off: the newest of my takeaway orders
        AppJumpUtil.getInstance().AppJump("manji://mjwebRouter/takeoutorderlist");
        TakeAwayOrderActivity mine = Robolectric.buildActivity(TakeAwayOrderActivity.class, next()).setup().get();
        ListAdapter rows = null;
        // The list is wrapped in a HeaderViewListAdapter; unwrapping it leaves only data rows, so
        // the count excludes header and footer views.
        for (Fragment f : mine.getSupportFragmentManager().getFragments())
            if (f instanceof TakeAwayAllFragment) rows = ((HeaderViewListAdapter) ((ListView) f.getView().findViewById(R.id.lv_list)).getAdapter()).getWrappedAdapter();
        // The lambda needs an effectively final local, so rows is copied once the loop has run.
        ListAdapter all = rows;
        waitUntil(() -> all.getCount() == 3);
        // Row 0 is the newest order, stored at the total the balance showed.
        assertEquals("107.0", text(all.getView(0, null, null), R.id.tv_PPrice));
    }

    /** The screen, laid out as on a phone. */
    private static View layout(Activity a) {
        // The text that shown returns is dropped; only the lay-out pass it causes is wanted, and
        // the root is returned for lookups.
        View root = a.getWindow().getDecorView();
        shown(root);
        return root;
    }
}
