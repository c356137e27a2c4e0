/*
 * Exercises two order states through the all-states list of MyServiceTest. For the default user,
 * position 1 opens the done stay YD4, whose rating screen refuses a submit until both scores are
 * set, one check at a time. For the user "friend", the only order is cancelled: its detail is a
 * different screen, deleting the order there finishes it, and the list still open behind it
 * empties.
 */
package com.alnorex.manji.ui.service;

import static com.alnorex.manji.Jobs.rows;
import static com.alnorex.manji.Jobs.signIn;
import static com.alnorex.manji.Jobs.waitUntil;
import static com.alnorex.manji.ui.service.MyServiceTest.all;
import static com.alnorex.manji.ui.service.MyServiceTest.open;
import static com.alnorex.manji.ui.business.ShopJobs.reachable;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.alnorex.manji.AppTestRunner;
import com.alnorex.manji.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** My hotel orders by state: a done stay's detail, rated once with both scores; a cancelled one's detail, where it is deleted. */
@RunWith(AppTestRunner.class)
public class ServiceStatesTest {

    @Test
    public void aDoneStayIsRatedFromItsDetailOnce() {
        signIn();
        MyServiceActivity a = open();
        ListView all = all(a);
        // Position 1 is the first data row, after the header.
        all.performItemClick(null, 1, 0);
        ServiceEvaluatedDeatilActivity d = Robolectric.buildActivity(ServiceEvaluatedDeatilActivity.class, shadowOf(a).getNextStartedActivity()).setup().get();
        TextView no = d.findViewById(R.id.tv_number);
        // The detail fields are read only after the order number shows that the data has loaded.
        waitUntil(() -> no.getText().toString().equals("YD4"));
        assertEquals("余额支付", ((TextView) d.findViewById(R.id.tv_paytype)).getText().toString());
        assertEquals("评分", ((TextView) d.findViewById(R.id.bt_pingfen)).getText().toString());
        // reachable, from ShopJobs, must hold for both the pay type and the rate button.
        assertTrue(reachable(d.findViewById(R.id.tv_paytype)) && reachable(d.findViewById(R.id.bt_pingfen)));
        d.findViewById(R.id.bt_pingfen).performClick();

        ServicePingfenActivity p = Robolectric.buildActivity(ServicePingfenActivity.class, shadowOf(d).getNextStartedActivity()).setup().get();
        // With no score set, the overall score is asked for first.
        p.findViewById(R.id.bt_pingfen).performClick();
        assertEquals("请对整体进行评分", ShadowToast.getTextOfLatestToast());
        ((RatingBar) p.findViewById(R.id.rb_reviewScore)).setRating(5);
        // With the overall score set, the service score is asked for next; the screen stays open
        // after each refusal.
        p.findViewById(R.id.bt_pingfen).performClick();
        assertEquals("请对服务进行评分", ShadowToast.getTextOfLatestToast());
        ((RatingBar) p.findViewById(R.id.rb_packReviewScore)).setRating(4);
        p.findViewById(R.id.bt_pingfen).performClick();
        // Once both scores are set, the screen finishes; the success toast is checked only after
        // that.
        waitUntil(p::isFinishing);
        assertEquals("评价成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aCancelledStaysDetailThenItIsDeleted() {
        // This user's list empties after the delete below, so the cancelled stay is their only
        // order.
        signIn("friend");
        MyServiceActivity a = open();
        ListView all = all(a);
        assertEquals("已取消", ((TextView) rows(all).getView(0, null, all).findViewById(R.id.tv_state)).getText().toString());
        all.performItemClick(null, 1, 0);
        // A cancelled order's detail uses OtherServiceDetailActivity, not the evaluated-order
        // screen.
        OtherServiceDetailActivity d = Robolectric.buildActivity(OtherServiceDetailActivity.class, shadowOf(a).getNextStartedActivity()).setup().get();
        TextView no = d.findViewById(R.id.tv_number);
        waitUntil(() -> no.getText().toString().equals("YD41"));
        assertEquals("已取消", ((TextView) d.findViewById(R.id.tv_state)).getText().toString());
        assertEquals("好友用户", ((TextView) d.findViewById(R.id.tv_Slianxiname)).getText().toString());
        assertTrue(reachable(d.findViewById(R.id.tv_Slianxiname)) && reachable(d.findViewById(R.id.bt_bt1)));

        // Delete asks first; only the dialog's positive button goes ahead.
        d.findViewById(R.id.bt_bt1).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(d::isFinishing);
        // The list screen opened earlier empties without being reopened.
        waitUntil(() -> rows(all).getCount() == 0);
    }
}
