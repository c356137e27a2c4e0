/*
 * Robolectric tests drive the order detail screen by navigating a router route, building
 * OrderDetailActivity from the intent the application recorded as started, and waiting until the
 * header shows the expected state text. Tests then act on the header, the bottom buttons and the
 * address row, and check the redrawn list, a toast, a started activity or the activity's result.
 * Where the change must also reach the server, they read the order back through the order API with
 * blockingFirst, using the session that signIn set up. The private shown helper lays out the list
 * before each lookup, so header and row views exist when their ids are searched.
 */
package com.alnorex.manji.logic.order.detail.ui;

import static com.alnorex.manji.Jobs.signIn;
import static com.alnorex.manji.Jobs.tap;
import static com.alnorex.manji.Jobs.texts;
import static com.alnorex.manji.Jobs.waitUntil;
import static com.alnorex.manji.logic.order.OrderViews.cancelReasons;
import static com.alnorex.manji.logic.order.OrderViews.find;
import static com.alnorex.manji.logic.order.OrderViews.layout;
import static com.alnorex.manji.logic.order.OrderViews.ordered;
import static com.alnorex.manji.logic.order.OrderViews.paid;
import static com.alnorex.manji.ui.business.ShopJobs.reachable;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import android.support.v7.widget.RecyclerView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alnorex.manji.AppTestRunner;
import com.alnorex.manji.R;
import com.alnorex.manji.logic.order.api.buyercardorder.BuyerCardOrderApi;
import com.alnorex.manji.logic.order.api.buyerorder.BuyerOrderApi;
import com.alnorex.manji.ui.shopcare.GoodsHarvestAddressActivity;
import com.kotlin.base.data.net.BaseClient;
import com.kotlin.base.data.protocol.response.order.OrderDetailResultDto;
import com.kotlin.base.data.protocol.response.order.SendOrderBean;
import com.kotlin.base.router.RouteOrderUtils;
import com.kotlin.base.utils.CommonUtil;

import java.time.LocalDate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Order detail: the order's state, address and buttons; cancelling from here shows the new state; changing the address of a paid order; its time rows after the receipt is put off, and a new order's. */
@RunWith(AppTestRunner.class)
public class OrderDetailTest {

    /** Signed in, the order detail the route opens, once it shows the order's state. */
    private static OrderDetailActivity open(Postcard route, String state) {
        // Sign-in comes first. Navigating only records the started intent on the application, and
        // the next line turns that intent into a live activity.
        signIn();
        route.navigation();
        // getNextStartedActivity pops the intent the router started, and setup runs create, start
        // and resume so the detail begins loading.
        OrderDetailActivity a = Robolectric.buildActivity(OrderDetailActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        // the header is the list's header view
        waitUntil(() -> state.equals(shown(a.findViewById(R.id.mRecyclerView), R.id.mOrderStateView)));
        return a;
    }

    @Test
    public void detailShowsTheOrderAndItsCancelledState() {
        // Order GD202612010001 with id 5001 opens in the 待付款 state.
        OrderDetailActivity a = open(RouteOrderUtils.INSTANCE.orderDetailActivity("GD202612010001", "5001"), "待付款");
        RecyclerView rv = a.findViewById(R.id.mRecyclerView);
        assertEquals("张三", shown(rv, R.id.tvName));
        assertFalse(a.findViewById(R.id.tvSend).isShown()); // the chat's send button, not this order's: no 发货 under the buttons

        ViewGroup buttons = a.findViewById(R.id.llBottom);
        // An order in 待付款 has 取消订单 as its first bottom button.
        assertEquals("取消订单", ((TextView) buttons.getChildAt(0)).getText().toString());
        // the buttons stay below the scrolling order
        assertTrue(reachable(buttons.getChildAt(0)));
        // The click opens the reason dialog. Picking the reason at position 1 is what submits the
        // cancel.
        buttons.getChildAt(0).performClick();
        waitUntil(() -> cancelReasons() != null);
        ListView list = cancelReasons().findViewById(R.id.reason_list);
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        // The header is redrawn from the reloaded order, so the new state text is the sign that
        // the cancel went through.
        waitUntil(() -> "已取消".equals(shown(rv, R.id.mOrderStateView)));
        assertEquals("删除订单", ((TextView) buttons.getChildAt(0)).getText().toString());
        // A child count of 1 proves that every other button of the unpaid order was removed, not
        // only relabelled.
        assertEquals(1, buttons.getChildCount());
    }

    @Test
    public void contactTheShopGoesToTheChatWithTheShopsAccount() {
        OrderDetailActivity a = open(RouteOrderUtils.INSTANCE.orderDetailActivity("GD202612010001", "5001"), "待付款");
        // The contact button sits in the list's header, so it is searched under the RecyclerView.
        a.findViewById(R.id.mRecyclerView).findViewById(R.id.tvContact).performClick();
        // the chat screen is not part of the app: the router reports the chat route it was asked for
        waitUntil(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("/chat/platform_chat_page_activity"));
    }

    @Test
    public void theAddressOfAPaidOrderIsChangedAndSentBack() {
        // the chat asks the buyer to change the address of the order it sent
        OrderDetailActivity a = open(RouteOrderUtils.INSTANCE.orderDetailActivity("GD202612020002", "5002", "chat", "modify"), "待发货");
        RecyclerView rv = a.findViewById(R.id.mRecyclerView);
        assertEquals("还剩30分可修改收货地址", shown(rv, R.id.mOrderStateTimeView));
        // tvSend is not shown in the plain detail (first test), but in this mode it carries the
        // completion label.
        assertEquals("地址修改完成", ((TextView) a.findViewById(R.id.tvSend)).getText().toString());
        assertTrue(a.findViewById(R.id.tvSend).isShown());

        rv.findViewById(R.id.rlAddress).performClick();
        // Tapping the address row must start the address picker, whose intent is popped here so
        // its result can be answered.
        Intent pick = shadowOf(a).getNextStartedActivity();
        assertEquals(GoodsHarvestAddressActivity.class.getName(), pick.getComponent().getClassName());
        // receiveResult delivers this picked address to the activity as if the picker returned
        // RESULT_OK. The extra keys are the ones the detail reads back.
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("name", "李四").putExtra("phone", "139****0000")
                .putExtra("mobile", "13900000000").putExtra("address", "广东省深圳市福田区中心路8号").putExtra("distributionId", 1)
                .putExtra("area", "广东省 深圳市 福田区").putExtra("code", "518000"));
        // The header shows the new recipient at once, before anything is sent.
        assertEquals("李四", shown(rv, R.id.tvName));
        a.findViewById(R.id.tvSend).performClick();
        // Sending finishes the detail, and the order goes back to the chat in the result intent
        // under the key order.
        waitUntil(a::isFinishing);
        SendOrderBean sent = (SendOrderBean) shadowOf(a).getResultIntent().getSerializableExtra("order");
        assertEquals("修改完成", sent.getModifyAddressString());
        // Reading the order from the API proves the address change was saved on the server, not
        // only drawn on screen.
        assertEquals("李四", BaseClient.INSTANCE.getApi(BuyerOrderApi.class).orderDetail("GD202612020002", "5002", "goods",
                CommonUtil.INSTANCE.getSessionId(), "App_Android", "1.0", "").blockingFirst().getData().getRecipient().getName());
    }

    @Test
    public void afterTheReceiptIsPutOffEachTimeShowsOnce() {
        // Order GD202612030003 is in 待收货, so the bottom bar offers the delay of receipt.
        OrderDetailActivity a = open(RouteOrderUtils.INSTANCE.orderDetailActivity("GD202612030003", "5003"), "待收货");
        RecyclerView rv = a.findViewById(R.id.mRecyclerView);
        // The payment time rows sit in the last list item, which is bound only after scrolling to
        // it and laying out.
        rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
        layout(rv);
        ViewGroup times = rv.findViewById(R.id.llyt_payinfo);
        View first = times.getChildAt(0);
        // The old first row and the row count are kept to tell when the rows have been rebuilt
        // after the reload.
        int rows = times.getChildCount();
        // tap hits the button found by its text in the bottom bar, going through the window's
        // decor view.
        tap(a.getWindow().getDecorView(), find(a.findViewById(R.id.llBottom), "延长收货"));
        // mButton3View is the confirming button of the ask dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.mButton3View).performClick();
        waitUntil(() -> "延迟收货成功".equals(ShadowToast.getTextOfLatestToast()));
        // the detail is loaded again, its rows made anew
        waitUntil(() -> first.getParent() == null || times.getChildCount() > rows);
        // texts joins each label and value with a bar. Pay time 16 days back and ship time 15 days
        // back must each appear once, with no copies left by the reload.
        assertEquals("支付时间:|" + LocalDate.now().minusDays(16) + " 09:02|发货时间:|" + LocalDate.now().minusDays(15) + " 08:00|", texts(times));
    }

    @Test
    public void aNewOrderShowsWhenItWasMadeAndPaid() {
        signIn();
        // A fresh order is made and paid through these helpers, so the newest paid order has
        // today's times.
        paid(ordered());

        // The first entry of this list query is taken as that new order, and its number and id
        // open its detail.
        OrderDetailResultDto paid = BaseClient.INSTANCE.getApi(BuyerCardOrderApi.class).getOrderList(0, 1, 15, 200, 0, "", "", "",
                CommonUtil.INSTANCE.getSessionId(), "App_Android", "1.0", "").blockingFirst().getData().getOrderList().get(0);
        OrderDetailActivity a = open(RouteOrderUtils.INSTANCE.orderDetailActivity(paid.getOrderNo(), paid.getOrderId()), "待发货");
        RecyclerView rv = a.findViewById(R.id.mRecyclerView);
        rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
        // A regex for today's date followed by an hh:mm time; the doubled backslash is Java's
        // escape for \d.
        String today = LocalDate.now() + " \\d\\d:\\d\\d";
        assertTrue(shown(rv, R.id.mOrderInfoTime).matches(today));
        // The bar is escaped because texts joins with a literal bar. The pattern allows exactly
        // one pay time row and nothing else.
        assertTrue(texts(rv.findViewById(R.id.llyt_payinfo)).matches("支付时间:\\|" + today + "\\|"));
    }

    /**
     * Lays the list out first so bound views exist, then returns null when no view has the id.
     * That is why callers compare with "x".equals(shown(...)), which tolerates null while waiting.
     */
    private static String shown(RecyclerView rv, int id) {
        layout(rv);
        TextView t = rv.findViewById(id);
        return t == null ? null : t.getText().toString();
    }
}
