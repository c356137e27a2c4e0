/*
 * Searches orders by a keyword and a time tag. A keyword is typed and the fourth tag is tapped,
 * and the search screen then starts an intent whose searchTime extra holds that tag's fixed time.
 * The order list screen is built from that intent, and the test waits until its adapter holds one
 * order before checking that order's number.
 */
package com.alnorex.manji.ui.goods.goodsfragment;

import static com.alnorex.manji.Jobs.signIn;
import static com.alnorex.manji.Jobs.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.EditText;

import com.alnorex.manji.AppTestRunner;
import com.alnorex.manji.R;
import com.alnorex.manji.logic.order.my.adapter.MyOrderAdapter;
import com.alnorex.manji.logic.order.search.ActivityAllOrderList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The goods part's order search (no code starts it): a keyword and a time tag list the matching orders. */
@RunWith(AppTestRunner.class)
public class AllOrderSearchTest {

    @Test
    public void keywordAndTimeTagListTheMatchingOrders() {
        signIn();
        // The search screen is started directly, and the only extra it gets is a status of "0".
        ActivityAllOrderSearch search = Robolectric.buildActivity(ActivityAllOrderSearch.class,
                new Intent(RuntimeEnvironment.getApplication(), ActivityAllOrderSearch.class).putExtra("status", "0")).setup().get();
        ((EditText) search.findViewById(R.id.et_seach)).setText("毛巾");
        ((ViewGroup) search.findViewById(R.id.tagsview)).getChildAt(3).performClick();

        Intent i = shadowOf(search).getNextStartedActivity();
        assertEquals("2018-01-01", i.getStringExtra("searchTime"));
        ActivityAllOrderList found = Robolectric.buildActivity(ActivityAllOrderList.class, i).setup().get();
        RecyclerView list = found.findViewById(R.id.lv_list_all);
        // The list loads asynchronously, so the test polls until the adapter holds exactly one
        // order before it reads that order.
        waitUntil(() -> ((MyOrderAdapter) list.getAdapter()).getData().size() == 1);
        assertEquals("GD202612030003", ((MyOrderAdapter) list.getAdapter()).getData().get(0).getOrderNo());
    }
}
