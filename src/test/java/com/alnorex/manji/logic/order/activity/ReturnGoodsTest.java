package com.alnorex.manji.logic.order.activity;

import static com.alnorex.manji.Jobs.next;
import static com.alnorex.manji.Jobs.signIn;
import static com.alnorex.manji.Jobs.waitUntil;
import static com.alnorex.manji.logic.order.OrderViews.find;
import static com.alnorex.manji.logic.order.OrderViews.layout;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alnorex.manji.AppTestRunner;
import com.alnorex.manji.R;
import com.alnorex.manji.dialog.CusOrderReasonDialog;
import com.alnorex.manji.logic.order.aftersale.ui.OrderRefundDetailActivity;
import com.alnorex.manji.logic.order.api.buyerorderback.BuyerOrderBackApi;
import com.kotlin.base.data.net.BaseClient;
import com.kotlin.base.router.RouteOrderUtils;
import com.kotlin.base.utils.CommonUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** A return the shop agreed to, from its refund detail: the return logistics; the consult history and leaving a message. */
@RunWith(AppTestRunner.class)
public class ReturnGoodsTest {

    private static OrderRefundDetailActivity detail() {
        signIn();
        RouteOrderUtils.INSTANCE.orderRefundDetailActivity("TH5003", "goods").navigation();
        OrderRefundDetailActivity d = Robolectric.buildActivity(OrderRefundDetailActivity.class, next()).setup().get();
        waitUntil(() -> "待买家退货".contentEquals(((TextView) d.findViewById(R.id.mStatusView)).getText()));
        return d;
    }

    private static String status() {
        return BaseClient.INSTANCE.getApi(BuyerOrderBackApi.class).getOrderBackDetail("TH5003", "goods",
                CommonUtil.INSTANCE.getSessionId(), "App_Android", "1.0", "").blockingFirst().getData().getStatusText();
    }

    @Test
    public void returnLogisticsNeedTheCompanyAndTheNumber() {
        OrderRefundDetailActivity d = detail();
        ((View) find(d.getWindow().getDecorView(), "填写退货物流").getParent()).performClick();
        ReturnGoodsLogisticsActivity a = Robolectric.buildActivity(ReturnGoodsLogisticsActivity.class, next()).setup().get();
        assertEquals("棉质毛巾 三条装", ((TextView) a.findViewById(R.id.mTvGoodsTitle)).getText().toString());
        a.findViewById(R.id.mSubmit).performClick();
        assertEquals("请选择物流公司", ShadowToast.getTextOfLatestToast());

        waitUntil(() -> a.getExpressResult() != null);
        a.findViewById(R.id.mRlLogisticsCompany).performClick();
        Dialog companies = null;
        for (Dialog c : ShadowDialog.getShownDialogs()) if (c instanceof CusOrderReasonDialog && c.isShowing()) companies = c;
        ListView list = companies.findViewById(R.id.reason_list);
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        assertEquals("顺丰速运", ((TextView) a.findViewById(R.id.mTvLogisticsCompany)).getText().toString());
        a.findViewById(R.id.mSubmit).performClick();
        assertEquals("请填写物流单号", ShadowToast.getTextOfLatestToast());
        ((EditText) a.findViewById(R.id.mEtLogisticsNumber)).setText("SF2000000002");
        a.findViewById(R.id.mSubmit).performClick();
        waitUntil(a::isFinishing);
        assertEquals("待商家收货", status());
    }

    /** The record tells how many were asked for and when: the buyer's request, the oldest step of its history. */
    @Test
    public void theRecordShowsTheQuantityAndTheTimeAsked() {
        OrderRefundDetailActivity d = detail();
        String record = ((TextView) d.findViewById(R.id.mRefundDetailView)).getText().toString();
        d.findViewById(R.id.mRlConsultHistory).performClick();
        ConsultHistoryActivity c = Robolectric.buildActivity(ConsultHistoryActivity.class, next()).setup().get();
        RecyclerView history = c.findViewById(R.id.mRcvConsult);
        waitUntil(() -> history.getAdapter().getItemCount() == 2);
        layout(history);
        assertTrue(record, record.endsWith("\n申请数量：1\n申请时间：" + ((TextView) history.getChildAt(1).findViewById(R.id.mTvTime)).getText()));
    }

    @Test
    public void aMessageLeftShowsInTheConsultHistory() {
        OrderRefundDetailActivity d = detail();
        d.findViewById(R.id.mRlConsultHistory).performClick();
        ActivityController<ConsultHistoryActivity> c = Robolectric.buildActivity(ConsultHistoryActivity.class, next()).setup();
        RecyclerView history = c.get().findViewById(R.id.mRcvConsult);
        waitUntil(() -> history.getAdapter().getItemCount() == 2);

        c.get().findViewById(R.id.mTvLeaveMsg).performClick();
        LeavingMessageActivity m = Robolectric.buildActivity(LeavingMessageActivity.class, next()).setup().get();
        m.findViewById(R.id.mSubmit).performClick();
        assertEquals("留言内容不可为空", ShadowToast.getTextOfLatestToast());
        ((EditText) m.findViewById(R.id.etContent)).setText("已按要求包装好，明天寄出");
        m.findViewById(R.id.mSubmit).performClick();
        waitUntil(m::isFinishing);

        c.pause().resume();
        waitUntil(() -> history.getAdapter().getItemCount() == 3);
        layout(history);
        assertEquals("买家留言", ((TextView) history.getChildAt(0).findViewById(R.id.mTvTitle)).getText().toString());
    }
}
