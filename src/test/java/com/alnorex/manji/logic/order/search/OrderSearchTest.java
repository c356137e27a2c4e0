/*
 * Drives the all-orders search from the my-orders screen under Robolectric. Each test signs in,
 * opens my orders and clicks the search icon, then builds the search activity from the intent that
 * click started. A keyword sent with the keyboard's search action, or a tap on the first tag,
 * starts the result list. The test builds that list from the next started intent and polls its
 * adapter until the expected rows have arrived, since they come after setup.
 */
package com.alnorex.manji.logic.order.search;

import static com.alnorex.manji.Jobs.signIn;
import static com.alnorex.manji.Jobs.waitUntil;
import static com.alnorex.manji.logic.order.OrderViews.myOrders;
import static com.alnorex.manji.logic.order.OrderViews.ordered;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.alnorex.manji.AppTestRunner;
import com.alnorex.manji.R;
import com.alnorex.manji.logic.order.my.adapter.MyOrderAdapter;
import com.alnorex.manji.logic.order.my.ui.MyOrdersActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

/** Search all orders: from my orders, a keyword lists the orders that hold it; 7天内 those made in the last seven days. */
@RunWith(AppTestRunner.class)
public class OrderSearchTest {

    @Test
    public void keywordListsTheMatchingOrders() {
        signIn();
        // The search icon's click only records the start of the next screen, so the search
        // activity is built from getNextStartedActivity, which also consumes that intent.
        MyOrdersActivity orders = myOrders("0");
        orders.findViewById(R.id.im_search).performClick();
        ActivityAllOrderSearch search = Robolectric.buildActivity(ActivityAllOrderSearch.class,
                shadowOf(orders).getNextStartedActivity()).setup().get();
        EditText keyword = search.findViewById(R.id.et_seach);
        keyword.setText("毛巾");
        // Sending IME_ACTION_SEARCH submits the keyword as the keyboard's search key would; no
        // search button is clicked.
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);

        Intent i = shadowOf(search).getNextStartedActivity();
        ActivityAllOrderList found = Robolectric.buildActivity(ActivityAllOrderList.class, i).setup().get();
        RecyclerView list = found.findViewById(R.id.lv_list_all);
        // The adapter fills after the list screen is set up, so the size is polled first; reading
        // get(0) at once could hit an empty list.
        waitUntil(() -> ((MyOrderAdapter) list.getAdapter()).getData().size() == 1);
        assertEquals("GD202612030003", ((MyOrderAdapter) list.getAdapter()).getData().get(0).getOrderNo());
    }

    @Test
    public void sevenDaysListsTheOrderJustMade() {
        signIn();
        // ordered() places a fresh order before the search, so the seven-day filter has an order
        // made just now to list alongside the seeded ones.
        ordered();
        MyOrdersActivity orders = myOrders("0");
        orders.findViewById(R.id.im_search).performClick();
        ActivityAllOrderSearch search = Robolectric.buildActivity(ActivityAllOrderSearch.class,
                shadowOf(orders).getNextStartedActivity()).setup().get();
        ((ViewGroup) search.findViewById(R.id.tagsview)).getChildAt(0).performClick(); // 7天内

        ActivityAllOrderList found = Robolectric.buildActivity(ActivityAllOrderList.class, shadowOf(search).getNextStartedActivity()).setup().get();
        MyOrderAdapter rows = (MyOrderAdapter) ((RecyclerView) found.findViewById(R.id.lv_list_all)).getAdapter();
        // the order just made and the one of 10 minutes ago; those of 16 and 17 days ago are left out
        waitUntil(() -> rows.getData().size() == 2);
        // Row 0, the order just placed, is checked by its first goods' title, and row 1 by its
        // order number, so the newer order must come first.
        assertEquals("纯棉圆领T恤", rows.getData().get(0).getGoods().get(0).getTitle());
        assertEquals("GD202612010001", rows.getData().get(1).getOrderNo());
    }
}
