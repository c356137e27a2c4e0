package com.alnorex.manji.logic.pay;

import static com.alnorex.manji.Jobs.signIn;
import static com.alnorex.manji.Jobs.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alnorex.manji.AppTestRunner;
import com.alnorex.manji.R;
import com.alnorex.manji.logic.pay.activity.GoodsTransactionDetailsActivity;
import com.kotlin.base.utils.RouteUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The cashier: an order paid from the balance with the pay password, and a WeChat payment that stays unpaid. */
@RunWith(AppTestRunner.class)
public class CashierTest {

    private static CashierActivity open() {
        signIn();
        RouteUtils.INSTANCE.cashierActivity("PGD202612010001", null, "", "").navigation();
        Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        CashierActivity a = Robolectric.buildActivity(CashierActivity.class, i).setup().get();
        waitUntil(() -> text(a, R.id.tv_order_money).length() > 0);
        return a;
    }

    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** All the texts shown under the view. */
    private static String texts(View v) {
        if (v instanceof TextView) return ((TextView) v).getText() + "|";
        StringBuilder s = new StringBuilder();
        if (v instanceof ViewGroup)
            for (int k = 0; k < ((ViewGroup) v).getChildCount(); k++) s.append(texts(((ViewGroup) v).getChildAt(k)));
        return s.toString();
    }

    @Test
    public void theBalancePaysTheOrderWithThePayPassword() {
        CashierActivity a = open();
        assertTrue(text(a, R.id.tv_pay_sure).startsWith("账户余额支付"));
        a.findViewById(R.id.tv_pay_sure).performClick();
        ViewGroup keys = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.ll_keyboard);
        for (int k = 0; k < 6; k++) ((ViewGroup) keys.getChildAt(0)).getChildAt(0).performClick();

        waitUntil(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(GoodsTransactionDetailsActivity.class.getName(), i.getComponent().getClassName());
        GoodsTransactionDetailsActivity d = Robolectric.buildActivity(GoodsTransactionDetailsActivity.class, i).setup().get();
        waitUntil(() -> texts(d.getWindow().getDecorView()).contains("支付成功"));
    }

    @Test
    public void weChatPayStaysUnpaid() {
        CashierActivity a = open();
        RecyclerView ways = a.findViewById(R.id.mRecyclerView);
        ways.measure(0, 0);
        ways.layout(0, 0, 1000, 1000);
        ways.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertTrue(text(a, R.id.tv_pay_sure).startsWith("微信支付"));
        a.findViewById(R.id.tv_pay_sure).performClick();
        // the pay SDK stand-in answers "cancelled": the app says so and the order is still to pay
        waitUntil(() -> "取消支付".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(null, shadowOf(a).peekNextStartedActivity());
    }
}
