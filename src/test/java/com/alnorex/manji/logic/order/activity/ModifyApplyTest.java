package com.alnorex.manji.logic.order.activity;

import static com.alnorex.manji.Jobs.next;
import static com.alnorex.manji.Jobs.shown;
import static com.alnorex.manji.Jobs.signIn;
import static com.alnorex.manji.Jobs.texts;
import static com.alnorex.manji.Jobs.waitUntil;
import static com.alnorex.manji.logic.order.OrderViews.afterSaleTab;
import static com.alnorex.manji.logic.order.OrderViews.cancelReasons;
import static com.alnorex.manji.logic.order.OrderViews.find;
import static com.alnorex.manji.logic.order.OrderViews.layout;
import static com.alnorex.manji.logic.order.OrderViews.myOrders;
import static com.alnorex.manji.logic.order.aftersale.money.ui.ApplyMoneyTest.applyFrom;
import static com.alnorex.manji.logic.order.aftersale.money.ui.ApplyMoneyTest.chooseFirstReason;
import static com.alnorex.manji.ui.business.ShopJobs.reachable;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alnorex.manji.AppTestRunner;
import com.alnorex.manji.R;
import com.alnorex.manji.entity.basics.other.UploadFiles;
import com.alnorex.manji.logic.order.aftersale.money.ui.ApplyMoneyActivity;
import com.alnorex.manji.logic.order.aftersale.ui.OrderRefundDetailActivity;
import com.alnorex.manji.logic.order.api.buyerorderback.BuyerOrderBackApi;
import com.alnorex.manji.logic.order.detail.ui.OrderDetailActivity;
import com.alnorex.manji.logic.order.entity.orderback.CalculateOrderBackAmountResultDto;
import com.alnorex.manji.logic.order.entity.orderback.RefundMoneyBody;
import com.kotlin.base.data.net.BaseClient;
import com.kotlin.base.data.protocol.BaseResponse;
import com.kotlin.base.router.RouteOrderUtils;

import java.lang.reflect.Field;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The refund apply of a paid order, from the order's detail: a reason is needed, then the refund shows in progress. */
@RunWith(AppTestRunner.class)
public class ModifyApplyTest {

    /** The refund apply of the whole of the paid, unshipped order GD202612020002, from its detail's 申请退款. */
    private static ModifyApplyActivity refundOfTheOrder() {
        RouteOrderUtils.INSTANCE.orderDetailActivity("GD202612020002", "5002").navigation();
        OrderDetailActivity d = Robolectric.buildActivity(OrderDetailActivity.class, next()).setup().get();
        View detail = d.getWindow().getDecorView();
        waitUntil(() -> find(detail, "申请退款") != null);
        find(detail, "申请退款").performClick();
        return Robolectric.buildActivity(ModifyApplyActivity.class, next()).setup().get();
    }

    /** The reason sheet opened once the form has its reasons, and the one at `index` chosen. */
    private static void chooseReason(ModifyApplyActivity a, int index) {
        waitUntil(() -> {
            a.findViewById(R.id.mRlBackReason).performClick();
            return cancelReasons() != null;
        });
        ListView reasons = cancelReasons().findViewById(R.id.reason_list);
        reasons.performItemClick(reasons.getAdapter().getView(index, null, reasons), index, 0);
    }

    /** The whole of an unshipped order refunded: what was paid, its freight too, shows, not to be edited, and is what its record asks. */
    @Test
    public void aRefundOfAPaidOrderIsAppliedForWithAReason() throws Exception {
        signIn();
        ModifyApplyActivity a = refundOfTheOrder();
        waitUntil(() -> "高山绿茶 250g".contentEquals(((TextView) a.findViewById(R.id.mTvGoodsTitle)).getText()));
        assertEquals("仅退款申请", ((TextView) a.findViewById(R.id.mTvTitle)).getText().toString());
        // the form scrolls from the goods to the contact's phone
        assertTrue(reachable(a.findViewById(R.id.mTvGoodsTitle)) && reachable(a.findViewById(R.id.mEtContactNumber)));

        a.findViewById(R.id.mSubmitApply).performClick();
        assertEquals("请选择原因", ShadowToast.getTextOfLatestToast());
        chooseReason(a, 0);
        assertEquals("我不想买了", ((TextView) a.findViewById(R.id.mTvBackReason)).getText().toString());
        EditText money = a.findViewById(R.id.mTvBackMoneyDesc);
        waitUntil(() -> "74".contentEquals(money.getText())); // 66 and the freight 8
        assertFalse(money.isFocusable());
        // an upload whose every picture failed keeps none of them
        a.onUploadFilesResult(new BaseResponse<>(1, "", Collections.singletonList(new UploadFiles("voucher.png", 0, "上传失败", "")), "", true));
        Field uploaded = ModifyApplyActivity.class.getDeclaredField("workPic");
        uploaded.setAccessible(true);
        assertEquals("部分图片上传失败，请重新上传！|0", ShadowToast.getTextOfLatestToast() + "|" + ((List<?>) uploaded.get(a)).size());
        String before = now();
        a.findViewById(R.id.mSubmitApply).performClick();

        waitUntil(a::isFinishing);
        Intent refund = next();
        assertEquals("TK5002", refund.getStringExtra("backNo"));
        OrderRefundDetailActivity r = Robolectric.buildActivity(OrderRefundDetailActivity.class, refund).setup().get();
        waitUntil(() -> "退款中".contentEquals(((TextView) r.findViewById(R.id.mStatusView)).getText()));
        // asked just now, not when the order was made
        String record = ((TextView) r.findViewById(R.id.mRefundDetailView)).getText().toString(), asked = record.substring(record.indexOf("申请时间：") + 5);
        assertTrue(record, asked.compareTo(before) >= 0 && asked.compareTo(now()) <= 0);
        assertTrue(record, record.contains("退款金额：¥74\n"));
    }

    /** The order's refund asked with 卖家缺货 and taken back, then asked again from my orders with 我不想买了: the new record answers its own. */
    @Test
    public void aRefundAskedAgainAnswersItsOwnReason() {
        signIn();
        ModifyApplyActivity a = refundOfTheOrder();
        chooseReason(a, 2);
        assertEquals("卖家缺货", ((TextView) a.findViewById(R.id.mTvBackReason)).getText().toString());
        a.findViewById(R.id.mSubmitApply).performClick();
        waitUntil(a::isFinishing);
        OrderRefundDetailActivity r = Robolectric.buildActivity(OrderRefundDetailActivity.class, next()).setup().get();
        TextView status = r.findViewById(R.id.mStatusView);
        waitUntil(() -> "退款中".contentEquals(status.getText()));
        ((View) find(r.getWindow().getDecorView(), "撤销申请").getParent()).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.mButton2View).performClick();
        waitUntil(() -> "已撤销".contentEquals(status.getText()));

        ApplyMoneyActivity m = applyFrom(myOrders("2"), 2, "申请退款", ApplyMoneyActivity.class);
        chooseFirstReason(m, "我不想买了");
        m.findViewById(R.id.mSubmit).performClick();
        waitUntil(m::isFinishing);
        RouteOrderUtils.INSTANCE.orderRefundDetailActivity("TK5002", "goods").navigation();
        OrderRefundDetailActivity again = Robolectric.buildActivity(OrderRefundDetailActivity.class, next()).setup().get();
        TextView record = again.findViewById(R.id.mRefundDetailView);
        waitUntil(() -> record.getText().toString().startsWith("服务单号：TK5002\n退款原因：我不想买了\n退款金额：¥74\n"));
    }

    private static String now() {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
    }

    /** The return apply of a shipped goods, from its after-sale services, with the first reason of a return chosen. */
    private static ModifyApplyActivity returnOf(String orderGoodsId, String orderNo) {
        RouteOrderUtils.INSTANCE.serverTypeActivity(orderGoodsId, orderNo, "", "goods", 0).navigation();
        ServerTypeActivity s = Robolectric.buildActivity(ServerTypeActivity.class, next()).setup().get();
        waitUntil(() -> !((TextView) s.findViewById(R.id.mTvBuyNum)).getText().toString().isEmpty());
        s.findViewById(R.id.mLlGoodRefund).performClick();
        ModifyApplyActivity a = Robolectric.buildActivity(ModifyApplyActivity.class, next()).setup().get();
        chooseReason(a, 0);
        assertEquals("商品质量问题", ((TextView) a.findViewById(R.id.mTvBackReason)).getText().toString());
        return a;
    }

    /** A return of a shipped goods: the reason fills the most it gets back; more is refused, that much is applied for; its record has its history and takes a message. */
    @Test
    public void aReturnFillsItsAmountAndRefusesMore() {
        signIn();
        ModifyApplyActivity a = returnOf("9003", "GD202612030003");
        EditText money = a.findViewById(R.id.mTvBackMoneyDesc);
        waitUntil(() -> "59.9".contentEquals(money.getText())); // what was paid for it; shipped, no freight back

        money.setText("60");
        a.findViewById(R.id.mSubmitApply).performClick();
        assertTrue(shown(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("退款金额超过最大可退金额,请修改"));
        money.setText("59.9");
        a.findViewById(R.id.mSubmitApply).performClick();
        waitUntil(a::isFinishing);

        OrderRefundDetailActivity r = Robolectric.buildActivity(OrderRefundDetailActivity.class, next()).setup().get();
        waitUntil(() -> "退款中".contentEquals(((TextView) r.findViewById(R.id.mStatusView)).getText()));
        r.findViewById(R.id.mRlConsultHistory).performClick();
        ActivityController<ConsultHistoryActivity> c = Robolectric.buildActivity(ConsultHistoryActivity.class, next()).setup();
        RecyclerView history = c.get().findViewById(R.id.mRcvConsult);
        waitUntil(() -> history.getAdapter().getItemCount() == 1);
        c.get().findViewById(R.id.mTvLeaveMsg).performClick();
        LeavingMessageActivity m = Robolectric.buildActivity(LeavingMessageActivity.class, next()).setup().get();
        ((EditText) m.findViewById(R.id.etContent)).setText("包装完好，已寄回");
        m.findViewById(R.id.mSubmit).performClick();
        waitUntil(m::isFinishing);
        c.pause().resume();
        waitUntil(() -> history.getAdapter().getItemCount() == 2);
    }

    /** Each goods of a received order gets its own return, whose record keeps the kind, reason and money asked; the after-sale tab names the kind. */
    @Test
    public void eachGoodsOfAnOrderGetsItsOwnReturnAsAsked() {
        signIn("friend");
        for (String[] g : new String[][]{{"9004", "30"}, {"9005", "20"}}) {
            ModifyApplyActivity a = returnOf(g[0], "GD202612050004");
            EditText money = a.findViewById(R.id.mTvBackMoneyDesc);
            waitUntil(() -> money.getText().length() > 0);
            money.setText(g[1]);
            a.findViewById(R.id.mSubmitApply).performClick();
            waitUntil(a::isFinishing);
            OrderRefundDetailActivity r = Robolectric.buildActivity(OrderRefundDetailActivity.class, next()).setup().get();
            waitUntil(() -> "退货退款详情".contentEquals(((TextView) r.findViewById(R.id.mTitleView)).getText()));
            String record = ((TextView) r.findViewById(R.id.mRefundDetailView)).getText().toString();
            assertTrue(record, record.startsWith("服务单号：TK" + g[0] + "\n退款原因：商品质量问题\n退款金额：¥" + g[1] + "\n"));
        }
        View afterSale = afterSaleTab();
        waitUntil(() -> {
            layout(afterSale);
            return texts(afterSale).contains("|TK9004|退款中|退货退款|") && texts(afterSale).contains("|TK9005|退款中|退货退款|");
        });
    }

    /** The most a refund gets back: what was paid for the goods, the freight too for all of an order not shipped; none for a resend; no more than bought. */
    @Test
    public void theMostARefundGetsBack() {
        signIn();
        assertEquals("74.0/8.0", backAmount("GD202612020002", 9002, 1, 0)); // 66 and the freight, not shipped
        assertEquals("59.9/0.0", backAmount("GD202612030003", 9003, 1, 1)); // shipped: the goods alone
        assertEquals("99.0/0.0", backAmount("GD202612010001", 9001, 1, 0)); // one of two
        assertEquals("45.8/0.0", backAmount("GD202611200007", 9008, 3, 1)); // all three: what was paid, not 3 x 15.27
        assertEquals("0.0/0.0", backAmount("GD202612030003", 9003, 1, 2));
        assertEquals("申请数量超过购买数量", backAmount("GD202612030003", 9003, 2, 1));
    }

    private static String backAmount(String orderNo, long orderGoodsId, int quantity, int type) {
        RefundMoneyBody body = new RefundMoneyBody();
        body.setOrderNo(orderNo);
        body.setOrderGoodsId(orderGoodsId);
        body.setQuantity(quantity);
        body.setType(type);
        BaseResponse<CalculateOrderBackAmountResultDto> r = BaseClient.INSTANCE.getApi(BuyerOrderBackApi.class).getCalculateOrderBackAmount(body).blockingFirst();
        return r.getCode() == 1 ? r.getData().getBackMoney() + "/" + r.getData().getFreightFee() : r.getDesc();
    }
}
