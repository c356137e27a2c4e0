/*
 * Opens the logistics-details screen for seeded orders through the order route, as the app does,
 * and checks what it shows once the details load. One order shows a carrier's tracking number and
 * its trace rows. A package sent by the shop's own delivery shows its delivery window and a grid
 * of its goods.
 */
package com.alnorex.manji.logic.order.activity;

import static com.alnorex.manji.Jobs.signIn;
import static com.alnorex.manji.Jobs.texts;
import static com.alnorex.manji.Jobs.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.alnorex.manji.AppTestRunner;
import com.alnorex.manji.R;
import com.kotlin.base.router.RouteOrderUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Logistics details of a shipped order: the package's express, number, state and trace. */
@RunWith(AppTestRunner.class)
public class LogisticsDetailsTest {

    @Test
    public void showsThePackageAndItsTrace() {
        signIn();
        RouteOrderUtils.INSTANCE.orderLogisticsActivity("GD202612030003", "").navigation();
        Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        LogisticsDetailsActivity a = Robolectric.buildActivity(LogisticsDetailsActivity.class, i).setup().get();
        // The state text fills in only after the details load, so the test waits on it before
        // reading the other fields.
        waitUntil(() -> "运输中".contentEquals(((TextView) a.findViewById(R.id.tvState)).getText()));
        assertEquals("SF1000000001", ((TextView) a.findViewById(R.id.tvNumber)).getText().toString());
        // The trace list for this order has two entries.
        assertEquals(2, ((RecyclerView) a.findViewById(R.id.rcvLogistics)).getAdapter().getItemCount());
    }

    @Test
    public void aSelfDeliveredPackageShowsItsGoodsByName() {
        // the other seed account's order went out with the shop's own delivery
        signIn("friend");
        RouteOrderUtils.INSTANCE.orderLogisticsActivity("GD202612050004", "").navigation();
        LogisticsDetailsActivity a = Robolectric.buildActivity(LogisticsDetailsActivity.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        waitUntil(() -> "已送达".contentEquals(((TextView) a.findViewById(R.id.tvState)).getText()));
        assertEquals("2026-12-06 09:00至2026-12-06 12:00", ((TextView) a.findViewById(R.id.tvServiceTime)).getText().toString());
        GridView goods = a.findViewById(R.id.gvSelfDelivery);
        // Calling getView with no convertView inflates the row directly, so the grid needs no
        // layout pass.
        View row = goods.getAdapter().getView(0, null, goods);
        assertEquals("x1|棉质毛巾 三条装|", texts(row));
        // The name view must also be visible, not merely present among the row's texts.
        assertEquals(View.VISIBLE, row.findViewById(R.id.tv_name).getVisibility());
    }
}
