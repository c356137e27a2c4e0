package com.alnorex.manji.ui.pay;

import static com.alnorex.manji.Jobs.signIn;
import static com.alnorex.manji.Jobs.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.alnorex.manji.AppTestRunner;
import com.alnorex.manji.R;
import com.alnorex.manji.ui.business.BusinessDetailsActivity;
import com.alnorex.manji.utils.AppJumpUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Pay at shop, from the shop's detail: the amount must be entered, then the shop's offer and the order. */
@RunWith(AppTestRunner.class)
public class PreferentialPayTest {

    @Test
    public void amountIsNeededThenTheOfferIsTakenOff() {
        signIn();
        AppJumpUtil.getInstance().AppJump("manji://mjwebRouter/shopdetail?shoptype=4&shopid=3001");
        Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        BusinessDetailsActivity shop = Robolectric.buildActivity(BusinessDetailsActivity.class, i).setup().get();
        TextView name = shop.findViewById(R.id.tv_Name);
        waitUntil(() -> name.getText().length() > 0);
        shop.findViewById(R.id.preferential_pay).performClick();
        PreferentialPayActivity pay = Robolectric.buildActivity(PreferentialPayActivity.class,
                shadowOf(shop).getNextStartedActivity()).setup().get();

        pay.findViewById(R.id.pay_sure).performClick();
        assertEquals("金额不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) pay.findViewById(R.id.amount_money)).setText("120");
        pay.findViewById(R.id.pay_sure).performClick();
        waitUntil(() -> shadowOf(pay).peekNextStartedActivity() != null);
        Intent sure = shadowOf(pay).getNextStartedActivity();
        assertEquals(10.0, sure.getDoubleExtra("discount_money", 0), 0);

        PreferentialSurePayActivity sp = Robolectric.buildActivity(PreferentialSurePayActivity.class, sure).setup().get();
        assertEquals("¥110.0", ((TextView) sp.findViewById(R.id.amount_paid_out)).getText().toString());
        sp.findViewById(R.id.pay_sure).performClick();
        waitUntil(sp::isFinishing);
    }

    @Test
    public void belowTheOfferTheOrderIsPlacedAtOnce() {
        signIn();
        Intent i = new Intent(RuntimeEnvironment.getApplication(), PreferentialPayActivity.class)
                .putExtra("shopId", 3001).putExtra("name", "山城火锅(解放碑店)");
        PreferentialPayActivity pay = Robolectric.buildActivity(PreferentialPayActivity.class, i).setup().get();
        // 150 with 60 outside the offer leaves 90, under the shop's 100
        ((EditText) pay.findViewById(R.id.amount_money)).setText("150");
        pay.findViewById(R.id.select_youhui).performClick();
        ((EditText) pay.findViewById(R.id.preferential_money)).setText("60");
        pay.findViewById(R.id.pay_sure).performClick();
        waitUntil(pay::isFinishing);
        assertNull(shadowOf(pay).getNextStartedActivity());
    }
}
