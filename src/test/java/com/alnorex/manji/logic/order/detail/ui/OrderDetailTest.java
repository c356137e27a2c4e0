package com.alnorex.manji.logic.order.detail.ui;

import static com.alnorex.manji.Jobs.signIn;
import static com.alnorex.manji.Jobs.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import android.support.v7.widget.RecyclerView;

import com.alnorex.manji.AppTestRunner;
import com.alnorex.manji.R;
import com.alnorex.manji.dialog.CusOrderReasonDialog;
import com.kotlin.base.router.RouteOrderUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Order detail: the order's state, address and buttons; cancelling from here shows the new state. */
@RunWith(AppTestRunner.class)
public class OrderDetailTest {

    @Test
    public void detailShowsTheOrderAndItsCancelledState() {
        signIn();
        RouteOrderUtils.INSTANCE.orderDetailActivity("GD202612010001", "5001").navigation();
        Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        OrderDetailActivity a = Robolectric.buildActivity(OrderDetailActivity.class, i).setup().get();
        // the header is the list's header view
        RecyclerView rv = a.findViewById(R.id.mRecyclerView);
        waitUntil(() -> "待付款".equals(shown(rv, R.id.mOrderStateView)));
        assertEquals("张三", shown(rv, R.id.tvName));

        ViewGroup buttons = a.findViewById(R.id.llBottom);
        assertEquals("取消订单", ((TextView) buttons.getChildAt(0)).getText().toString());
        buttons.getChildAt(0).performClick();
        waitUntil(() -> reasons() != null);
        ListView list = reasons().findViewById(R.id.reason_list);
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        waitUntil(() -> "已取消".equals(shown(rv, R.id.mOrderStateView)));
        assertEquals("删除订单", ((TextView) buttons.getChildAt(0)).getText().toString());
    }

    private static String shown(RecyclerView rv, int id) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        TextView t = rv.findViewById(id);
        return t == null ? null : t.getText().toString();
    }

    private static Dialog reasons() {
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d instanceof CusOrderReasonDialog && d.isShowing()) return d;
        return null;
    }
}
