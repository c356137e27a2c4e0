/*
 * Opens the flash-sales preferential list from its URI and waits for the goods to load. It finds
 * the row showing one product and taps it, then checks the intent that tap started. The detail
 * activity is built from that same intent, so the price the detail page shows can be compared with
 * the list's.
 */
package com.alnorex.manji.ui.platformactivity;

import static com.alnorex.manji.Jobs.next;
import static com.alnorex.manji.Jobs.shown;
import static com.alnorex.manji.Jobs.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alnorex.manji.AppTestRunner;
import com.alnorex.manji.R;
import com.alnorex.manji.logic.product.activity.NewGoodsDetailActivity;
import com.alnorex.manji.utils.AppJumpUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

/** The APP's preferential products, opened by URI: its goods, and a goods' page, at the APP's price. */
@RunWith(AppTestRunner.class)
public class PreferentialProductTest {

    @Test
    public void listsTheGoodsAndOpensOne() {
        AppJumpUtil.getInstance().AppJump("manji://push/specialpreference?channel=flashsales");
        PreferentialProductActivity a = Robolectric.buildActivity(PreferentialProductActivity.class, next()).setup().get();
        RecyclerView list = a.findViewById(R.id.xrv);
        // Waiting for one title ensures the rows are bound before the other titles are searched.
        waitUntil(() -> shown(list).contains("帆布收纳袋"));
        assertTrue(shown(list).contains("不锈钢保温杯|"));
        View row = null;
        // Keeps the last child whose shown text holds the title, so the row that is clicked is the
        // one the assertions describe.
        for (int i = 0; i < list.getChildCount(); i++) if (shown(list.getChildAt(i)).contains("不锈钢保温杯")) row = list.getChildAt(i);
        row.performClick();
        Intent goods = shadowOf(a).getNextStartedActivity();
        assertEquals(NewGoodsDetailActivity.class.getName(), goods.getComponent().getClassName());
        // -1L is the default, so a missing id extra fails the comparison instead of passing.
        assertEquals(2003L, goods.getLongExtra("id", -1L));
        assertEquals("不锈钢保温杯", goods.getStringExtra("title"));
        // its page shows it at the price the list shows
        assertTrue(shown(row).contains("39"));
        // Built from the intent the row started, the detail page gets id 2003 and the title from
        // the list.
        TextView price = Robolectric.buildActivity(NewGoodsDetailActivity.class, goods).setup().get().findViewById(R.id.tv_activePrice);
        waitUntil(price::isShown);
        assertEquals("¥39.00", price.getText().toString());
    }
}
