package com.alnorex.manji.logic.order.activity;

import static com.alnorex.manji.Jobs.next;
import static com.alnorex.manji.Jobs.signIn;
import static com.alnorex.manji.Jobs.waitUntil;
import static com.alnorex.manji.logic.order.OrderViews.cancelReasons;
import static com.alnorex.manji.logic.order.OrderViews.find;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alnorex.manji.AppTestRunner;
import com.alnorex.manji.R;
import com.alnorex.manji.logic.order.aftersale.ui.OrderRefundDetailActivity;
import com.alnorex.manji.logic.order.detail.ui.OrderDetailActivity;
import com.kotlin.base.router.RouteOrderUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** The refund apply of a paid order, from the order's detail: a reason is needed, then the refund shows in progress. */
@RunWith(AppTestRunner.class)
public class ModifyApplyTest {

    @Test
    public void aRefundOfAPaidOrderIsAppliedForWithAReason() {
        signIn();
        RouteOrderUtils.INSTANCE.orderDetailActivity("GD202612020002", "5002").navigation();
        OrderDetailActivity d = Robolectric.buildActivity(OrderDetailActivity.class, next()).setup().get();
        View detail = d.getWindow().getDecorView();
        waitUntil(() -> find(detail, "申请退款") != null);
        find(detail, "申请退款").performClick();
        ModifyApplyActivity a = Robolectric.buildActivity(ModifyApplyActivity.class, next()).setup().get();
        waitUntil(() -> "高山绿茶 250g".contentEquals(((TextView) a.findViewById(R.id.mTvGoodsTitle)).getText()));
        assertEquals("仅退款申请", ((TextView) a.findViewById(R.id.mTvTitle)).getText().toString());

        a.findViewById(R.id.mSubmitApply).performClick();
        assertEquals("请选择原因", ShadowToast.getTextOfLatestToast());
        waitUntil(() -> {
            a.findViewById(R.id.mRlBackReason).performClick();
            return cancelReasons() != null;
        });
        ListView reasons = cancelReasons().findViewById(R.id.reason_list);
        reasons.performItemClick(reasons.getAdapter().getView(0, null, reasons), 0, 0);
        assertEquals("我不想买了", ((TextView) a.findViewById(R.id.mTvBackReason)).getText().toString());
        a.findViewById(R.id.mSubmitApply).performClick();

        waitUntil(a::isFinishing);
        Intent refund = next();
        assertEquals("TK5002", refund.getStringExtra("backNo"));
        OrderRefundDetailActivity r = Robolectric.buildActivity(OrderRefundDetailActivity.class, refund).setup().get();
        waitUntil(() -> "退款中".contentEquals(((TextView) r.findViewById(R.id.mStatusView)).getText()));
    }
}
