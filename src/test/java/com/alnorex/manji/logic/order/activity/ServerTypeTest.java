/*
 * Tests the after-sale service screen for a goods line of an order. It checks which service rows
 * show, how the requested count is bounded, and what data the only-refund choice sends on.
 * `open()` signs in, routes with the goods id and order number, builds the screen from the queued
 * Intent, and waits for the bought count to appear. Goods 9001 is unshipped with 2 bought, and
 * 9003 is shipped.
 */
package com.alnorex.manji.logic.order.activity;

import static com.alnorex.manji.Jobs.next;
import static com.alnorex.manji.Jobs.signIn;
import static com.alnorex.manji.Jobs.waitUntil;
import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alnorex.manji.AppTestRunner;
import com.alnorex.manji.R;
import com.kotlin.base.data.protocol.response.order.CreateApplyData;
import com.kotlin.base.router.RouteOrderUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** The after-sale service chosen for an ordered goods: an unshipped one offers only a refund, for a count up to what was bought. */
@RunWith(AppTestRunner.class)
public class ServerTypeTest {

    @Test
    public void aRefundForFewerThanBoughtIsConfirmedFirst() {
        // With 2 bought, the count starts at 1, so choosing the refund means asking for fewer than
        // were bought.
        ServerTypeActivity s = open("9001", "GD202612010001");
        assertEquals("购买量：2", text(s, R.id.mTvBuyNum));
        assertEquals(View.GONE, s.findViewById(R.id.mLlExchangeGoods).getVisibility());
        assertEquals(View.GONE, s.findViewById(R.id.mLlGoodRefund).getVisibility());
        assertEquals(View.GONE, s.findViewById(R.id.mLlRepairSendGoods).getVisibility());
        s.findViewById(R.id.mLlOnlyRefund).performClick();
        // The choice first raises a tip dialog, and `mButton2View` goes on past it.
        Dialog tip = ShadowDialog.getLatestDialog();
        tip.findViewById(R.id.mButton2View).performClick();
        // The next Intent started is the apply form. Its serializable `applyData` carries the
        // title, the count of 1 and type 0, which is the value this choice sends.
        Intent apply = next();
        assertEquals(ModifyApplyActivity.class.getName(), apply.getComponent().getClassName());
        CreateApplyData data = (CreateApplyData) apply.getSerializableExtra("applyData");
        assertEquals("仅退款申请", data.getTopTitle());
        assertEquals(1, data.getEditNum());
        assertEquals(0, data.getType());
    }

    /** The count goes from 1 to what was bought; a shipped goods offers every service, and one bought alone no count. */
    @Test
    public void theCountIsBoundedAndAShippedGoodsOffersEveryService() {
        ServerTypeActivity s = open("9001", "GD202612010001");
        // Reducing at 1 still shows 1, so the lower bound holds.
        s.findViewById(R.id.llReduce).performClick();
        assertEquals("1", text(s, R.id.etSelectSum));
        s.findViewById(R.id.mIvAdd).performClick();
        // Two adds from 1 give 2 rather than 3, because the count cannot rise past the 2 bought.
        s.findViewById(R.id.mIvAdd).performClick();
        assertEquals("申请量：2", text(s, R.id.mTvApplyNum));
        assertEquals("2", text(s, R.id.etSelectSum));
        // a count typed in the dialog is counted on from
        s.findViewById(R.id.etSelectSum).performClick();
        Dialog count = ShadowDialog.getLatestDialog();
        ((EditText) count.findViewById(R.id.tv_select_sum)).setText("1");
        count.findViewById(R.id.tv_sure).performClick();
        s.findViewById(R.id.mIvAdd).performClick();
        assertEquals("申请量：2", text(s, R.id.mTvApplyNum));

        ServerTypeActivity shipped = open("9003", "GD202612030003");
        for (int id : new int[]{R.id.mLlExchangeGoods, R.id.mLlGoodRefund, R.id.mLlOnlyRefund, R.id.mLlRepairSendGoods})
            assertEquals(View.VISIBLE, shipped.findViewById(id).getVisibility());
        // A goods bought alone has no count to choose, so the whole apply-count row is hidden.
        assertEquals(View.GONE, shipped.findViewById(R.id.mRlApplyNum).getVisibility());
    }

    /**
     * The bought-count text stays empty until the goods data arrives, so a non-empty text shows
     * the screen has loaded.
     */
    private static ServerTypeActivity open(String orderGoodsId, String orderNo) {
        signIn();
        RouteOrderUtils.INSTANCE.serverTypeActivity(orderGoodsId, orderNo, "", "goods", 0).navigation();
        ServerTypeActivity s = Robolectric.buildActivity(ServerTypeActivity.class, next()).setup().get();
        waitUntil(() -> !text(s, R.id.mTvBuyNum).isEmpty());
        return s;
    }

    private static String text(ServerTypeActivity s, int id) {
        return ((TextView) s.findViewById(id)).getText().toString();
    }
}
