package com.alnorex.manji.logic.main.shopcart;

import static com.alnorex.manji.Jobs.next;
import static com.alnorex.manji.Jobs.shown;
import static com.alnorex.manji.Jobs.signIn;
import static com.alnorex.manji.Jobs.tap;
import static com.alnorex.manji.Jobs.texts;
import static com.alnorex.manji.Jobs.waitUntil;
import static com.alnorex.manji.logic.order.OrderViews.offered;
import static com.alnorex.manji.logic.order.OrderViews.starting;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alnorex.manji.AppTestRunner;
import com.alnorex.manji.R;
import com.alnorex.manji.api.commodities.shoppingCart.AddCartParameter;
import com.alnorex.manji.api.commodities.shoppingCart.ShoppingCartApi;
import com.alnorex.manji.event.CartNumModifyEvent;
import com.alnorex.manji.logic.main.shopcart.api.ShopCartApi;
import com.alnorex.manji.logic.main.shopcart.entity.GoodsCarGoods;
import com.alnorex.manji.logic.main.shopcart.entity.ShopCareData;
import com.alnorex.manji.logic.order.create.OrderCreateActivity;
import com.alnorex.manji.logic.pay.CashierActivity;
import com.alnorex.manji.logic.pay.activity.GoodsTransactionDetailsActivity;
import com.alnorex.manji.logic.product.activity.NewGoodsDetailActivity;
import com.alnorex.manji.logic.user.activity.UserLoginActivity;
import com.alnorex.manji.ui.consumptiontickets.UserCouponActivity;
import com.alnorex.manji.ui.consumptiontickets.UserCouponTest;
import com.alnorex.manji.ui.goods.ShopHomeActivity;
import com.alnorex.manji.ui.main.MainActivity;
import com.alnorex.manji.ui.shopcare.NewShoppingCartActivity;
import com.kotlin.base.data.net.BaseClient;
import com.kotlin.base.data.protocol.response.goods.SelectedGoods;
import com.kotlin.base.data.protocol.response.home.shopcart.DeleteShopCartBody;
import com.kotlin.base.router.RouteShoppingCartUtils;
import com.kotlin.base.router.RouteUserUtils;
import com.kotlin.base.utils.CommonUtil;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import stubs.server.StubServer;

/** Shop cart (in NewShoppingCartActivity, and the launcher's cart tab): selection, quantities, delete and favourites, totals, logged out, checkout to the cashier; its shops and goods open their pages. */
@RunWith(AppTestRunner.class)
public class ShopCartTest {

    private ActivityController<NewShoppingCartActivity> screen;
    private NewShoppingCartActivity activity;
    private NewShopCartFragment cart;

    /** Opens the cart as the app does, and waits for `shops` shops. */
    private void open(int shops) {
        RouteShoppingCartUtils.INSTANCE.shoppingCartActivity().navigation();
        Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        screen = Robolectric.buildActivity(NewShoppingCartActivity.class, i).setup();
        activity = screen.get();
        cart = (NewShopCartFragment) activity.getSupportFragmentManager().findFragmentById(R.id.llShopCartContainer);
        if (shops > 0) waitUntil(() -> cart.getShopCartAdapters().getData().size() == shops);
    }

    /** The view `id` of goods row `row` in shop `shop`, laid out so that it takes clicks. */
    private View goodsView(int shop, int row, int id) {
        RecyclerView list = cart.getView().findViewById(R.id.lv_list_all);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        RecyclerView rows = list.findViewHolderForAdapterPosition(shop).itemView.findViewById(R.id.recycler_view);
        return rows.findViewHolderForAdapterPosition(row).itemView.findViewById(id);
    }

    /** Types the quantity in the dialog that the row's count opens, and answers the hint shown after it. */
    private static String typed(View count, String quantity) {
        count.performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.tv_select_sum)).setText(quantity);
        d.findViewById(R.id.tv_sure).performClick();
        waitUntil(() -> ShadowDialog.getLatestDialog() != d);
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.message)).getText().toString();
    }

    private GoodsCarGoods goods(int shop, int row) {
        return cart.getShopCartAdapters().getData().get(shop).getGoodsCarGoodsList().get(row);
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void selectAllShowsTheTotalsAfterTheTiersAndChecksOut() {
        StubServer.reset();
        signIn();
        open(3);
        activity.findViewById(R.id.cb_all).performClick();
        // shop 5: 2 x 79 = 158, 9折 at 150: 142.20; shop 6, at the special prices: 39 + the discount goods 2 x 12.90 and 1 x 20 over its limit = 84.80
        assertEquals("结算(6)", text(R.id.bt_jiesuan));
        assertEquals("¥227.00", text(R.id.tv_sumprice));
        assertEquals("总价:257.00  折扣减:30.00", text(R.id.total_tv));

        activity.findViewById(R.id.bt_jiesuan).performClick();
        Intent order = shadowOf(activity).getNextStartedActivity();
        assertEquals(OrderCreateActivity.class.getName(), order.getComponent().getClassName());
        // the failed shop's goods stay out of the order
        assertEquals(2, ((SelectedGoods) order.getSerializableExtra("da")).getInfo().size());
        assertEquals(3, ((DeleteShopCartBody) order.getSerializableExtra("cartBody")).getList().size());
        assertEquals(1, order.getIntExtra("isCart", 0));
        // the order charges what the cart shows: 142.20, and 84.80 with the freight of 8 below 99
        OrderCreateActivity create = Robolectric.buildActivity(OrderCreateActivity.class, order).setup().get();
        waitUntil(() -> "¥235.00".contentEquals(((TextView) create.findViewById(R.id.tvPayAmount)).getText()));
    }

    /** A goods added, two rows ticked, 结算 opened and left: the cart loads again with those two ticked only (no row takes a ticked shop's id). */
    @Test
    public void theTickedRowsStayAsChosenAfterTheOrderIsLeft() {
        StubServer.reset();
        signIn();
        BaseClient.INSTANCE.getApi(ShoppingCartApi.class).goodsCartAdd(new AddCartParameter(CommonUtil.INSTANCE.getSessionId(), 2001, 60011, 1)).blockingFirst();
        open(4);
        goodsView(0, 0, R.id.ivSelect).performClick(); // 纯棉圆领T恤, the whole of shop 5
        goodsView(1, 1, R.id.ivSelect).performClick(); // 帆布收纳袋
        assertEquals("结算(5)", text(R.id.bt_jiesuan));
        activity.findViewById(R.id.bt_jiesuan).performClick();
        assertEquals(OrderCreateActivity.class.getName(), next().getComponent().getClassName());
        Object liked = cart.getYouLikeAdapter().getData();
        screen.pause().stop().restart().start().resume();
        waitUntil(() -> cart.getYouLikeAdapter().getData() != liked); // the cart has loaded again
        assertEquals("结算(5)", text(R.id.bt_jiesuan));
        assertEquals("¥188.00", text(R.id.tv_sumprice));
        assertEquals("澳洲绵羊油面霜", goods(3, 0).getTitle());
        assertEquals(0, goods(3, 0).isSelected());
    }

    /** The newest row ticked alone and deleted (long press), then a goods added elsewhere: back in the cart, the new row comes unticked (it takes no removed row's id). */
    @Test
    public void aRowAddedAfterATickedRowIsDeletedComesUnticked() {
        StubServer.reset();
        signIn();
        ShoppingCartApi api = BaseClient.INSTANCE.getApi(ShoppingCartApi.class);
        api.goodsCartAdd(new AddCartParameter(CommonUtil.INSTANCE.getSessionId(), 2001, 60011, 1)).blockingFirst();
        open(4);
        goodsView(3, 0, R.id.ivSelect).performClick(); // 澳洲绵羊油面霜
        assertEquals("结算(1)", text(R.id.bt_jiesuan));
        RecyclerView rows = ((RecyclerView) activity.findViewById(R.id.lv_list_all)).findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.recycler_view);
        rows.findViewHolderForAdapterPosition(0).itemView.performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.mButton3View).performClick();
        waitUntil(() -> cart.getShopCartAdapters().getData().size() == 3);
        api.goodsCartAdd(new AddCartParameter(CommonUtil.INSTANCE.getSessionId(), 2005, 60051, 1)).blockingFirst();
        screen.pause().stop().restart().start().resume(); // back from the goods page
        waitUntil(() -> cart.getShopCartAdapters().getData().size() == 4);
        assertEquals("韩国海苔", goods(3, 0).getTitle());
        assertEquals("结算(0)", text(R.id.bt_jiesuan));
        assertEquals("¥0.00", text(R.id.tv_sumprice));
    }

    @Test
    public void rowsOfTwoShopsCheckedOutOpenOneCashierWithBothOrdersAmountAndPayWays() {
        StubServer.reset();
        signIn();
        open(3);
        goodsView(0, 0, R.id.ivSelect).performClick();
        goodsView(1, 0, R.id.ivSelect).performClick();
        activity.findViewById(R.id.bt_jiesuan).performClick();
        OrderCreateActivity create = Robolectric.buildActivity(OrderCreateActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        TextView pay = create.findViewById(R.id.tvPayAmount);
        waitUntil(() -> pay.getText().length() > 0);
        String amount = pay.getText().toString().replace("¥", "");
        create.findViewById(R.id.tvSubmit).performClick();
        waitUntil(() -> starting(CashierActivity.class));
        CashierActivity cashier = Robolectric.buildActivity(CashierActivity.class, next()).setup().get();
        waitUntil(() -> ((TextView) cashier.findViewById(R.id.tv_order_money)).getText().length() > 0);
        assertTrue(((TextView) cashier.findViewById(R.id.tv_order_money)).getText().toString().contains(amount));
        String ways = shown(cashier.findViewById(R.id.mRecyclerView));
        assertTrue(ways, ways.contains("微信支付|") && ways.contains("支付宝支付|"));
    }

    @Test
    public void theCartTabTakesFiveChangesInARowAndSaysWhyItRefusesOne() {
        StubServer.reset();
        signIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        EventBus.getDefault().post(3);
        ShadowLooper.idleMainLooper();
        for (Fragment f : main.getSupportFragmentManager().getFragments())
            if (f instanceof NewShopCartFragment) cart = (NewShopCartFragment) f;
        waitUntil(() -> cart.getShopCartAdapters().getData().size() == 3);
        View page = cart.getView();
        for (int k = 0; k < 5; k++) {
            int want = k % 2 == 0 ? 3 : 2;
            goodsView(0, 0, k % 2 == 0 ? R.id.ivAdd : R.id.ivReduce).performClick();
            waitUntil(() -> goods(0, 0).getQuantity() == want);
        }
        // the page kept its view and rows
        assertSame(page, cart.getView());
        assertEquals(3, goods(0, 0).getQuantity());

        // a change made by another screen: the tab loads the cart again
        BaseClient.INSTANCE.getApi(ShopCartApi.class).editShoppingCart(goods(0, 0).getId(), goods(0, 0).getGoodsID(), 4, "goods", CommonUtil.INSTANCE.getSessionId()).blockingFirst();
        EventBus.getDefault().post(new CartNumModifyEvent(true, false));
        waitUntil(() -> goods(0, 0).getQuantity() == 4);

        // more than the stock (50) of 帆布收纳袋: the tab says why, as 我的 › 购物车 does
        assertEquals("库存不足", typed(goodsView(1, 1, R.id.etSelectSum), "60"));
        assertEquals(3, goods(1, 1).getQuantity());
    }

    /** From the launcher's cart tab, a row's spec (白色 M) is changed in its sheet to 白色 L. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // drawn, as the sheet's scroll settles
    public void aRowsSpecIsChangedInItsSheet() {
        StubServer.reset();
        signIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View screen = main.getWindow().getDecorView();
        tap(screen, main.findViewById(R.id.main_tab_cart));
        for (Fragment f : main.getSupportFragmentManager().getFragments())
            if (f instanceof NewShopCartFragment) cart = (NewShopCartFragment) f;
        waitUntil(() -> cart.getShopCartAdapters().getData().size() == 3);
        RecyclerView rows = ((RecyclerView) cart.getView().findViewById(R.id.lv_list_all)).getChildAt(0).findViewById(R.id.recycler_view);
        tap(screen, rows.getChildAt(0).findViewById(R.id.tvRule));
        // the sheet opens once the goods' specs have come
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.bt_sure).getHeight() > 0);
        com.alnorex.manji.logic.product.GoodsDetailTest.sizeLAndSure(ShadowDialog.getLatestDialog());
        waitUntil(() -> goods(0, 0).getGoodsID() == 50012L);
    }

    @Test
    public void selectionOfARowAndOfAShop() {
        StubServer.reset();
        signIn();
        open(3);
        goodsView(1, 0, R.id.ivSelect).performClick();
        assertEquals("结算(1)", text(R.id.bt_jiesuan));
        assertEquals("¥39.00", text(R.id.tv_sumprice)); // 不锈钢保温杯 at its special price
        assertEquals(View.GONE, activity.findViewById(R.id.total_tv).getVisibility());

        RecyclerView list = activity.findViewById(R.id.lv_list_all);
        // the tiers' words show in the row of the shop that has them only
        assertTrue(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_express_fee).isShown());
        assertFalse(list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_express_fee).isShown());
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.cb_all).performClick();
        assertEquals("结算(3)", text(R.id.bt_jiesuan));
        assertEquals("¥181.20", text(R.id.tv_sumprice));
        // deselecting the row again
        goodsView(1, 0, R.id.ivSelect).performClick();
        assertEquals("结算(2)", text(R.id.bt_jiesuan));

        // the shop's coupons, in their sheet; one taken shows taken once the cart has loaded again
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.collar_coupons_text).performClick();
        RecyclerView coupons = ShadowDialog.getLatestDialog().findViewById(R.id.recl_view);
        assertTrue(shown(coupons).contains("满100减10|"));
        ShopCareData taking = cart.getShopCartAdapters().getData().get(0);
        coupons.getChildAt(0).performClick();
        waitUntil(() -> cart.getShopCartAdapters().getData().get(0) != taking
                && cart.getShopCartAdapters().getData().get(0).getCoupons().get(0).isGet() == 1);
        shown(list);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.collar_coupons_text).performClick();
        RecyclerView again = ShadowDialog.getLatestDialog().findViewById(R.id.recl_view);
        shown(again);
        assertEquals(0xff999999, ((TextView) again.getChildAt(0).findViewById(R.id.tv_rule)).getCurrentTextColor());
    }

    /** A coupon taken in the cart is offered on its shop's order; chosen, it takes its 10 off what the cashier asks, 支付成功 says what the order saved, and 我的优惠券 lists it used, valid as the cart showed it. */
    @Test
    public void aCouponTakenInTheCartTakesItsAmountOffTheShopsOrder() {
        StubServer.reset();
        signIn();
        open(3);
        RecyclerView list = activity.findViewById(R.id.lv_list_all);
        shown(list);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.collar_coupons_text).performClick();
        ShopCareData taking = cart.getShopCartAdapters().getData().get(0);
        RecyclerView coupons = ShadowDialog.getLatestDialog().findViewById(R.id.recl_view);
        assertTrue(shown(coupons).startsWith("满100减10|"));
        String until = ((TextView) coupons.getChildAt(0).findViewById(R.id.tv_time)).getText().toString();
        coupons.getChildAt(0).performClick();
        waitUntil(() -> cart.getShopCartAdapters().getData().get(0) != taking);
        shown(list);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.cb_all).performClick();
        activity.findViewById(R.id.bt_jiesuan).performClick();
        OrderCreateActivity create = Robolectric.buildActivity(OrderCreateActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        TextView pay = create.findViewById(R.id.tvPayAmount);
        waitUntil(() -> "¥142.20".contentEquals(pay.getText())); // 2 x 79 = 158, 9折 at 150
        RecyclerView offered = offered(create);
        assertTrue(shown(offered), shown(offered).contains("满100.0元减10.0元|"));
        offered.getChildAt(0).performClick();
        assertEquals("¥132.20", pay.getText().toString());

        create.findViewById(R.id.tvSubmit).performClick();
        waitUntil(() -> starting(CashierActivity.class));
        CashierActivity cashier = Robolectric.buildActivity(CashierActivity.class, next()).setup().get();
        waitUntil(() -> ((TextView) cashier.findViewById(R.id.tv_order_money)).getText().toString().contains("132.20"));
        // paid from the balance, 支付成功 says what the 9折 and the coupon took off the 158
        cashier.findViewById(R.id.tv_pay_sure).performClick();
        ViewGroup keys = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.ll_keyboard);
        for (int k = 0; k < 6; k++) ((ViewGroup) keys.getChildAt(0)).getChildAt(0).performClick();
        waitUntil(() -> starting(GoodsTransactionDetailsActivity.class));
        GoodsTransactionDetailsActivity paid = Robolectric.buildActivity(GoodsTransactionDetailsActivity.class, next()).setup().get();
        waitUntil(() -> texts(paid.getWindow().getDecorView()).contains("支付成功|"));
        assertTrue(texts(paid.getWindow().getDecorView()).contains("本次优惠¥25.80|"));
        RouteUserUtils.INSTANCE.userCouponActivity().navigation();
        UserCouponActivity mine = Robolectric.buildActivity(UserCouponActivity.class, next()).setup().get();
        // valid until the day the cart's sheet showed
        String used = UserCouponTest.tab(mine, 1, "满100元可用");
        assertTrue(used, used.contains("满集服饰旗舰店") && used.contains("-" + until.replace('-', '.') + "|"));
    }

    @Test
    public void quantityChangesWithinItsLimitsAndTheTierFollows() {
        StubServer.reset();
        signIn();
        open(3);
        activity.findViewById(R.id.cb_all).performClick();
        goodsView(0, 0, R.id.ivAdd).performClick();
        waitUntil(() -> goods(0, 0).getQuantity() == 3);
        goodsView(0, 0, R.id.ivAdd).performClick();
        waitUntil(() -> goods(0, 0).getQuantity() == 4);
        // 4 x 79 = 316 reaches the 8折 tier: 252.80, plus shop 6's 84.80
        assertEquals("¥337.60", text(R.id.tv_sumprice));
        assertEquals("结算(8)", text(R.id.bt_jiesuan));

        // one is the least: the minus button sends nothing at 1
        goodsView(1, 0, R.id.ivReduce).performClick();
        // more than the stock: the stand-in refuses
        assertEquals("库存不足", typed(goodsView(1, 0, R.id.etSelectSum), "21"));
        assertEquals(1, goods(1, 0).getQuantity());

        // the discount goods over its limit: the rest at the original price
        goodsView(1, 1, R.id.ivAdd).performClick();
        waitUntil(() -> goods(1, 1).getQuantity() == 4);
        assertEquals("此折扣商品限购2件，超过部分按原价计算", ShadowToast.getTextOfLatestToast());
        assertEquals("¥357.60", text(R.id.tv_sumprice));

        // the stand-in kept the change: a new cart shows it
        open(3);
        assertEquals(4, goods(0, 0).getQuantity());
    }

    @Test
    public void deleteAndMoveToFavourites() {
        StubServer.reset();
        signIn();
        open(3);
        activity.findViewById(R.id.edit_txt).performClick();
        goodsView(1, 1, R.id.ivSelect).performClick();
        activity.findViewById(R.id.bt_move).performClick();
        waitUntil(() -> "已移入收藏夹".equals(ShadowToast.getTextOfLatestToast()));
        com.alnorex.manji.logic.product.GoodsDetailTest.favouriteShown("日本抹茶饼干"); // 我的收藏 reads what was moved

        activity.findViewById(R.id.bt_delect).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.mButton3View).performClick();
        waitUntil(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        waitUntil(() -> cart.getShopCartAdapters().getData().size() == 3
                && cart.getShopCartAdapters().getData().get(1).getGoodsCarGoodsList().size() == 1);
        assertEquals(60031L, goods(1, 0).getGoodsID());
    }

    @Test
    public void aShopAndAGoodsOfTheCartOpenTheirPages() {
        StubServer.reset();
        signIn();
        open(3);
        goodsView(1, 0, R.id.ivSelect); // laid out, so that the rows take clicks
        RecyclerView list = activity.findViewById(R.id.lv_list_all);
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.ll_shop).performClick();
        ShopHomeActivity shop = Robolectric.buildActivity(ShopHomeActivity.class, next()).setup().get();
        waitUntil(() -> "满集家居馆".equals(((TextView) shop.findViewById(R.id.shop_home_name)).getText().toString()));

        RecyclerView rows = list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.recycler_view);
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        NewGoodsDetailActivity goods = Robolectric.buildActivity(NewGoodsDetailActivity.class, next()).setup().get();
        waitUntil(() -> goods.getFragmetnDatas() != null);
        assertEquals("不锈钢保温杯", goods.getFragmetnDatas().getTitle());
    }

    @Test
    public void loggedOutShowsLogInAndRecommendations() {
        StubServer.reset();
        open(0);
        waitUntil(() -> cart.getYouLikeAdapter().getData().size() == 4);
        assertEquals(39.0, cart.getYouLikeAdapter().getData().get(1).getPrice(), 0); // 不锈钢保温杯 at its 特价优选 price
        assertEquals(0, cart.getShopCartAdapters().getData().size());
        RecyclerView list = activity.findViewById(R.id.lv_list_all);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        assertEquals(5, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.llLogin).getVisibility());
        activity.findViewById(R.id.tvLogin).performClick();
        Intent login = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(UserLoginActivity.class.getName(), login.getComponent().getClassName());
    }
}
