package com.alnorex.manji.logic.order.my.ui;

import static com.alnorex.manji.Jobs.signIn;
import static com.alnorex.manji.Jobs.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.alnorex.manji.AppTestRunner;
import com.alnorex.manji.R;
import com.alnorex.manji.dialog.CusOrderReasonDialog;
import com.alnorex.manji.logic.order.activity.TransactionCompleteActivity;
import com.alnorex.manji.logic.order.my.adapter.MyOrderAdapter;
import com.alnorex.manji.logic.order.api.buyercardorder.BuyerCardOrderApi;
import com.alnorex.manji.logic.order.api.buyerorder.BuyerOrderApi;
import com.alnorex.manji.logic.order.api.req.OrderCancelReq;
import com.alnorex.manji.logic.pay.CashierActivity;
import com.kotlin.base.data.net.BaseClient;
import com.kotlin.base.router.RouteOrderUtils;
import com.kotlin.base.utils.CommonUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** My orders: the tabs by state with their badges, cancel with a reason, confirm receipt. */
@RunWith(AppTestRunner.class)
public class MyOrdersTest {

    private static MyOrdersActivity open(String tab) {
        signIn();
        RouteOrderUtils.INSTANCE.allOrderActivity(tab).navigation();
        Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return Robolectric.buildActivity(MyOrdersActivity.class, i).setup().get();
    }

    /** The rows of a tab, once loaded, laid out. */
    private static RecyclerView rows(MyOrdersActivity a, int tab, int count) {
        MyOrderFragment f = (MyOrderFragment) a.getFragments().get(tab);
        waitUntil(() -> f.getView() != null);
        RecyclerView list = f.getView().findViewById(R.id.lv_list_all);
        waitUntil(() -> ((MyOrderAdapter) list.getAdapter()).getData().size() == count);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    private static TextView find(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return (TextView) v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView t = find(((ViewGroup) v).getChildAt(i), text);
                if (t != null) return t;
            }
        return null;
    }

    private static Dialog reasons() {
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d instanceof CusOrderReasonDialog && d.isShowing()) return d;
        return null;
    }

    @Test
    public void cancelledOrderShowsAsCancelledInTheNextList() {
        MyOrdersActivity a = open("1");
        RecyclerView toPay = rows(a, 1, 1);
        waitUntil(() -> "1".contentEquals(((TextView) ((android.support.design.widget.TabLayout) a.findViewById(R.id.tabs))
                .getTabAt(1).getCustomView().findViewById(R.id.tv_num)).getText()));

        find(toPay, "取消订单").performClick();
        waitUntil(() -> reasons() != null);
        Dialog reasons = reasons();
        ListView list = reasons.findViewById(R.id.reason_list);
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        waitUntil(() -> "订单已取消".equals(ShadowToast.getTextOfLatestToast()));
        rows(a, 1, 0);

        a.<android.support.v4.view.ViewPager>findViewById(R.id.my_goods_viewpager).setCurrentItem(0);
        RecyclerView all = rows(a, 0, 3);
        assertEquals(400, ((MyOrderAdapter) all.getAdapter()).getData().get(2).getState());
        assertTrue(find(all, "已取消") != null);
    }

    @Test
    public void confirmReceiptLeadsToTransactionComplete() {
        MyOrdersActivity a = open("3");
        RecyclerView toReceive = rows(a, 3, 1);
        find(toReceive, "确认收货").performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        ask.findViewById(R.id.mButton3View).performClick();
        waitUntil(() -> {
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
            return next != null && TransactionCompleteActivity.class.getName().equals(next.getComponent().getClassName());
        });
        a.<android.support.v4.view.ViewPager>findViewById(R.id.my_goods_viewpager).setCurrentItem(4);
        RecyclerView toComment = rows(a, 4, 1);
        assertTrue(find(toComment, "交易成功") != null);
    }

    @Test
    public void payOpensTheCashierWithThePayNumber() {
        MyOrdersActivity a = open("1");
        find(rows(a, 1, 1), "立即支付").performClick();
        waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent cashier = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(CashierActivity.class.getName(), cashier.getComponent().getClassName());
        assertEquals("PGD202612010001", cashier.getStringExtra("queryNo"));
    }

    @Test
    public void cancelledOrderIsDeleted() {
        signIn();
        BaseClient.INSTANCE.getApi(BuyerOrderApi.class).cancelOrder(new OrderCancelReq("5001", "GD202612010001", "我不想买了", "1", "goods", "1",
                CommonUtil.INSTANCE.getSessionId(), "App_Android", "1.0", "")).blockingFirst();
        MyOrdersActivity a = open("0");
        RecyclerView all = rows(a, 0, 3);
        View delete = all.getChildAt(2).findViewById(R.id.right_delete);
        assertEquals(View.VISIBLE, delete.getVisibility());
        assertEquals(View.GONE, all.getChildAt(1).findViewById(R.id.right_delete).getVisibility());
        delete.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.mButton3View).performClick();
        waitUntil(() -> ((MyOrderAdapter) all.getAdapter()).getData().size() == 2);
        assertEquals(2, BaseClient.INSTANCE.getApi(BuyerCardOrderApi.class).getOrderList(0, 1, 15, 0, 0, "", "", "",
                CommonUtil.INSTANCE.getSessionId(), "App_Android", "1.0", "").blockingFirst().getData().getOrderList().size());
    }
}
