/*
 * Opens the send-order picker for shop 301 and checks that it lists the two orders with that shop,
 * and that a pull to refresh lists the same two again. It then checks that tapping a goods row
 * inside an order starts the order detail with chat as its jump source. Finally, the order's send
 * button must end the picker with RESULT_OK and the chosen order in the result intent.
 */
package com.alnorex.manji.ui.message;

import static com.alnorex.manji.Jobs.signIn;
import static com.alnorex.manji.Jobs.waitUntil;
import static com.alnorex.manji.logic.order.OrderViews.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;

import com.alnorex.manji.AppTestRunner;
import com.alnorex.manji.R;
import com.alnorex.manji.logic.order.detail.ui.OrderDetailActivity;
import com.kotlin.base.data.protocol.response.order.SendOrderBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** Send order: the orders with one shop; a goods row opens its detail, "send order" hands the order back. */
@RunWith(AppTestRunner.class)
public class SendOrderTest {

    @Test
    public void sendsTheChosenOrderOfTheShopBack() {
        signIn();
        Intent i = new Intent(RuntimeEnvironment.getApplication(), SendOrderActivity.class).putExtra("shopId", 301);
        SendOrderActivity a = Robolectric.buildActivity(SendOrderActivity.class, i).setup().get();
        RecyclerView list = a.findViewById(R.id.lv_list_all);
        waitUntil(() -> list.getAdapter().getItemCount() == 2);
        // a pull to refresh lists the orders with this shop again, not every shop's
        SmartRefreshLayout refresh = a.findViewById(R.id.mSmartRefreshLayout);
        assertTrue(refresh.autoRefresh());
        ShadowLooper.idleMainLooper();
        // autoRefresh only starts the refresh; idling the main looper lets it run, and waiting for
        // the None state means the reload has finished before the count is checked.
        waitUntil(() -> refresh.getState() == RefreshState.None);
        assertEquals(2, list.getAdapter().getItemCount());
        // Measuring and laying out the recycler at a fixed 1080 by 1920 makes it create its row
        // views, so getChildAt(0) returns the first order's view.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);

        ListView goods = list.getChildAt(0).findViewById(R.id.list_childItem);
        // A null view with position 0 and id 0 fires the goods list's item click listener for its
        // first row.
        goods.performItemClick(null, 0, 0);
        Intent detail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("chat", detail.getStringExtra("jump_source"));

        find(list.getChildAt(0), "发送订单").performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertEquals("GD202612010001", ((SendOrderBean) shadowOf(a).getResultIntent().getSerializableExtra("order")).getOrderNo());
    }
}
