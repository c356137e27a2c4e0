/*
 * Rates a done stay, then checks the order's new state: the all-states list from MyServiceTest is
 * opened, position 1 opens the YD4 detail, and the rating screen takes both scores and finishes. A
 * fresh open of the list then shows 晒单 on the first row and on the detail, and that button starts
 * the additional-evaluation screen. detail consumes the list screen's next started intent, so each
 * call must follow exactly one row tap.
 */
package com.alnorex.manji.ui.service;

import static com.alnorex.manji.Jobs.signIn;
import static com.alnorex.manji.Jobs.waitUntil;
import static com.alnorex.manji.ui.service.MyServiceTest.all;
import static com.alnorex.manji.ui.service.MyServiceTest.open;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.alnorex.manji.AppTestRunner;
import com.alnorex.manji.R;
import com.alnorex.manji.ui.orderprocessing.AdditionalEvaluationActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

/** A rated stay turns to its show-order state: the list and the detail offer 晒单, which opens the photo review. */
@RunWith(AppTestRunner.class)
public class ServiceRatedTest {

    @Test
    public void aRatedStayOpensTheShowOrder() {
        signIn();
        MyServiceActivity a = open();
        // Position 1, after the header, is the done stay YD4.
        all(a).performItemClick(null, 1, 0);
        ServiceEvaluatedDeatilActivity d = detail(a);
        d.findViewById(R.id.bt_pingfen).performClick();
        ServicePingfenActivity p = Robolectric.buildActivity(ServicePingfenActivity.class, shadowOf(d).getNextStartedActivity()).setup().get();
        ((RatingBar) p.findViewById(R.id.rb_reviewScore)).setRating(5);
        ((RatingBar) p.findViewById(R.id.rb_packReviewScore)).setRating(4);
        // With both scores set, the submit is accepted and the screen finishes; waiting for that
        // keeps the reopen from loading before the rating is saved.
        p.findViewById(R.id.bt_pingfen).performClick();
        waitUntil(p::isFinishing);

        // A new list screen reloads the orders, so the rated state shows.
        MyServiceActivity again = open();
        ListView list = all(again);
        ListAdapter rows = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        // Adapter row 0 is the stay that position 1 opened, now offering 晒单 instead of a rating.
        assertEquals("晒单", ((TextView) rows.getView(0, null, list).findViewById(R.id.bt_but1)).getText().toString());
        list.performItemClick(null, 1, 0);
        ServiceEvaluatedDeatilActivity rated = detail(again);
        assertEquals("晒单", ((TextView) rated.findViewById(R.id.bt_pingfen)).getText().toString());
        rated.findViewById(R.id.bt_pingfen).performClick();
        assertEquals(AdditionalEvaluationActivity.class.getName(), shadowOf(rated).getNextStartedActivity().getComponent().getClassName());
    }

    /** The done stay's detail (YD4), opened from the list. */
    private static ServiceEvaluatedDeatilActivity detail(MyServiceActivity a) {
        // Waiting for YD4 in tv_number confirms that the detail loaded, and that it belongs to the
        // tapped order.
        ServiceEvaluatedDeatilActivity d = Robolectric.buildActivity(ServiceEvaluatedDeatilActivity.class, shadowOf(a).getNextStartedActivity()).setup().get();
        TextView no = d.findViewById(R.id.tv_number);
        waitUntil(() -> no.getText().toString().equals("YD4"));
        return d;
    }
}
