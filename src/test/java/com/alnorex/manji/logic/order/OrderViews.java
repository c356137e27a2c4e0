package com.alnorex.manji.logic.order;

import static com.alnorex.manji.Jobs.shown;
import static com.alnorex.manji.Jobs.waitUntil;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alnorex.manji.R;
import com.alnorex.manji.dialog.CusOrderReasonDialog;
import com.alnorex.manji.logic.order.aftersale.ui.AfterSaleListActivity;
import com.alnorex.manji.logic.order.create.OrderCreateActivity;
import com.alnorex.manji.logic.order.my.adapter.MyOrderAdapter;
import com.alnorex.manji.logic.order.my.ui.MyOrderFragment;
import com.alnorex.manji.logic.order.my.ui.MyOrdersActivity;
import com.alnorex.manji.logic.pay.CashierActivity;
import com.kotlin.base.data.protocol.response.order.MyGoodsOrderData;
import com.kotlin.base.data.protocol.response.order.OrderGoodsList;
import com.kotlin.base.router.RouteOrderUtils;

import java.util.ArrayList;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** What the order tests share: an order made and paid, my orders opened at a tab and its rows, the after-sale tab, a shown text found, a list laid out as on a phone's screen so it makes its rows. */
public final class OrderViews {

    private OrderViews() {
    }

    /** A new order of one 纯棉圆领T恤 (1001), submitted from the order page as buy now opens it; the cashier's screen, opened for it. */
    public static Intent ordered() {
        return ordered(confirm(1));
    }

    /** The order of the order page submitted; the cashier's screen, opened for it. */
    public static Intent ordered(OrderCreateActivity create) {
        create.findViewById(R.id.tvSubmit).performClick();
        waitUntil(() -> starting(CashierActivity.class));
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The cashier's screen for an order, paid from the balance with the pay password, once it has gone on. */
    public static void paid(Intent cashier) {
        CashierActivity a = Robolectric.buildActivity(CashierActivity.class, cashier).setup().get();
        waitUntil(() -> ((TextView) a.findViewById(R.id.tv_order_money)).getText().length() > 0);
        a.findViewById(R.id.tv_pay_sure).performClick();
        ViewGroup keys = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.ll_keyboard);
        for (int k = 0; k < 6; k++) ((ViewGroup) keys.getChildAt(0)).getChildAt(0).performClick();
        waitUntil(() -> shadowOf(a).peekNextStartedActivity() != null);
    }

    /** The order page as buy now opens it for `quantity` 纯棉圆领T恤 (1001), once it has priced them. */
    public static OrderCreateActivity confirm(int quantity) {
        return confirm(5, new long[]{1001, 50011, quantity});
    }

    /** The order page as buy now opens it for goods of the shop (each: article, goods, quantity), once it has priced them. */
    public static OrderCreateActivity confirm(long shop, long[]... goods) {
        OrderCreateActivity a = buyNow(shop, goods);
        waitUntil(() -> ((TextView) a.findViewById(R.id.tvPayAmount)).getText().length() > 0);
        return a;
    }

    /** The order page as buy now opens it for goods of the shop (each: article, goods, quantity). */
    public static OrderCreateActivity buyNow(long shop, long[]... goods) {
        ArrayList<OrderGoodsList> list = new ArrayList<>();
        for (long[] g : goods) {
            OrderGoodsList row = new OrderGoodsList();
            row.setOrderGoodsId(g[0]);
            row.setGoodsId(g[1]);
            row.setQuantity((int) g[2]);
            list.add(row);
        }
        MyGoodsOrderData info = new MyGoodsOrderData();
        info.setSellerID(shop);
        info.setOrderGoodsList(list);
        return Robolectric.buildActivity(OrderCreateActivity.class, new Intent(RuntimeEnvironment.getApplication(), OrderCreateActivity.class)
                .putExtra("data", info).putExtra("isCart", 0).putExtra("addrId", 0).putExtra("isShoppingCartFrom", true)).setup().get();
    }

    /** The coupons the order page offers its first shop, in their sheet. */
    public static RecyclerView offered(OrderCreateActivity create) {
        RecyclerView shops = create.findViewById(R.id.mRcvOrderCreate);
        shown(shops);
        shops.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.rl_offers).performClick();
        RecyclerView rows = ShadowDialog.getLatestDialog().findViewById(R.id.recl_view);
        shown(rows);
        return rows;
    }

    /** My orders at a tab, opened by its route as the app opens it. */
    public static MyOrdersActivity myOrders(String tab) {
        RouteOrderUtils.INSTANCE.allOrderActivity(tab).navigation();
        Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return Robolectric.buildActivity(MyOrdersActivity.class, i).setup().get();
    }

    /** The rows of a tab of my orders, once it holds count orders, laid out. */
    public static RecyclerView rows(MyOrdersActivity a, int tab, int count) {
        MyOrderFragment f = (MyOrderFragment) a.getFragments().get(tab);
        waitUntil(() -> f.getView() != null);
        RecyclerView list = f.getView().findViewById(R.id.lv_list_all);
        waitUntil(() -> ((MyOrderAdapter) list.getAdapter()).getData().size() == count);
        layout(list);
        return list;
    }

    /** The list of the after-sale tab (售后) of the after-sale list, opened by its route. */
    public static View afterSaleTab() {
        RouteOrderUtils.INSTANCE.afterSaleListActivity().navigation();
        AfterSaleListActivity a = Robolectric.buildActivity(AfterSaleListActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        ((TabLayout) a.findViewById(R.id.tabs)).getTabAt(1).select();
        waitUntil(() -> a.getFragments().get(1) != null && a.getFragments().get(1).getView() != null);
        return a.getFragments().get(1).getView().findViewById(R.id.mRcvAfterSale);
    }

    /** The dialog of the reasons to cancel an order, while shown. */
    public static Dialog cancelReasons() {
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d instanceof CusOrderReasonDialog && d.isShowing()) return d;
        return null;
    }

    /** Whether the next screen started is of this type (it stays there to be taken). */
    public static boolean starting(Class<?> type) {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        return next != null && type.getName().equals(next.getComponent().getClassName());
    }

    /** The text view under v that shows this text, or null. */
    public static TextView find(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return (TextView) v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView t = find(((ViewGroup) v).getChildAt(i), text);
                if (t != null) return t;
            }
        return null;
    }

    public static void layout(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 1920);
    }
}
