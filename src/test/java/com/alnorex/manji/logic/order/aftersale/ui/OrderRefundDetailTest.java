/*
 * Makes a refund request on the server, then opens the refund detail for TK5002 and waits for it
 * to show the in-progress state. It checks that the status time starts with today's date and that
 * the "contact the shop" bar can be reached. Cancelling through the parent row of the "cancel
 * request" label and confirming the dialog turns the status to cancelled and hides that label.
 */
package com.alnorex.manji.logic.order.aftersale.ui;

import static com.alnorex.manji.Jobs.signIn;
import static com.alnorex.manji.Jobs.waitUntil;
import static com.alnorex.manji.logic.order.OrderViews.find;
import static com.alnorex.manji.ui.business.ShopJobs.reachable;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import com.alnorex.manji.AppTestRunner;
import com.alnorex.manji.R;
import com.alnorex.manji.logic.order.aftersale.money.entity.ApplyMoney;
import com.alnorex.manji.logic.order.api.buyerorder.BuyerOrderApi;
import com.kotlin.base.data.net.BaseClient;
import com.kotlin.base.router.RouteOrderUtils;

import java.time.LocalDate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Refund detail: the refund's state and time, and cancelling the request. */
@RunWith(AppTestRunner.class)
public class OrderRefundDetailTest {

    @Test
    public void refundRequestIsCancelled() {
        signIn();
        // The request is made through the API before the screen opens, so the detail loads with a
        // refund already in progress.
        BaseClient.INSTANCE.getApi(BuyerOrderApi.class).applyMoney(new ApplyMoney("GD202612020002", "goods", "我不想买了", "1", null)).blockingFirst();
        RouteOrderUtils.INSTANCE.orderRefundDetailActivity("TK5002", "goods").navigation();
        OrderRefundDetailActivity a = Robolectric.buildActivity(OrderRefundDetailActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        TextView status = a.findViewById(R.id.mStatusView);
        waitUntil(() -> "退款中".contentEquals(status.getText()));
        // the time of the request, made today (the order was paid days before)
        assertTrue(((TextView) a.findViewById(R.id.mStatusTimeView)).getText().toString().startsWith(LocalDate.now().toString()));

        View root = a.getWindow().getDecorView();
        // the bottom bar stays below the scrolling record
        assertTrue(reachable(find(root, "联系商家")));
        TextView cancel = find(root, "撤销申请");
        ((View) cancel.getParent()).performClick();
        // `mButton2View` confirms the cancel in this dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.mButton2View).performClick();
        waitUntil(() -> "已撤销".contentEquals(status.getText()));
        // Once the request is cancelled, the cancel action is no longer shown.
        assertEquals(false, cancel.isShown());
    }
}
