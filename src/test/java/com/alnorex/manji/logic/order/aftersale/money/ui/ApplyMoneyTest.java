package com.alnorex.manji.logic.order.aftersale.money.ui;

import static com.alnorex.manji.Jobs.signIn;
import static com.alnorex.manji.Jobs.waitUntil;
import static com.alnorex.manji.logic.order.OrderViews.find;
import static com.alnorex.manji.logic.order.OrderViews.layout;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alnorex.manji.AppTestRunner;
import com.alnorex.manji.R;
import com.alnorex.manji.dialogfragment.BottomTextListDialog;
import com.alnorex.manji.logic.order.my.adapter.MyOrderAdapter;
import com.alnorex.manji.logic.order.my.ui.MyOrderFragment;
import com.alnorex.manji.logic.order.my.ui.MyOrdersActivity;
import com.kotlin.base.router.RouteOrderUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** After-sale: a refund of a paid, unshipped order, applied for from my orders with its reason. */
@RunWith(AppTestRunner.class)
public class ApplyMoneyTest {

    private static RecyclerView rows(MyOrdersActivity a, int tab) {
        MyOrderFragment f = (MyOrderFragment) a.getFragments().get(tab);
        waitUntil(() -> f.getView() != null);
        RecyclerView list = f.getView().findViewById(R.id.lv_list_all);
        waitUntil(() -> ((MyOrderAdapter) list.getAdapter()).getData().size() == 1);
        layout(list);
        return list;
    }

    @Test
    public void refundNeedsAReasonThenHoldsTheOrder() {
        signIn();
        RouteOrderUtils.INSTANCE.allOrderActivity("2").navigation();
        MyOrdersActivity orders = Robolectric.buildActivity(MyOrdersActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        find(rows(orders, 2), "申请退款").performClick();
        Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ApplyMoneyActivity a = Robolectric.buildActivity(ApplyMoneyActivity.class, i).setup().get();
        waitUntil(() -> "张三".contentEquals(((TextView) a.findViewById(R.id.name)).getText()));

        a.findViewById(R.id.mSubmit).performClick();
        assertEquals(a.getString(R.string.order_back_money_hint), ShadowToast.getTextOfLatestToast());

        a.findViewById(R.id.tv_type).performClick();
        waitUntil(() -> reasons(a) != null && reasons(a).getView() != null);
        View sheet = reasons(a).getView();
        RecyclerView list = sheet.findViewById(R.id.item_recyclerView);
        layout(list);
        list.getChildAt(0).performClick();
        sheet.findViewById(R.id.btn_commit).performClick();
        assertEquals("我不想买了", ((TextView) a.findViewById(R.id.tv_type)).getText().toString());
        a.findViewById(R.id.mSubmit).performClick();
        waitUntil(a::isFinishing);

        // the list reloads; with a refund waiting, a reminder to ship asks first
        waitUntil(() -> {
            RecyclerView r = rows(orders, 2);
            return ((MyOrderAdapter) r.getAdapter()).getData().get(0).getGoods().get(0).getBackOrderState() == 1;
        });
        find(rows(orders, 2), "提醒发货").performClick();
        TextView message = ShadowDialog.getLatestDialog().findViewById(R.id.mMessageView);
        assertEquals("该订单中有等待商家受理的退款商品，提醒发货将撤销申请，确定提醒发货？", message.getText().toString());
    }

    private static BottomTextListDialog reasons(ApplyMoneyActivity a) {
        for (Fragment f : a.getSupportFragmentManager().getFragments())
            if (f instanceof BottomTextListDialog) return (BottomTextListDialog) f;
        return null;
    }
}
