/*
 * Tests the order confirmation screen, which is opened directly with the extras a buy-now sends,
 * and one case goes through the goods page instead. The tests check the address and freight it
 * picks, the shop's discounts, the stock limit, the real-name prompt, the invoice form and gift
 * cards. Submitting starts the cashier, and each order is then checked on the server through the
 * unpaid order list, whose first entry is taken to be the order just made. Every test signs in
 * before building the screen, because the API calls use the session.
 */
package com.alnorex.manji.logic.order.create;

import static com.alnorex.manji.Jobs.next;
import static com.alnorex.manji.Jobs.shown;
import static com.alnorex.manji.Jobs.signIn;
import static com.alnorex.manji.Jobs.tap;
import static com.alnorex.manji.Jobs.waitUntil;
import static com.alnorex.manji.logic.order.OrderViews.layout;
import static com.alnorex.manji.logic.order.OrderViews.starting;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alnorex.manji.AppTestRunner;
import com.alnorex.manji.R;
import com.alnorex.manji.logic.order.api.buyercardorder.BuyerCardOrderApi;
import com.alnorex.manji.logic.order.api.buyerorder.BuyerOrderApi;
import com.alnorex.manji.logic.order.api.req.OderMoneyChangeReq;
import com.alnorex.manji.logic.order.entity.OderMoneyChangeResultDto;
import com.alnorex.manji.logic.pay.CashierActivity;
import com.alnorex.manji.logic.product.activity.NewGoodsDetailActivity;
import com.alnorex.manji.views.ChildClickableLinearLayout;
import com.kotlin.base.data.net.BaseClient;
import com.kotlin.base.data.protocol.response.order.MyGoodsOrderData;
import com.kotlin.base.data.protocol.response.order.OrderDetailResultDto;
import com.kotlin.base.data.protocol.response.order.OrderGoodsList;
import com.kotlin.base.router.RouteGoodsUtils;
import com.kotlin.base.utils.CommonUtil;
import com.quavivel.usercenter.UserCenterApi;
import com.quavivel.usercenter.ui.datum.data.UserAddressModelQueryDto;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Create order: the goods bought now are confirmed with the address and amounts, then ordered and paid at the cashier; the real-name and pay-password checks. */
@RunWith(AppTestRunner.class)
public class OrderCreateTest {

    /** The extras buy now in the goods detail starts this screen with. */
    private static OrderCreateActivity buyNow(int quantity) {
        // Article 1001 is the T-shirt priced 79 used by most tests.
        return buyNow(1001, quantity);
    }

    /**
     * Builds the Intent by hand, with one goods line whose order goods id is the article id, plus
     * the seller and fixed goods id. The activity is then built directly, without a router call.
     */
    private static OrderCreateActivity buyNow(long articleId, int quantity) {
        OrderGoodsList goods = new OrderGoodsList();
        goods.setOrderGoodsId(articleId);
        goods.setGoodsId(50011);
        goods.setQuantity(quantity);
        MyGoodsOrderData info = new MyGoodsOrderData();
        info.setSellerID(5);
        List<OrderGoodsList> list = new ArrayList<>();
        list.add(goods);
        info.setOrderGoodsList(list);
        Intent i = new Intent(RuntimeEnvironment.getApplication(), OrderCreateActivity.class)
                .putExtra("data", info).putExtra("isCart", 0).putExtra("addrId", 0).putExtra("isShoppingCartFrom", true);
        return Robolectric.buildActivity(OrderCreateActivity.class, i).setup().get();
    }

    private static String text(OrderCreateActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void buyNowMakesAnUnpaidOrderAndOpensTheCashier() {
        signIn();
        OrderCreateActivity a = buyNow(1);
        // 87 is the shirt's 79 plus the freight to the default address, and 12 to Sichuan makes it
        // 91 in the address test.
        waitUntil(() -> text(a, R.id.tvPayAmount).contains("87"));
        assertEquals("张三", text(a, R.id.tvName));
        // 79 is under the shop's coupon (满99): no 选择优惠 band
        RecyclerView shops = a.findViewById(R.id.mRcvOrderCreate);
        layout(shops);
        // The goods row sits at adapter position 1. Its offers band is gone because 79 is under
        // the coupon's threshold of 99.
        assertEquals(View.GONE, shops.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.rl_offers).getVisibility());
        // the quantity's −, number and + stand side by side
        View row = shops.findViewHolderForAdapterPosition(1).itemView;
        // Each right edge is at or left of the next view's left edge, so minus, number and plus
        // run left to right without overlapping.
        assertTrue(row.findViewById(R.id.bt_reduce).getRight() <= row.findViewById(R.id.tv_shopnum).getLeft() && row.findViewById(R.id.tv_shopnum).getRight() <= row.findViewById(R.id.bt_add).getLeft());
        a.findViewById(R.id.tvSubmit).performClick();
        waitUntil(() -> starting(CashierActivity.class));
        List<OrderDetailResultDto> unpaid = BaseClient.INSTANCE.getApi(BuyerCardOrderApi.class)
                .getOrderList(0, 1, 15, 100, 0, "", "", "", CommonUtil.INSTANCE.getSessionId(), "App_Android", "1.0", "").blockingFirst().getData().getOrderList();
        assertEquals("纯棉圆领T恤", unpaid.get(0).getGoods().get(0).getTitle());
        // The server's pay money for the new order is the same 87 the screen showed. The delta
        // allows for double rounding.
        assertEquals(87.0, unpaid.get(0).getPayment().getPayMoney(), 0.001);
    }

    /** The shop's discount tier met takes its share off, as the cart shows it: 2 x 79 = 158, 9折 from 150, free from 99. */
    @Test
    public void theShopsDiscountTierPricesTheOrder() {
        signIn();
        OrderCreateActivity a = buyNow(2);
        // 2 × 79 = 158, which reaches the 150 tier: 158 × 0.9 = 142.2. 158 is also over 99, so the
        // freight is free and the total is 142.2.
        waitUntil(() -> text(a, R.id.tvPayAmount).contains("142.2"));
        View shop = a.findViewById(R.id.mRcvOrderCreate);
        layout(shop);
        // Passing the shown text as the message prints what the shop row actually displays if the
        // tier text is missing.
        assertTrue(shown(shop), shown(shop).contains("已满150.0元享9.0折"));
        // the order keeps the discount as the shop's: its amount is not taken for one the shop changed
        a.findViewById(R.id.tvSubmit).performClick();
        waitUntil(() -> starting(CashierActivity.class));
        OrderDetailResultDto unpaid = BaseClient.INSTANCE.getApi(BuyerCardOrderApi.class)
                .getOrderList(0, 1, 15, 100, 0, "", "", "", CommonUtil.INSTANCE.getSessionId(), "App_Android", "1.0", "").blockingFirst().getData().getOrderList().get(0);
        OderMoneyChangeResultDto change = BaseClient.INSTANCE.getApi(BuyerOrderApi.class)
                .orderMoneyIsChange(new OderMoneyChangeReq(String.valueOf(unpaid.getOrderId()), CommonUtil.INSTANCE.getSessionId(), "App_Android", "1.0", "")).blockingFirst().getData();
        // The server reports no change for the new order, and the amount it keeps is the 142.2 the
        // screen showed.
        assertEquals(0, change.isChange());
        assertEquals(142.2, change.getOrderMoney(), 0.001);
    }

    @Test
    public void confirmRefusesMoreThanTheStockAndSubmitNeedsAnAddress() {
        signIn();
        // Asks for 31 shirts, more than the stock, and the screen answers with an alert naming the
        // goods.
        buyNow(31);
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("纯棉圆领T恤 库存不足", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        // Deleting address "1" removes the user's address, so the next order page has none to use.
        BaseClient.INSTANCE.getApi(UserCenterApi.class).userAddressDelete(CommonUtil.INSTANCE.getSessionId(), "1").blockingFirst();
        OrderCreateActivity a = buyNow(1);
        waitUntil(() -> text(a, R.id.tvPayAmount).contains("87"));
        // With no address, the add-address band shows and submit is refused with a toast.
        assertEquals(View.VISIBLE, a.findViewById(R.id.rlAddAddress).getVisibility());
        a.findViewById(R.id.tvSubmit).performClick();
        assertEquals("请选择收货地址", ShadowToast.getTextOfLatestToast());
    }

    /** A new default address saved with its area as the app sends it (the picker's names) is the one bought to, at that area's freight: 12 to 四川, outside 广东. */
    @Test
    public void anAddressSavedInSichuanPaysSichuansFreight() {
        // `signIn()` returns the session, which the address API takes directly.
        String session = signIn();
        UserCenterApi api = BaseClient.INSTANCE.getApi(UserCenterApi.class);
        api.userAddressEdit(new UserAddressModelQueryDto("李四", "春熙路1号", "四川省,成都市,锦江区", 0, 1, "13900000000", "610021", session)).blockingFirst();
        OrderCreateActivity a = buyNow(1);
        // Compares the whole text, not just part of it: 79 plus Sichuan's freight of 12 gives
        // ¥91.00.
        waitUntil(() -> text(a, R.id.tvPayAmount).equals("¥91.00")); // 79 and the freight
        assertEquals("李四", text(a, R.id.tvName));
    }

    /** A user whose only address isn't the default: the goods page's 送至 names it at its freight, and buying now goes there at the same. */
    @Test
    public void withoutADefaultTheGoodsPageAndTheOrderTakeTheSameAddress() {
        String session = signIn();
        UserCenterApi api = BaseClient.INSTANCE.getApi(UserCenterApi.class);
        // Deletes the address the user had before, so the only one left is the new non-default
        // address.
        api.userAddressDelete(session, "1").blockingFirst();
        api.userAddressEdit(new UserAddressModelQueryDto("李四", "春熙路1号", "四川省,成都市,锦江区", 0, 0, "13900000000", "610021", session)).blockingFirst();
        RouteGoodsUtils.INSTANCE.goodsDetailActivity(2001L).navigation();
        NewGoodsDetailActivity goods = Robolectric.buildActivity(NewGoodsDetailActivity.class, next()).setup().get();
        waitUntil(() -> ((TextView) goods.findViewById(R.id.peisong_dizhi)).getText().toString().contains("锦江区"));
        waitUntil(() -> "12.00".contentEquals(((TextView) goods.findViewById(R.id.tv_express)).getText()));
        // The buy button is tapped only when the page's children accept clicks, after the address
        // and the 12.00 freight have loaded.
        waitUntil(() -> ((ChildClickableLinearLayout) goods.findViewById(R.id.lay_all)).isChildClickable());
        tap(goods.getWindow().getDecorView(), goods.findViewById(R.id.rl_surepay));
        OrderCreateActivity a = Robolectric.buildActivity(OrderCreateActivity.class, next()).setup().get();
        // The goods bought from the page costs 89, and with the same 12 freight the order total is
        // ¥101.00.
        waitUntil(() -> text(a, R.id.tvPayAmount).equals("¥101.00")); // 89 and the freight
        assertEquals("李四", text(a, R.id.tvName));
    }

    /**
     * Runs the same unpaid-list query as the earlier tests and takes its first order.
     */
    private static OrderDetailResultDto unpaid() {
        return BaseClient.INSTANCE.getApi(BuyerCardOrderApi.class).getOrderList(0, 1, 15, 100, 0, "", "", "",
                CommonUtil.INSTANCE.getSessionId(), "App_Android", "1.0", "").blockingFirst().getData().getOrderList().get(0);
    }

    @Test
    public void crossBorderGoodsAskForTheReceiversIdNumberFirst() {
        signIn();
        // Article 1901 is the imported goods, priced 199.
        OrderCreateActivity a = buyNow(1901, 1);
        waitUntil(() -> text(a, R.id.tvPayAmount).contains("199"));
        a.findViewById(R.id.tvSubmit).performClick();
        // The first submit raises the real-name alert rather than starting the cashier. The test
        // types the id number into the alert's view and confirms it.
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("实名信息", shadowOf(ask).getTitle().toString());
        ((EditText) shadowOf(ask).getView()).setText("44010619900101123X");
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The id number ends up on the order data's address, and only then does the second submit
        // reach the cashier.
        waitUntil(() -> "44010619900101123X".equals(a.getDatas().getUserAddress().getIdentityCard()));
        a.findViewById(R.id.tvSubmit).performClick();
        waitUntil(() -> starting(CashierActivity.class));
        assertEquals("进口婴儿奶粉 800g", unpaid().getGoods().get(0).getTitle());
    }

    /** The invoice form as the order page opens it. */
    private static Dialog invoice(OrderCreateActivity a) {
        // Opens the form from the footer's invoice row and returns the invoice dialog that is
        // showing. If none is showing, it throws an `AssertionError` so the test fails with a
        // clear message.
        a.getFooter().findViewById(R.id.llInvoice).performClick();
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d instanceof OrderInvoiceDialog && d.isShowing()) return d;
        throw new AssertionError("no invoice form");
    }

    /** The next order's invoice form starts with the invoice of the last order made: the company given there. */
    @Test
    public void theInvoiceFormStartsWithTheLastOrders() {
        signIn();
        OrderCreateActivity a = buyNow(1);
        waitUntil(() -> text(a, R.id.tvPayAmount).contains("87"));
        Dialog form = invoice(a);
        EditText company = form.findViewById(R.id.company_name);
        waitUntil(() -> "满集科技有限公司".contentEquals(company.getText())); // the seed's last order's
        form.findViewById(R.id.invoiceView).performClick();
        company.setText("满集测试科技有限公司");
        ((EditText) form.findViewById(R.id.bill_setting_identity_code)).setText("91440101MA59TEST0X");
        form.findViewById(R.id.bill_setting_ensure).performClick();
        a.findViewById(R.id.tvSubmit).performClick();
        waitUntil(() -> starting(CashierActivity.class));
        next();

        Dialog again = invoice(buyNow(1));
        // On the second order, the unit option is checked and the company and tax code typed on
        // the first order are filled in.
        waitUntil(() -> ((RadioGroup) again.findViewById(R.id.bill_setting_rg)).getCheckedRadioButtonId() == R.id.bill_setting_unit_cb);
        assertEquals("满集测试科技有限公司", ((EditText) again.findViewById(R.id.company_name)).getText().toString());
        assertEquals("91440101MA59TEST0X", ((EditText) again.findViewById(R.id.bill_setting_identity_code)).getText().toString());
    }

    @Test
    public void aGiftCardPaysPartAfterThePayPassword() {
        signIn();
        OrderCreateActivity a = buyNow(1);
        waitUntil(() -> text(a, R.id.tvPayAmount).contains("87"));
        // the card chosen, unticked again (the whole amount is to pay once more) and chosen again
        for (String pay : new String[]{"¥37.00", "¥87.00", "¥37.00"}) {
            a.getFooter().findViewById(R.id.llGiftCard).performClick();
            AlertDialog cards = ShadowAlertDialog.getLatestAlertDialog();
            RecyclerView list = cards.findViewById(R.id.mRcvGiftCard);
            layout(list);
            list.getChildAt(0).performClick();
            cards.findViewById(R.id.mTvPay).performClick();
            assertEquals(pay, text(a, R.id.tvPayAmount));
        }

        a.findViewById(R.id.tvSubmit).performClick();
        waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        ViewGroup keys = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.ll_keyboard);
        // Presses the first key of the keyboard's first row six times, which fills the six-digit
        // pay password.
        for (int k = 0; k < 6; k++) ((ViewGroup) keys.getChildAt(0)).getChildAt(0).performClick();
        waitUntil(() -> starting(CashierActivity.class));
        // The order's pay money is only the 37 left after the card.
        assertEquals(37.0, unpaid().getPayment().getPayMoney(), 0.001);
    }
}
