/*
 * Confirms receipt of the one order in tab 3 of my orders, confirming the dialog it raises, and
 * waits until the completion screen is started. On that screen, "go evaluate" finishes it and
 * starts the evaluation screen, which the test builds from the next Intent and waits for the goods
 * title to appear.
 */
package com.alnorex.manji.logic.order.activity;

import static com.alnorex.manji.Jobs.next;
import static com.alnorex.manji.Jobs.signIn;
import static com.alnorex.manji.Jobs.waitUntil;
import static com.alnorex.manji.logic.order.OrderViews.find;
import static com.alnorex.manji.logic.order.OrderViews.myOrders;
import static com.alnorex.manji.logic.order.OrderViews.rows;
import static com.alnorex.manji.logic.order.OrderViews.starting;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.alnorex.manji.AppTestRunner;
import com.alnorex.manji.R;
import com.alnorex.manji.logic.order.my.ui.MyOrdersActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** A received order's completion: "go evaluate" opens the evaluation of its one goods. */
@RunWith(AppTestRunner.class)
public class TransactionCompleteTest {

    @Test
    public void goEvaluateOpensTheGoodsEvaluation() {
        signIn();
        MyOrdersActivity a = myOrders("3");
        find(rows(a, 3, 1), "确认收货").performClick();
        // `mButton3View` confirms the receipt, and only then is the completion screen started.
        ShadowDialog.getLatestDialog().findViewById(R.id.mButton3View).performClick();
        waitUntil(() -> starting(TransactionCompleteActivity.class));

        TransactionCompleteActivity done = Robolectric.buildActivity(TransactionCompleteActivity.class, next()).setup().get();
        done.findViewById(R.id.tvGoEvaluate).performClick();
        // The completion screen finishes at once on the click, without waiting for the evaluation
        // screen.
        assertTrue(done.isFinishing());
        OrderEvaluateActivity e = Robolectric.buildActivity(OrderEvaluateActivity.class, next()).setup().get();
        waitUntil(() -> "棉质毛巾 三条装".contentEquals(((TextView) e.findViewById(R.id.tvTitle)).getText()));
    }
}
