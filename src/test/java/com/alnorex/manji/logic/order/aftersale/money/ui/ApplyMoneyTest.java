package com.alnorex.manji.logic.order.aftersale.money.ui;

import static com.alnorex.manji.Jobs.signIn;
import static com.alnorex.manji.Jobs.waitUntil;
import static com.alnorex.manji.logic.order.OrderViews.find;
import static com.alnorex.manji.logic.order.OrderViews.layout;
import static com.alnorex.manji.logic.order.OrderViews.myOrders;
import static com.alnorex.manji.logic.order.OrderViews.rows;
import static com.alnorex.manji.ui.business.ShopJobs.reachable;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alnorex.manji.AppTestRunner;
import com.alnorex.manji.R;
import com.alnorex.manji.dialogfragment.BottomTextListDialog;
import com.alnorex.manji.logic.order.my.adapter.MyOrderAdapter;
import com.alnorex.manji.logic.order.my.ui.MyOrdersActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** After-sale: a refund of a paid, unshipped order, applied for from my orders with its reason. */
@RunWith(AppTestRunner.class)
public class ApplyMoneyTest {

    /** The button of the one order in a tab of my orders clicked: the screen it starts, once it shows the order. */
    public static <T extends FragmentActivity> T applyFrom(MyOrdersActivity orders, int tab, String button, Class<T> screen) {
        find(rows(orders, tab, 1), button).performClick();
        T a = Robolectric.buildActivity(screen, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        waitUntil(() -> "张三".contentEquals(((TextView) a.findViewById(R.id.name)).getText()));
        return a;
    }

    /** Submitting with no reason is refused; then the first reason of the sheet, the one of its kind, is chosen. */
    public static void chooseFirstReason(FragmentActivity a, String reason) {
        a.findViewById(R.id.mSubmit).performClick();
        assertEquals(a.getString(R.string.order_back_money_hint), ShadowToast.getTextOfLatestToast());

        a.findViewById(R.id.tv_type).performClick();
        waitUntil(() -> reasons(a) != null && reasons(a).getView() != null);
        View sheet = reasons(a).getView();
        RecyclerView list = sheet.findViewById(R.id.item_recyclerView);
        layout(list);
        // each reason is one row high: all of them show
        assertEquals(list.getAdapter().getItemCount(), list.getChildCount());
        list.getChildAt(0).performClick();
        sheet.findViewById(R.id.btn_commit).performClick();
        assertEquals(reason, ((TextView) a.findViewById(R.id.tv_type)).getText().toString());
    }

    @Test
    public void refundNeedsAReasonThenHoldsTheOrder() {
        signIn();
        MyOrdersActivity orders = myOrders("2");
        ApplyMoneyActivity a = applyFrom(orders, 2, "申请退款", ApplyMoneyActivity.class);
        TextView reason = a.findViewById(R.id.tv_type);
        assertTrue(reachable(reason) && a.getString(R.string.order_back_money_dialog_hint).contentEquals(reason.getHint()));
        chooseFirstReason(a, "我不想买了");
        a.findViewById(R.id.mSubmit).performClick();
        waitUntil(a::isFinishing);

        // the list reloads; with a refund waiting, a reminder to ship asks first
        waitUntil(() -> {
            RecyclerView r = rows(orders, 2, 1);
            return ((MyOrderAdapter) r.getAdapter()).getData().get(0).getGoods().get(0).getBackOrderState() == 1;
        });
        find(rows(orders, 2, 1), "提醒发货").performClick();
        TextView message = ShadowDialog.getLatestDialog().findViewById(R.id.mMessageView);
        assertEquals("该订单中有等待商家受理的退款商品，提醒发货将撤销申请，确定提醒发货？", message.getText().toString());
    }

    private static BottomTextListDialog reasons(FragmentActivity a) {
        for (Fragment f : a.getSupportFragmentManager().getFragments())
            if (f instanceof BottomTextListDialog) return (BottomTextListDialog) f;
        return null;
    }
}
