/*
 * Drives the wallet screens by pushing app URIs through AppJumpUtil and building each started
 * activity from the intent Jobs.next returns. One test follows the receive-by-QR screen through
 * the total and payer row it loads, the flow detail that row opens, and the set-amount screen,
 * whose result is handed back by hand. The other opens the running account for the balance, then
 * for points, where the list is hidden and the empty view shown.
 */
package com.alnorex.manji.ui.mymoneybag;

import static com.alnorex.manji.Jobs.next;
import static com.alnorex.manji.Jobs.signIn;
import static com.alnorex.manji.Jobs.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alnorex.manji.AppTestRunner;
import com.alnorex.manji.R;
import com.alnorex.manji.utils.AppJumpUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

/** Wallet pages opened by URI: receive by QR code (what came in and its flow row, an amount set), the running account and a row's detail. */
@RunWith(AppTestRunner.class)
public class MoneyBagTest {

    /**
     * Returns the text of the TextView with the given id as a String, so it can be compared with
     * equals inside wait conditions.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void theReceiveCodeShowsWhatCameInAndTakesAnAmount() {
        signIn();
        AppJumpUtil.getInstance().AppJump("manji://push/codecollect");
        QrCodeReceiveActivity qr = Robolectric.buildActivity(QrCodeReceiveActivity.class, next()).setup().get();
        // The total comes from a network load, so the test waits for its formatted text before
        // reading the payer row under ll_container.
        waitUntil(() -> "收款总计: ¥20.00".equals(text(qr, R.id.tv_receive_money)));
        assertNotNull(((ImageView) qr.findViewById(R.id.iv_qr)).getDrawable());
        View payer = ((ViewGroup) qr.findViewById(R.id.ll_container)).getChildAt(0);
        assertEquals("好友用户", ((TextView) payer.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("¥20.00", ((TextView) payer.findViewById(R.id.tv_money)).getText().toString());
        // its row opens the flow row of that money
        payer.performClick();
        AccountFlowDetailActivity log = Robolectric.buildActivity(AccountFlowDetailActivity.class, next()).setup().get();
        waitUntil(() -> "20.00".equals(text(log, R.id.tv_amount)));
        assertEquals("好友用户转账", text(log, R.id.tv_name));

        qr.findViewById(R.id.tv_set_money).performClick();
        // The set-amount screen is started for a result; its intent is taken from the QR screen's
        // shadow and the activity is built from it.
        Intent set = shadowOf(qr).getNextStartedActivityForResult().intent;
        SetMoneyActivity money = Robolectric.buildActivity(SetMoneyActivity.class, set).setup().get();
        ((EditText) money.findViewById(R.id.et_price)).setText("20");
        money.findViewById(R.id.bt_complect).performClick();
        // Robolectric does not pass results between built activities, so the set screen's result
        // intent is delivered to the QR screen here, after which it shows the amount and relabels
        // its button.
        shadowOf(qr).receiveResult(set, Activity.RESULT_OK, shadowOf(money).getResultIntent());
        assertEquals("¥20.00", text(qr, R.id.tv_money));
        assertEquals("修改金额", text(qr, R.id.tv_set_money));
    }

    @Test
    public void theRunningAccountListsTheBalanceFlowOnly() {
        signIn();
        AppJumpUtil.getInstance().AppJump("manji://push/laundrylist?type=0");
        RunningAccountActivity a = Robolectric.buildActivity(RunningAccountActivity.class, next()).setup().get();
        ListView rows = a.findViewById(R.id.lv_account);
        // The list carries header views, so the count of four is read from the wrapped adapter;
        // the null check waits until the adapter is set.
        waitUntil(() -> rows.getAdapter() != null && ((HeaderViewListAdapter) rows.getAdapter()).getWrappedAdapter().getCount() == 4);
        rows.performItemClick(null, 1, 0);
        RunningAccountDetailActivity detail = Robolectric.buildActivity(RunningAccountDetailActivity.class, shadowOf(a).getNextStartedActivity()).setup().get();
        assertEquals("-59.9", text(detail, R.id.tv_changePrice));
        assertEquals("M201612100001", text(detail, R.id.tv_dingdan));

        // points keep no rows: the empty page shows
        AppJumpUtil.getInstance().AppJump("manji://push/laundrylist?type=2");
        RunningAccountActivity points = Robolectric.buildActivity(RunningAccountActivity.class, next()).setup().get();
        // The list turning GONE marks the points load finishing with no rows.
        waitUntil(() -> points.findViewById(R.id.lv_account).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, points.findViewById(R.id.ll_empty).getVisibility());
        assertEquals("积分列表", text(points, R.id.tv_title));
    }
}
