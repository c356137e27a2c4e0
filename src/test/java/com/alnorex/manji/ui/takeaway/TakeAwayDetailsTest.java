/*
 * Opens each detail screen reachable from the second seed account's takeaway order list and checks
 * what it shows and what its buttons do. Every test calls open(), which signs in and routes to the
 * list. open() also stores the all-orders fragment and its row adapter in the fields, clicks one
 * row and builds the detail activity the list started. Tests that change an order then call
 * onRefresh on the stored fragment and wait on the stored rows until the list shows the change.
 * The two text() overloads read a TextView either from an activity or from a freshly built row
 * view.
 */
package com.alnorex.manji.ui.takeaway;

import static com.alnorex.manji.Jobs.next;
import static com.alnorex.manji.Jobs.signIn;
import static com.alnorex.manji.Jobs.waitUntil;
import static com.alnorex.manji.ui.business.ShopJobs.reachable;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alnorex.manji.AppTestRunner;
import com.alnorex.manji.R;
import com.alnorex.manji.TakeawaySelectActivity;
import com.alnorex.manji.entity.OrderGoodsListSerializable;
import com.alnorex.manji.ui.orderprocessing.AdditionalEvaluationActivity;
import com.alnorex.manji.ui.orderprocessing.GoodsEvaluationActivity;
import com.alnorex.manji.utils.AppJumpUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The other seed account's takeaway orders: waiting for the shop (25), to rate (26), rated (27), cancelled (28), each opened from the list. */
@RunWith(AppTestRunner.class)
public class TakeAwayDetailsTest {

    /**
     * Set by open() so a test can reload the list after a detail screen has changed an order; null
     * until open() runs.
     */
    private TakeAwayAllFragment all;
    /**
     * The all-orders list's wrapped adapter, set by open(); it excludes the header, so index 0 is
     * the first order.
     */
    private ListAdapter rows;

    @Test
    public void waitingOrderShowsAndRemindsTheShop() {
        TakeAwayDetailAccountPaid d = open(0, TakeAwayDetailAccountPaid.class);
        assertEquals("等待确认", text(d, R.id.tv_state));
        assertEquals("江北区观音桥步行街8号1单元", text(d, R.id.tv_address).trim());
        assertEquals("WM28", text(d, R.id.tv_number));
        assertEquals("¥28.0", text(d, R.id.tv_amount));
        assertEquals("33.0", text(d, R.id.tv_shifu));
        // ordered "尽快送达": the order's time and the shop's 40 minutes of delivery
        assertEquals("预计送达时间:12:10", text(d, R.id.tv_songda));
        // The waiting order holds one dish row.
        assertEquals(1, ((ListView) d.findViewById(R.id.lv_list)).getAdapter().getCount());
        assertTrue(reachable(d.findViewById(R.id.lv_list)) && reachable(d.findViewById(R.id.tv_shifu)) && reachable(d.findViewById(R.id.bt_but1)));
        d.findViewById(R.id.bt_but1).performClick();
        // The remind button ends by finishing the screen; waiting for isFinishing confirms the
        // request went through.
        waitUntil(d::isFinishing);
    }

    @Test
    public void waitingOrderIsCancelled() {
        TakeAwayDetailAccountPaid d = open(0, TakeAwayDetailAccountPaid.class);
        // The cancel button asks for confirmation first; the latest dialog's positive button
        // confirms it.
        d.findViewById(R.id.bt_but2).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(d::isFinishing);
        // The list does not update on its own; onRefresh reloads it, after which the first row
        // shows the cancelled state.
        all.onRefresh();
        waitUntil(() -> "已取消".equals(text(rows, 0, R.id.tv_state)));
        // a second tap before the screen closes: the order is no longer waiting, the answer says so
        d.findViewById(R.id.bt_but2).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(() -> "订单状态已变更".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void finishedOrderOpensTheRatingWithItsDishes() {
        // Row 1 (order 26, to rate) opens the evaluate detail, which shows its order number in
        // tv_dingdan rather than tv_number.
        TakeAwayDetailEvaluate d = open(1, TakeAwayDetailEvaluate.class);
        assertEquals("交易完成", text(d, R.id.tv_state));
        assertEquals("WM27", text(d, R.id.tv_dingdan));
        d.findViewById(R.id.bt_but1).performClick();
        Intent i = shadowOf(d).getNextStartedActivity();
        assertEquals(GoodsEvaluationActivity.class.getName(), i.getComponent().getClassName());
        // The rating screen receives the order's goods as a serializable extra under
        // "OrderGoodsList"; the order number and first dish title are checked from it.
        OrderGoodsListSerializable goods = (OrderGoodsListSerializable) i.getSerializableExtra("OrderGoodsList");
        assertEquals("27", goods.getOrderno());
        assertEquals("酸辣粉", goods.getDatalist().get(0).getGoodsTitle());
    }

    @Test
    public void finishedOrderIsDeleted() {
        TakeAwayDetailEvaluate d = open(1, TakeAwayDetailEvaluate.class);
        d.findViewById(R.id.bt_but2).performClick();
        waitUntil(d::isFinishing);
        all.onRefresh();
        // Deleting order 26 leaves three of the four rows, so row 1 is now order 27, formerly row
        // 2.
        waitUntil(() -> rows.getCount() == 3);
        assertEquals("交易完成", text(rows, 1, R.id.tv_state));
        assertEquals("45.0", text(rows, 1, R.id.tv_PPrice));
    }

    @Test
    public void ratedOrderPicksADishToShow() {
        // Row 2 (order 27, already rated) also opens the evaluate detail, but there bt_but1 leads
        // to the dish picker instead of the rating screen.
        TakeAwayDetailEvaluate d = open(2, TakeAwayDetailEvaluate.class);
        d.findViewById(R.id.bt_but1).performClick();
        Intent i = shadowOf(d).getNextStartedActivity();
        assertEquals(TakeawaySelectActivity.class.getName(), i.getComponent().getClassName());
        TakeawaySelectActivity s = Robolectric.buildActivity(TakeawaySelectActivity.class, i).setup().get();
        ListView dishes = s.findViewById(R.id.lv_select_goods);
        // The picker's adapter has no header: position 1 is the second dish, and getItem returns
        // its title string.
        assertEquals(2, dishes.getAdapter().getCount());
        assertEquals("酸辣粉", dishes.getAdapter().getItem(1));
        dishes.performItemClick(null, 1, 1);
        i = shadowOf(s).getNextStartedActivity();
        assertEquals(AdditionalEvaluationActivity.class.getName(), i.getComponent().getClassName());
        // Picking 酸辣粉 passes that order line's id, 2602, to the additional evaluation screen; -1
        // as the default shows a missing extra.
        assertEquals(2602, i.getLongExtra("orderGoodsId", -1));
    }

    @Test
    public void cancelledOrderShowsAndIsDeleted() {
        // Row 3, the cancelled order, opens OtherTakeAwayDetailActivity, whose first button
        // deletes the order.
        OtherTakeAwayDetailActivity d = open(3, OtherTakeAwayDetailActivity.class);
        assertEquals("已取消", text(d, R.id.tv_state));
        assertEquals("收货人：好友用户", text(d, R.id.tv_Sname));
        assertEquals("删除订单", text(d, R.id.bt_but1));
        d.findViewById(R.id.bt_but1).performClick();
        waitUntil(d::isFinishing);
        all.onRefresh();
        // The deleted cancelled order drops out, leaving three rows after the refresh.
        waitUntil(() -> rows.getCount() == 3);
    }

    /** Signs the other seed account in, opens its takeaway orders and the detail of one row. */
    private <T extends Activity> T open(int row, Class<T> detail) {
        signIn("friend");
        AppJumpUtil.getInstance().AppJump("manji://mjwebRouter/takeoutorderlist");
        TakeAwayOrderActivity a = Robolectric.buildActivity(TakeAwayOrderActivity.class, next()).setup().get();
        for (Fragment f : a.getSupportFragmentManager().getFragments())
            if (f instanceof TakeAwayAllFragment) all = (TakeAwayAllFragment) f;
        ListView list = all.getView().findViewById(R.id.lv_list);
        rows = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        waitUntil(() -> rows.getCount() == 4);
        // the list's header is row 0
        list.performItemClick(rows.getView(row, null, null), row + 1, 0);
        Intent i = shadowOf(a).getNextStartedActivity();
        // The class is checked before building, so a row that opens the wrong screen fails here
        // with both class names.
        assertEquals(detail.getName(), i.getComponent().getClassName());
        T d = Robolectric.buildActivity(detail, i).setup().get();
        // The detail fills its views after an asynchronous load; a non-empty receiver name is
        // taken as the sign that its fields are set.
        waitUntil(() -> text(d, R.id.tv_Sname).length() > 0);
        return d;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Builds a new row view with no convertView, so the text reflects the adapter's current data
     * after a refresh.
     */
    private static String text(ListAdapter rows, int row, int id) {
        return ((TextView) rows.getView(row, null, null).findViewById(id)).getText().toString();
    }
}
