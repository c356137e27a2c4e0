/*
 * Tests the card and voucher list. A gift card is bound through GiftCardApi before the page opens,
 * so the member cards count is 1. The test waits for four rows and lays the window out at 1080 by
 * 1920 so rows have positions. It then checks each row's texts and visibility. Finally it follows
 * the voucher's rules dialog, the voucher's shopping link and the gift card binding entry.
 */
package com.alnorex.manji.logic.user.activity;

import static com.alnorex.manji.Jobs.next;
import static com.alnorex.manji.Jobs.signIn;
import static com.alnorex.manji.Jobs.tap;
import static com.alnorex.manji.Jobs.text;
import static com.alnorex.manji.Jobs.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alnorex.manji.AppTestRunner;
import com.alnorex.manji.R;
import com.alnorex.manji.api.activities.giftcard.GiftCardApi;
import com.alnorex.manji.logic.giftcard.activity.BindGiftCardActivity;
import com.alnorex.manji.ui.main.MainActivity;
import com.alnorex.manji.utils.AppJumpUtil;
import com.kotlin.base.data.net.BaseClient;
import com.kotlin.base.utils.CommonUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** My card vouchers: the user's cards and vouchers, the voucher's rules, its way to go shopping, and gift card binding. */
@RunWith(AppTestRunner.class)
public class MyCardVoucherTest {

    @Test
    public void listsTheCardsAndVouchersWithTheVoucherRules() {
        signIn();
        // a gift card bound: the member cards count it
        BaseClient.INSTANCE.getApi(GiftCardApi.class).bindUserCard("MJ1000000001", "837261", CommonUtil.INSTANCE.getSessionId()).blockingFirst();
        AppJumpUtil.getInstance().AppJump("manji://loginpush/mycardvoucher");
        Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        MyCardVoucherActivity a = Robolectric.buildActivity(MyCardVoucherActivity.class, i).setup().get();
        RecyclerView list = a.findViewById(R.id.rcv);
        // The list must hold exactly four rows.
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 4);
        View decor = a.getWindow().getDecorView();
        // Measuring and laying out with fixed sizes gives the rows real positions, which tap()
        // further down needs.
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 1920);
        // Index 0 is the voucher and index 1 is the member cards.
        View voucher = list.getChildAt(0), card = list.getChildAt(1);
        assertEquals("满意券", text(voucher, R.id.tvName));
        assertEquals("30.00", text(voucher, R.id.tvRightDesc));
        assertEquals("下单可抵现", text(voucher, R.id.tvLeftDesc));
        assertEquals("会员卡", text(card, R.id.tvName));
        assertEquals("1张", text(card, R.id.tvRightDesc));
        // The row at index 3 counts none.
        assertEquals("0张", text(list.getChildAt(3), R.id.tvRightDesc));
        // only the voucher has a remark and its rules
        assertEquals(View.GONE, card.findViewById(R.id.tvLeftDesc).getVisibility());
        // The member cards row hides both its remark and its rules area.
        assertEquals(View.GONE, card.findViewById(R.id.llLeft).getVisibility());

        // The voucher's left area opens the rules dialog.
        voucher.findViewById(R.id.llLeft).performClick();
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog rules = ShadowDialog.getLatestDialog();
        assertEquals("满意券使用规则", ((TextView) rules.findViewById(R.id.title)).getText().toString());
        assertEquals("满意券可在下单时抵扣现金，每单限用一张。", ((TextView) rules.findViewById(R.id.message)).getText().toString());
        // The dialog is closed so it does not cover the next clicks.
        rules.dismiss();

        // the voucher's right side goes shopping on the home page
        voucher.findViewById(R.id.llRight).performClick();
        Intent home = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The home intent is identified by its action, not its component. Index 0 selects the
        // first home tab.
        assertEquals(MainActivity.class.getCanonicalName(), home.getAction());
        assertEquals(0, home.getIntExtra("index", -1));

        // the gift card row's words bind a card, its number yet to be typed
        View bind = list.getChildAt(2);
        assertEquals("绑定礼品卡", text(bind, R.id.tvName));
        // The tap goes to the name text inside the bind row, not the whole row.
        tap(bind, bind.findViewById(R.id.tvName));
        BindGiftCardActivity binding = Robolectric.buildActivity(BindGiftCardActivity.class, next()).setup().get();
        // The number field must start empty.
        assertEquals("", ((EditText) binding.findViewById(R.id.etNumber)).getText().toString());
    }
}
