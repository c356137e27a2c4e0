package com.alnorex.manji.ui.subpages.fooddrink;

import static com.alnorex.manji.Jobs.shown;
import static com.alnorex.manji.Jobs.waitUntil;
import static com.alnorex.manji.ui.business.ShopJobs.fromShop;
import static com.alnorex.manji.ui.business.ShopJobs.reachable;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alnorex.manji.AppTestRunner;
import com.alnorex.manji.R;
import com.alnorex.manji.ui.ordereddinner.DataFillTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Table booking from the shop's detail: a dish and a table into the cart, their sum, the form's checks, then the booking. */
@RunWith(AppTestRunner.class)
public class TableBookingTest {

    @Test
    public void aTableIsBookedAfterTheFormsChecks() {
        NewOrderBookingActivity b = fromShop(3001, R.id.rl_dingzuo, NewOrderBookingActivity.class);
        ListView dishes = b.findViewById(R.id.float_listview_right), tables = b.findViewById(R.id.float_listview);
        waitUntil(() -> dishes.getAdapter() != null && dishes.getAdapter().getCount() > 1 && tables.getAdapter() != null && tables.getAdapter().getCount() == 2);
        // the shop's offer on booking, as its record holds it, in its row
        TextView offer = b.findViewById(R.id.act_title);
        waitUntil(() -> offer.getText().toString().equals("订座送酸梅汤") && reachable(offer));
        // the tables' page scrolls into the window, 下一步 stays below it
        assertTrue(reachable(tables) && reachable(b.findViewById(R.id.bt_next)));
        // a dish (row 0 is its category's header), then a table
        dishes.getAdapter().getView(1, null, dishes).findViewById(R.id.listview_order_food_item_add).performClick();
        tables.getAdapter().getView(1, null, tables).findViewById(R.id.new_booking_listview_item_add_balance).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("2", ((TextView) b.findViewById(R.id.tv_num)).getText().toString());
        // the order goes on once the shop's opening hours are known
        waitUntil(() -> {
            b.findViewById(R.id.bt_next).performClick();
            return shadowOf(b).peekNextStartedActivity() != null;
        });

        NewOrderBalanceActivity o = Robolectric.buildActivity(NewOrderBalanceActivity.class, shadowOf(b).getNextStartedActivity()).setup().get();
        TextView sum = o.findViewById(R.id.tv_money);
        // 28 and 200, less the shop's 满100减10
        waitUntil(() -> sum.getText().toString().equals("¥218.0"));
        assertTrue(reachable(o.findViewById(R.id.rl_payType)) && reachable(o.findViewById(R.id.tv_ok)));
        // the payment list's reply (what 1), as the model hands it to the screen: the chooser offers both, and one is picked
        o.onBusinessResponse("{\"State\":1,\"Datas\":[{\"ID\":1,\"Title\":\"余额支付\"},{\"ID\":2,\"Title\":\"到店支付\"}]}", 1);
        o.findViewById(R.id.rl_payType).performClick();
        ListView pay = ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.lv_paytype);
        assertEquals(2, pay.getAdapter().getCount());
        pay.performItemClick(pay.getAdapter().getView(1, null, pay), 1, 1);
        assertEquals("到店支付", ((TextView) o.findViewById(R.id.tv_payType)).getText().toString());
        // the shop's offers on the booking, those running today (订座送甜品 begins later)
        o.findViewById(R.id.more_business_discount_btn).performClick();
        String offers = shown(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView());
        assertTrue(offers, offers.contains("订座送酸梅汤|") && !offers.contains("订座送甜品"));
        assertEquals("预定人数不能为空!", submit(o));
        ((TextView) o.findViewById(R.id.tv_members)).setText("4");
        assertEquals("联系人姓名不能为空!", submit(o));
        ((EditText) o.findViewById(R.id.et_name)).setText("王五");
        assertEquals("联系人号码不能为空!", submit(o));
        ((EditText) o.findViewById(R.id.et_mobile)).setText("13800000000");
        assertEquals("改功能暂不能使用", submit(o));
        // booked with the offer: my food orders list it at what the booking showed
        String row = DataFillTest.firstFoodOrder(2);
        assertTrue(row, row.contains("|218.0|"));
    }

    @Test
    public void aShopsTablesAloneGoOnToTheBalance() {
        // 观音桥火锅 offers 点菜 and 订座: 订座 opens on its tables, with its offer on booking
        NewOrderBookingActivity b = fromShop(3003, R.id.rl_dingzuo, NewOrderBookingActivity.class);
        ListView tables = b.findViewById(R.id.float_listview);
        waitUntil(() -> tables.getAdapter() != null && tables.getAdapter().getCount() == 2);
        assertEquals("4人桌|预约|¥30.0|大厅|", shown(tables.getAdapter().getView(0, null, tables)));
        TextView offer = b.findViewById(R.id.act_title);
        waitUntil(() -> offer.getText().toString().equals("订座送果盘"));
        // a table, then both: 下一步 without dishes goes on to the balance (不,直接结算！) at the tables' sum
        balance(b, tables, 0, "¥30.0");
        balance(b, tables, 1, "¥150.0");
    }

    /** Adds the table of the row and goes on without dishes: the balance shows the sum. */
    private static void balance(NewOrderBookingActivity b, ListView tables, int row, String sum) {
        tables.getAdapter().getView(row, null, tables).findViewById(R.id.new_booking_listview_item_add_balance).performClick();
        ShadowLooper.idleMainLooper();
        waitUntil(() -> {
            b.findViewById(R.id.bt_next).performClick();
            return ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing();
        });
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        NewOrderBalanceActivity o = Robolectric.buildActivity(NewOrderBalanceActivity.class, shadowOf(b).getNextStartedActivity()).setup().get();
        TextView money = o.findViewById(R.id.tv_money);
        waitUntil(() -> money.getText().toString().equals(sum));
    }

    /** Submits; the real-name and pay-password checks answer first, then the form is checked. */
    private static String submit(NewOrderBalanceActivity o) {
        ShadowToast.reset();
        o.findViewById(R.id.tv_ok).performClick();
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }
}
