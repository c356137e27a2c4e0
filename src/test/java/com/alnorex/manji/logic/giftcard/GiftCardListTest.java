package com.alnorex.manji.logic.giftcard;

import static com.alnorex.manji.Jobs.next;
import static com.alnorex.manji.Jobs.signIn;
import static com.alnorex.manji.Jobs.tap;
import static com.alnorex.manji.Jobs.texts;
import static com.alnorex.manji.Jobs.waitUntil;
import static com.alnorex.manji.logic.order.OrderViews.find;
import static com.alnorex.manji.logic.order.OrderViews.myOrders;
import static com.alnorex.manji.logic.order.OrderViews.rows;
import static com.alnorex.manji.logic.order.OrderViews.starting;
import static com.alnorex.manji.ui.business.ShopJobs.reachable;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alnorex.manji.AppTestRunner;
import com.alnorex.manji.R;
import com.alnorex.manji.api.commodities.shoppingCart.ShoppingCartApi;
import com.alnorex.manji.entity.commodities.shopCart.GiftCardListBean;
import com.alnorex.manji.logic.giftcard.activity.CardOrderSubmitActivity;
import com.alnorex.manji.logic.giftcard.activity.GiftCardListActivity;
import com.alnorex.manji.logic.giftcard.activity.SeeCardPasswordActivity;
import com.alnorex.manji.logic.pay.CashierActivity;
import com.alnorex.manji.logic.pay.activity.GoodsTransactionDetailsActivity;
import com.alnorex.manji.logic.product.activity.NewGoodsDetailActivity;
import com.kotlin.base.data.net.BaseClient;
import com.kotlin.base.dialog.HintDialog;
import com.kotlin.base.router.RouteGiftCardUtils;
import com.kotlin.base.widgets.ProgressLoading;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Gift cards: select all with the totals, one more of a card, then delete what is selected; a card's own page adding one more of it; a card past its stock refused; an order of the selected cards, which leave the cart, paid from 待付款, then its cards listed. */
@RunWith(AppTestRunner.class)
public class GiftCardListTest {

    private static List<GiftCardListBean> kept() {
        return BaseClient.INSTANCE.getApi(ShoppingCartApi.class).shopCartList(com.kotlin.base.utils.CommonUtil.INSTANCE.getSessionId()).blockingFirst().getData();
    }

    private static String text(GiftCardListActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The row of the first shop's k-th card, laid out. */
    private static View card(GiftCardListActivity a, int k) {
        View decor = a.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 1920);
        RecyclerView shops = a.findViewById(R.id.rcv);
        return ((RecyclerView) shops.getChildAt(0).findViewById(R.id.rcv)).getChildAt(k);
    }

    private static GiftCardListActivity openAllSelected() {
        signIn();
        RouteGiftCardUtils.INSTANCE.giftCardListActivity().navigation();
        Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        GiftCardListActivity a = Robolectric.buildActivity(GiftCardListActivity.class, i).setup().get();
        RecyclerView shops = a.findViewById(R.id.rcv);
        waitUntil(() -> shops.getAdapter().getItemCount() > 0);
        a.findViewById(R.id.cbAll).performClick();
        return a;
    }

    @Test
    public void editsTheQuantityThenDeletesTheSelectedCards() {
        GiftCardListActivity a = openAllSelected();
        // 100.00 x 2 + 500.00 x 1
        assertEquals("¥700.00", text(a, R.id.tvTotal));
        assertEquals("结算(3)", text(a, R.id.tvSettlement));

        card(a, 1).findViewById(R.id.ivAdd).performClick();
        assertEquals("结算(4)", text(a, R.id.tvSettlement));
        waitUntil(() -> kept().get(0).getCardGoodsList().get(1).getQuantity() == 2);

        a.findViewById(R.id.ivEdit).performClick();
        a.findViewById(R.id.tvDelete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
        waitUntil(() -> kept().isEmpty());
        waitUntil(() -> a.findViewById(R.id.rlSettlement).getVisibility() == View.GONE);
    }

    /** A quantity typed in a card's number dialog counts in the totals at once. */
    @Test
    public void aQuantityTypedInItsDialogCountsInTheTotals() {
        GiftCardListActivity a = openAllSelected();
        card(a, 1).findViewById(R.id.etSelectSum).performClick();
        android.app.Dialog d = ShadowDialog.getLatestDialog();
        ((TextView) d.findViewById(R.id.tv_select_sum)).setText("2");
        d.findViewById(R.id.tv_sure).performClick();
        assertEquals("¥1200.00|结算(4)", text(a, R.id.tvTotal) + "|" + text(a, R.id.tvSettlement));
    }

    /** A card of the list opens its own card goods page, whose 加入卡清单 adds one more of it: the badge counts it, the cart keeps it. */
    @Test
    public void aCardsPageAddsOneMoreOfItToTheCardCart() {
        card(openAllSelected(), 1).performClick();
        NewGoodsDetailActivity page = Robolectric.buildActivity(NewGoodsDetailActivity.class, next()).setup().get();
        TextView badge = page.findViewById(R.id.tv_shopcar_dian);
        waitUntil(() -> "3".contentEquals(badge.getText()));
        assertEquals("满记购物卡 500元|加入卡清单", page.getFragmetnDatas().getTitle() + "|" + ((TextView) page.findViewById(R.id.tv_addcare)).getText());
        page.findViewById(R.id.rl_addCare).performClick();
        waitUntil(() -> "4".contentEquals(badge.getText()));
        assertEquals(2, kept().get(0).getCardGoodsList().get(1).getQuantity());
    }

    @Test
    public void submitsAnOrderOfTheSelectedCards() {
        GiftCardListActivity list = openAllSelected();
        assertTrue(reachable(list.findViewById(R.id.tvSettlement)));
        list.findViewById(R.id.tvSettlement).performClick();
        Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        CardOrderSubmitActivity a = Robolectric.buildActivity(CardOrderSubmitActivity.class, i).setup().get();
        waitUntil(() -> ((TextView) a.findViewById(R.id.tvCopeWithMoney)).getText().length() > 0);
        assertEquals("700.00", ((TextView) a.findViewById(R.id.tvCopeWithMoney)).getText().toString());
        // a physical card is sent: the default address shows
        RecyclerView rows = a.findViewById(R.id.mRcvGiftCard);
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 2000);
        View header = rows.getChildAt(0);
        assertEquals(View.VISIBLE, header.findViewById(R.id.rlAddress).getVisibility());
        assertEquals("张三", ((TextView) header.findViewById(R.id.tvName)).getText().toString());

        a.findViewById(R.id.btSubmit).performClick();
        waitUntil(a::isFinishing);
        // the cards ordered leave the card cart
        assertTrue(kept().isEmpty());

        // the order waits in 我的订单's 待付款, is paid there from the balance with the pay password, then its cards are listed
        View unpaid = rows(myOrders("1"), 1, 2).getChildAt(0);
        assertTrue(texts(unpaid).endsWith("满记礼品卡|||待付款|¥700.00|共3件商品|"));
        press(find(unpaid, "立即支付"));
        waitUntil(() -> starting(CashierActivity.class));
        CashierActivity cashier = Robolectric.buildActivity(CashierActivity.class, next()).setup().get();
        waitUntil(() -> ((TextView) cashier.findViewById(R.id.tv_order_money)).getText().length() > 0);
        press(cashier.findViewById(R.id.tv_pay_sure));
        payPassword();
        waitUntil(() -> starting(GoodsTransactionDetailsActivity.class));
        next();
        press(find(rows(myOrders("0"), 0, 6).getChildAt(0), "查看卡密"));
        payPassword();
        waitUntil(() -> starting(SeeCardPasswordActivity.class));
        RecyclerView cards = Robolectric.buildActivity(SeeCardPasswordActivity.class, next()).setup().get().findViewById(R.id.mRcvCardPwd);
        waitUntil(() -> cards.getAdapter().getItemCount() == 3);
        cards.measure(0, 0);
        cards.layout(0, 0, 1000, 3000);
        assertEquals("卡号：MJ9000000004", ((TextView) cards.getChildAt(0).findViewById(R.id.tvCardNumber)).getText().toString());
    }

    /** A finger's tap on the view, brought into its window. */
    private static void press(View v) {
        assertTrue(reachable(v));
        tap(v.getRootView(), v);
    }

    /** Six keys typed on the pay password keyboard that shows. */
    private static void payPassword() {
        ViewGroup keys = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.ll_keyboard);
        for (int k = 0; k < 6; k++) ((ViewGroup) keys.getChildAt(0)).getChildAt(0).performClick();
    }

    /** Two of the 100 card in the cart, two in stock: a third is refused with 库存不足 from ＋ in the card cart and from the card's page, and the cart keeps two. */
    @Test
    public void aThirdCardPastItsStockIsRefused() {
        GiftCardListActivity list = openAllSelected();
        card(list, 0).findViewById(R.id.ivAdd).performClick();
        assertEquals("库存不足", hint());
        assertEquals("结算(3)", text(list, R.id.tvSettlement));
        card(list, 0).performClick();
        NewGoodsDetailActivity page = Robolectric.buildActivity(NewGoodsDetailActivity.class, next()).setup().get();
        TextView badge = page.findViewById(R.id.tv_shopcar_dian);
        waitUntil(() -> "3".contentEquals(badge.getText()));
        page.findViewById(R.id.rl_addCare).performClick();
        assertEquals("库存不足|3", hint() + "|" + badge.getText());
        // and its loading closes
        assertFalse(ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof ProgressLoading && d.isShowing()));
        assertEquals(2, kept().get(0).getCardGoodsList().get(0).getQuantity());
    }

    /** The message of the hint that shows, closed with its 确定. */
    private static String hint() {
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof HintDialog && ShadowDialog.getLatestDialog().isShowing());
        android.app.Dialog d = ShadowDialog.getLatestDialog();
        String message = ((TextView) d.findViewById(R.id.message)).getText().toString();
        d.findViewById(R.id.tv_ok).performClick();
        return message;
    }
}
