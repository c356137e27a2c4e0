/*
 * Tests pay at shop, reached through ShopJobs.fromShop for shop 3001. The first test checks that
 * an empty amount and a lone point are both refused, and that 120 starts the confirm screen with a
 * 10.0 discount. On that screen each amount sits beside its label, and paying finishes it. The
 * second test puts part of 150 outside the offer, so the rest falls under the shop's threshold and
 * the screen finishes without opening the confirm screen.
 */
package com.alnorex.manji.ui.pay;

import static com.alnorex.manji.Jobs.shown;
import static com.alnorex.manji.Jobs.waitUntil;
import static com.alnorex.manji.ui.business.ShopJobs.fromShop;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alnorex.manji.AppTestRunner;
import com.alnorex.manji.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** Pay at shop, from the shop's detail: the amount must be entered, then the shop's offer and the order. */
@RunWith(AppTestRunner.class)
public class PreferentialPayTest {

    @Test
    public void amountIsNeededThenTheOfferIsTakenOff() {
        PreferentialPayActivity pay = fromShop(3001, R.id.preferential_pay, PreferentialPayActivity.class);
        pay.findViewById(R.id.pay_sure).performClick();
        assertEquals("金额不能为空", ShadowToast.getTextOfLatestToast());
        // the point left when the 0 of "0." is deleted is no amount either
        ((EditText) pay.findViewById(R.id.amount_money)).setText("0.");
        ((EditText) pay.findViewById(R.id.amount_money)).getText().delete(0, 1);
        // The toast log is reset so this assertion sees a toast from the second press rather than
        // the one left by the first.
        ShadowToast.reset();
        pay.findViewById(R.id.pay_sure).performClick();
        assertEquals("金额不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) pay.findViewById(R.id.amount_money)).setText("120");
        pay.findViewById(R.id.pay_sure).performClick();
        // The discount is fetched before the confirm screen starts, so the test waits for a
        // started activity.
        waitUntil(() -> shadowOf(pay).peekNextStartedActivity() != null);
        Intent sure = shadowOf(pay).getNextStartedActivity();
        // 120 less the 10.0 discount gives the 110.0 paid amount checked on the confirm screen.
        assertEquals(10.0, sure.getDoubleExtra("discount_money", 0), 0);

        PreferentialSurePayActivity sp = Robolectric.buildActivity(PreferentialSurePayActivity.class, sure).setup().get();
        assertEquals("¥110.0", ((TextView) sp.findViewById(R.id.amount_paid_out)).getText().toString());
        // each amount has its word beside it
        assertEquals("实付金额|¥110.0|", shown((View) sp.findViewById(R.id.amount_paid_out).getParent()));
        assertEquals("优惠金额|¥10.0|", shown((View) sp.findViewById(R.id.discount_amount).getParent()));
        assertEquals("参与优惠部分(优惠后)|¥110.0|", shown((View) sp.findViewById(R.id.summary_price).getParent()));
        sp.findViewById(R.id.pay_sure).performClick();
        waitUntil(sp::isFinishing);
    }

    @Test
    public void belowTheOfferTheOrderIsPlacedAtOnce() {
        PreferentialPayActivity pay = fromShop(3001, R.id.preferential_pay, PreferentialPayActivity.class);
        // 150 with 60 outside the offer leaves 90, under the shop's 100
        ((EditText) pay.findViewById(R.id.amount_money)).setText("150");
        pay.findViewById(R.id.select_youhui).performClick();
        ((EditText) pay.findViewById(R.id.preferential_money)).setText("60");
        pay.findViewById(R.id.pay_sure).performClick();
        waitUntil(pay::isFinishing);
        // No started activity means the order was placed without the confirm screen.
        assertNull(shadowOf(pay).getNextStartedActivity());
    }
}
