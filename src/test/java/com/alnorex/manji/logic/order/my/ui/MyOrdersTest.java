/*
 * Robolectric tests of the my-orders screen open it on a tab index given as a string, act on rows
 * found by their button text, and check the outcome in the lists, a toast, a started activity, a
 * dialog or the order APIs read back with blockingFirst. Some tests first change an order through
 * the API (cancel, confirm receipt) so the screen opens on that state. refusal reads refusals from
 * the app's hint dialog. Filters catches the Bundle the screen posts on the default EventBus when
 * a search returns.
 */
package com.alnorex.manji.logic.order.my.ui;

import static com.alnorex.manji.Jobs.shown;
import static com.alnorex.manji.Jobs.signIn;
import static com.alnorex.manji.Jobs.text;
import static com.alnorex.manji.Jobs.waitUntil;
import static com.alnorex.manji.Jobs.next;
import static com.alnorex.manji.logic.order.OrderViews.cancelReasons;
import static com.alnorex.manji.logic.order.OrderViews.confirm;
import static com.alnorex.manji.logic.order.OrderViews.find;
import static com.alnorex.manji.logic.order.OrderViews.layout;
import static com.alnorex.manji.logic.order.OrderViews.myOrders;
import static com.alnorex.manji.logic.order.OrderViews.offered;
import static com.alnorex.manji.logic.order.OrderViews.rows;
import static com.alnorex.manji.logic.order.OrderViews.starting;
import static com.alnorex.manji.ui.business.ShopJobs.reachable;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alnorex.manji.AppTestRunner;
import com.alnorex.manji.R;
import com.alnorex.manji.logic.order.activity.TransactionCompleteActivity;
import com.alnorex.manji.logic.order.aftersale.ui.AfterSaleListActivity;
import com.alnorex.manji.logic.order.my.adapter.MyOrderAdapter;
import com.alnorex.manji.logic.order.api.buyercardorder.BuyerCardOrderApi;
import com.alnorex.manji.logic.order.api.buyerorder.BuyerOrderApi;
import com.alnorex.manji.logic.order.api.req.OrderCancelReq;
import com.alnorex.manji.logic.order.api.req.OrderConfirmReceivingGoodsReq;
import com.alnorex.manji.logic.order.create.OrderCreateActivity;
import com.alnorex.manji.logic.order.detail.ui.OrderDetailActivity;
import com.alnorex.manji.logic.product.activity.NewGoodsDetailActivity;
import com.alnorex.manji.logic.pay.CashierActivity;
import com.alnorex.manji.ui.consumptiontickets.UserCouponActivity;
import com.alnorex.manji.ui.consumptiontickets.UserCouponTest;
import com.kotlin.base.data.net.BaseClient;
import com.kotlin.base.data.protocol.response.order.MyGoodsOrderData;
import com.kotlin.base.data.protocol.response.order.OrderGoodsList;
import com.kotlin.base.bussiness.user.UserRouteUtils;
import com.kotlin.base.dialog.HintDialog;
import com.kotlin.base.router.RouteOrderUtils;
import com.kotlin.base.router.RouteUserUtils;
import com.kotlin.base.utils.CommonUtil;
import com.quavivel.usercenter.ui.wallet.view.activity.AccountFlowActivity;
import com.quavivel.usercenter.ui.wallet.view.activity.MyWalletActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** My orders: the tabs by state with their badges, cancel with a reason (a paid order refunded to the balance), confirm receipt, remind, delay receipt, buy again (goods off sale left out), an order's goods opening its own page. */
@RunWith(AppTestRunner.class)
public class MyOrdersTest {

    /**
     * signIn must come before myOrders, because opening the list starts the order requests.
     */
    private static MyOrdersActivity open(String tab) {
        signIn();
        return myOrders(tab);
    }

    /** The message of the stand-in's refusal, which the app shows in its hint dialog. */
    private static String refusal() {
        Dialog d = ShadowDialog.getLatestDialog();
        // Returns null while the latest dialog is something else or already closed, so waitUntil
        // keeps polling until the refusal's hint dialog shows.
        return d instanceof HintDialog && d.isShowing() ? ((TextView) d.findViewById(R.id.message)).getText().toString() : null;
    }

    @Test
    public void cancelledOrderShowsAsCancelledInTheNextList() {
        MyOrdersActivity a = open("1");
        RecyclerView toPay = rows(a, 1, 1);
        // The search button must be both reachable on screen and labelled 搜索.
        assertTrue(reachable(a.findViewById(R.id.im_search)) && "搜索".contentEquals(((TextView) a.findViewById(R.id.im_search)).getText()));
        // The badge on tab 1 counts its orders; 1 matches the single unpaid order seeded.
        waitUntil(() -> "1".contentEquals(((TextView) ((android.support.design.widget.TabLayout) a.findViewById(R.id.tabs))
                .getTabAt(1).getCustomView().findViewById(R.id.tv_num)).getText()));

        find(toPay, "取消订单").performClick();
        waitUntil(() -> cancelReasons() != null);
        Dialog reasons = cancelReasons();
        ListView list = reasons.findViewById(R.id.reason_list);
        // Picking the reason at position 0 submits the cancel.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        waitUntil(() -> "订单已取消".equals(ShadowToast.getTextOfLatestToast()));
        // After the cancel, tab 1 is fetched again with no rows.
        rows(a, 1, 0);

        // Moving the pager to item 0 shows the all-orders tab.
        a.<android.support.v4.view.ViewPager>findViewById(R.id.my_goods_viewpager).setCurrentItem(0);
        RecyclerView all = rows(a, 0, 5);
        // The cancelled order, now first in the all tab, carries state 400, and one of its rows
        // shows 已取消.
        assertEquals(400, ((MyOrderAdapter) all.getAdapter()).getData().get(0).getState());
        assertTrue(find(all, "已取消") != null);
    }

    /** An unpaid order that used a shop's coupon, cancelled, gives it back: 我的优惠券 lists it unused and the next order offers it. */
    @Test
    public void cancellingAnUnpaidOrderGivesItsCouponBack() {
        signIn();
        UserCouponTest.takeInShop5(); // 满99减10
        OrderCreateActivity create = confirm(2);
        offered(create).getChildAt(0).performClick();
        // The new order uses the coupon picked on the line above.
        assertEquals("¥132.20", ((TextView) create.findViewById(R.id.tvPayAmount)).getText().toString()); // 158, 9折, less 10
        create.findViewById(R.id.tvSubmit).performClick();
        waitUntil(() -> starting(CashierActivity.class));
        // The cashier is left without paying, so the new order stays unpaid.
        next();

        MyOrdersActivity a = myOrders("1");
        find(rows(a, 1, 2), "取消订单").performClick(); // the newest, first
        waitUntil(() -> cancelReasons() != null);
        ListView list = cancelReasons().findViewById(R.id.reason_list);
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        waitUntil(() -> "订单已取消".equals(ShadowToast.getTextOfLatestToast()));
        // Once the new order is cancelled, tab 1 holds only the seeded order again.
        assertEquals("GD202612010001", ((MyOrderAdapter) rows(a, 1, 1).getAdapter()).getData().get(0).getOrderNo());

        RouteUserUtils.INSTANCE.userCouponActivity().navigation();
        UserCouponActivity mine = Robolectric.buildActivity(UserCouponActivity.class, next()).setup().get();
        // The coupon is back in the first tab of my coupons.
        assertTrue(UserCouponTest.tab(mine, 0, "满99元可用").contains("满集服饰旗舰店"));
        // A second order confirmation offers the coupon again. shown joins the offered entries,
        // each ending in a bar.
        assertTrue(shown(offered(confirm(2))).contains("满99.0元减10.0元|"));
    }

    /** The paid 高山绿茶 cancelled is refunded at once: its ¥74.00 back on the balance with a 商品退款 row on top of the flow, and the refund tab lists it done. */
    @Test
    public void cancellingAPaidOrderRefundsItToTheBalance() {
        MyOrdersActivity a = open("2");
        find(rows(a, 2, 1), "取消订单").performClick();
        waitUntil(() -> cancelReasons() != null);
        ListView list = cancelReasons().findViewById(R.id.reason_list);
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        waitUntil(() -> "订单已取消".equals(ShadowToast.getTextOfLatestToast()));

        UserRouteUtils.INSTANCE.walletActivity(0).navigation();
        MyWalletActivity wallet = Robolectric.buildActivity(MyWalletActivity.class, next()).setup().get();
        // The balance is shown with a thousands separator, so the wait matches that exact text
        // once the refund is counted.
        waitUntil(() -> "1,362.50".contentEquals(((TextView) wallet.findViewById(R.id.tvAmount)).getText()));
        wallet.findViewById(R.id.tvFlowingWater).performClick();
        RecyclerView flow = Robolectric.buildActivity(AccountFlowActivity.class, next()).setup().get().findViewById(R.id.mRecyclerView);
        // Five flow entries exist once the refund is added; the newest is the first child.
        waitUntil(() -> flow.getAdapter().getItemCount() == 5);
        layout(flow);
        assertEquals("商品退款+74.00", text(flow.getChildAt(0), R.id.tv_title) + text(flow.getChildAt(0), R.id.tv_amount));

        RouteOrderUtils.INSTANCE.afterSaleListActivity().navigation();
        AfterSaleListActivity after = Robolectric.buildActivity(AfterSaleListActivity.class, next()).setup().get();
        // The fragments are built after setup, so both the fragment and its view are awaited
        // before searching in them.
        waitUntil(() -> after.getFragments().get(0) != null && after.getFragments().get(0).getView() != null);
        RecyclerView refunds = after.getFragments().get(0).getView().findViewById(R.id.mRcvAfterSale);
        waitUntil(() -> refunds.getAdapter().getItemCount() == 2); // the seed's refund done, then this one
        layout(refunds);
        // The second row is this order's refund, after the seeded one.
        assertEquals("退款成功", text(refunds.getChildAt(1), R.id.mTvTvAfterSaleTime));
    }

    @Test
    public void confirmReceiptLeadsToTransactionComplete() {
        MyOrdersActivity a = open("3");
        RecyclerView toReceive = rows(a, 3, 1);
        find(toReceive, "确认收货").performClick();
        // Confirming receipt asks first; mButton3View accepts.
        Dialog ask = ShadowDialog.getLatestDialog();
        ask.findViewById(R.id.mButton3View).performClick();
        waitUntil(() -> starting(TransactionCompleteActivity.class));
        // Pager item 4 is the tab the completed order moves to.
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
        // The cashier gets the order number with a P in front as queryNo, not the order number
        // itself.
        assertEquals("PGD202612010001", cashier.getStringExtra("queryNo"));
    }

    @Test
    public void cancelledOrderIsDeleted() {
        signIn();
        // The order is cancelled through the API before the list opens, so it shows already
        // cancelled as the first row of the all tab.
        BaseClient.INSTANCE.getApi(BuyerOrderApi.class).cancelOrder(new OrderCancelReq("5001", "GD202612010001", "我不想买了", "1", "goods", "1",
                CommonUtil.INSTANCE.getSessionId(), "App_Android", "1.0", "")).blockingFirst();
        MyOrdersActivity a = open("0");
        RecyclerView all = rows(a, 0, 5);
        View delete = all.getChildAt(0).findViewById(R.id.right_delete);
        assertEquals(View.VISIBLE, delete.getVisibility());
        // Only the cancelled row shows the delete button; the next row keeps it gone.
        assertEquals(View.GONE, all.getChildAt(1).findViewById(R.id.right_delete).getVisibility());
        delete.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.mButton3View).performClick();
        // The adapter drops from five orders to four once the delete is confirmed.
        waitUntil(() -> ((MyOrderAdapter) all.getAdapter()).getData().size() == 4);
        // The server's list also holds four orders, proving the delete was stored and not only
        // drawn.
        assertEquals(4, BaseClient.INSTANCE.getApi(BuyerCardOrderApi.class).getOrderList(0, 1, 15, 0, 0, "", "", "",
                CommonUtil.INSTANCE.getSessionId(), "App_Android", "1.0", "").blockingFirst().getData().getOrderList().size());
    }

    /** The goods of an order opens its own goods page: the 高山绿茶 of the order to ship, with its picture and price. */
    @Test
    public void theGoodsOfAnOrderOpensItsPage() {
        MyOrdersActivity a = open("2");
        // The children area of the first row opens the order's detail rather than the goods page.
        rows(a, 2, 1).getChildAt(0).findViewById(R.id.children).performClick();
        OrderDetailActivity order = Robolectric.buildActivity(OrderDetailActivity.class, next()).setup().get();
        RecyclerView goods = order.findViewById(R.id.mRecyclerView);
        waitUntil(() -> shown(goods).contains("高山绿茶 250g|"));
        ((View) find(goods, "高山绿茶 250g").getParent()).performClick();
        NewGoodsDetailActivity page = Robolectric.buildActivity(NewGoodsDetailActivity.class, next()).setup().get();
        // getFragmetnDatas stays null until the goods page has loaded.
        waitUntil(() -> page.getFragmetnDatas() != null);
        assertEquals("高山绿茶 250g|http://img.mallhub.example/goods/tea.jpg|66.0", page.getFragmetnDatas().getTitle() + "|"
                + page.getFragmetnDatas().getLogImg() + "|" + page.getFragmetnDatas().getSellPrice());
    }

    @Test
    public void remindIsKeptAndAskedOnlyOnce() {
        MyOrdersActivity a = open("2");
        find(rows(a, 2, 1), "提醒发货").performClick();
        // The first reminder sets the order's reminder field to 1 on the server.
        waitUntil(() -> "1".equals(BaseClient.INSTANCE.getApi(BuyerOrderApi.class).orderDetail("GD202612020002", "5002", "goods",
                CommonUtil.INSTANCE.getSessionId(), "App_Android", "1.0", "").blockingFirst().getData().getReminder()));
        find(rows(a, 2, 1), "提醒发货").performClick();
        // A second press is refused by the server, and the message appears in the hint dialog.
        waitUntil(() -> "您已提醒过卖家，请耐心等待".equals(refusal()));
    }

    @Test
    public void receiptIsDelayedOnlyOnce() {
        MyOrdersActivity a = open("3");
        find(rows(a, 3, 1), "延长收货").performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        // The ask dialog already warns that a delay can be asked only once per order.
        assertEquals("每笔订单只能申请一次延迟收货哦", ((TextView) ask.findViewById(R.id.mMessageView)).getText().toString());
        ask.findViewById(R.id.mButton3View).performClick();
        waitUntil(() -> "延迟收货成功".equals(ShadowToast.getTextOfLatestToast()));
        find(rows(a, 3, 1), "延长收货").performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.mButton3View).performClick();
        // The second delay, confirmed the same way, is refused through the hint dialog.
        waitUntil(() -> "每笔订单只能申请一次延迟收货".equals(refusal()));
    }

    @Test
    public void buyAgainOpensCreateOrderWithTheOrdersGoods() {
        signIn();
        // Receipt of order 5003 is confirmed through the API first, so tab 4 has it with a 再次购买
        // button.
        BaseClient.INSTANCE.getApi(BuyerOrderApi.class).confirmReceivingGoods(new OrderConfirmReceivingGoodsReq(
                "5003", "1", CommonUtil.INSTANCE.getSessionId(), "App_Android", "1.0", "", "goods", new ArrayList<>())).blockingFirst();
        MyOrdersActivity a = open("4");
        find(rows(a, 4, 1), "再次购买").performClick();
        waitUntil(() -> starting(OrderCreateActivity.class));
        Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        MyGoodsOrderData data = (MyGoodsOrderData) i.getSerializableExtra("data");
        // The data extra carries the order's seller and goods for the create screen.
        assertEquals(301, data.getSellerID());
        assertEquals(1903, data.getOrderGoodsList().get(0).getArticle_Id());
        OrderCreateActivity create = Robolectric.buildActivity(OrderCreateActivity.class, i).setup().get();
        // 59.90 of goods under the free-shipping line, with the freight of 8
        waitUntil(() -> "¥67.90".contentEquals(((TextView) create.findViewById(R.id.tvPayAmount)).getText()));
    }

    @Test
    public void buyAgainListsTheGoodsOffSaleAndOrdersTheRest() {
        // the other seed account's received order holds goods no longer sold
        signIn("friend");
        find(rows(myOrders("4"), 4, 1), "再次购买").performClick();
        // The off-sale dialog is recognised by its goods list view, not by being the latest dialog
        // alone.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.recl_view) != null);
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("以下商品不能再次购买，是否继续购买其他商品？", ((TextView) ask.findViewById(R.id.tv_title)).getText().toString());
        // Only the off-sale goods are listed, each field followed by a bar.
        assertEquals("竹纤维浴巾|米白|商品已下架|", shown(ask.findViewById(R.id.recl_view)));
        ask.findViewById(R.id.tv_commit).performClick();
        // Committing closes the dialog and starts the create screen.
        assertFalse(ask.isShowing());
        Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(OrderCreateActivity.class.getName(), i.getComponent().getClassName());
        List<OrderGoodsList> goods = ((MyGoodsOrderData) i.getSerializableExtra("data")).getOrderGoodsList();
        // The goods off sale are dropped, so only the goods still sold go on to the new order.
        assertEquals(1, goods.size());
        assertEquals(1903, goods.get(0).getArticle_Id());
    }

    /** Keeps the search filters my orders passes on. */
    public static class Filters {
        /**
         * Stays null until a Bundle is posted while this object is registered.
         */
        Bundle got;

        @Subscribe
        public void on(Bundle filters) {
            got = filters;
        }
    }

    /** A search answered back on the 待收货 tab (3) filters that tab's status, 300. */
    @Test
    public void aSearchBackOnTheToReceiveTabFiltersItsStatus() {
        MyOrdersActivity a = open("3");
        Filters filters = new Filters();
        // Registration must wrap receiveResult, because the screen posts its filters while the
        // result is delivered. Without it, got stays null and the last line throws.
        EventBus.getDefault().register(filters);
        Intent search = new Intent(a, com.alnorex.manji.logic.order.search.ActivityAllOrderSearch.class);
        a.startActivityForResult(search, 101);
        // The search screen answers with keyword, time and type 3, the index of the 待收货 tab the
        // list is showing.
        shadowOf(a).receiveResult(search, Activity.RESULT_OK, new Intent().putExtra("search", "毛巾").putExtra("searchTime", "").putExtra("type", "3"));
        EventBus.getDefault().unregister(filters);
        assertEquals("300", filters.got.getString("type"));
    }
}
