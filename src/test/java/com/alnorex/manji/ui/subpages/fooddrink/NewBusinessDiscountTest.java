/*
 * Opens shop 3003's activities from its detail and checks the three rows of the one list. Each row
 * is checked for its summary, whether its business header shows, and an end date still ahead of
 * today. A second test opens shop 3002 directly with an id and name and waits for the toast saying
 * it has none.
 */
package com.alnorex.manji.ui.subpages.fooddrink;

import static com.alnorex.manji.Jobs.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alnorex.manji.AppTestRunner;
import com.alnorex.manji.R;
import com.alnorex.manji.ui.business.ShopJobs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;

/** A shop's activities from its detail: one list in which each business's first activity heads its group; a shop with none says so. */
@RunWith(AppTestRunner.class)
public class NewBusinessDiscountTest {

    @Test
    public void theShopsActivitiesShowGroupedByBusiness() {
        // fromShop returns the activity of the given class reached from shop 3003 through the
        // given layout.
        NewBusinessDiscountActivity a = ShopJobs.fromShop(3003, R.id.shangjia_activit_layout, NewBusinessDiscountActivity.class);
        assertEquals("观音桥火锅", ((TextView) a.findViewById(R.id.tv_title)).getText().toString());
        ListView list = a.findViewById(R.id.new_business_discount_listview);
        // The adapter is set only when the reply arrives, so the count is checked after this wait.
        waitUntil(() -> list.getAdapter() != null);
        assertEquals(3, list.getAdapter().getCount());
        // A null head marks a row that continues the previous business's group, so its header
        // block must be GONE.
        String[] heads = {"到店付", null, "订位"}, titles = {"满100减20", "酒水8折", "订座送果盘"};
        for (int i = 0; i < 3; i++) {
            // A null convertView makes the adapter build a fresh row for each index.
            View row = list.getAdapter().getView(i, null, list);
            assertEquals(titles[i], ((TextView) row.findViewById(R.id.promotions_item_summary)).getText().toString());
            assertEquals(heads[i] == null ? View.GONE : View.VISIBLE, row.findViewById(R.id.lay_act_business).getVisibility());
            if (heads[i] != null) assertEquals(heads[i], ((TextView) row.findViewById(R.id.tv_act_business)).getText().toString());
            // its time runs on past today, whatever day it is
            String time = ((TextView) row.findViewById(R.id.tv_act_time)).getText().toString();
            // The five-character prefix plus a ten-character start date and 至 make 16 characters,
            // so substring(16) is the end date. ISO yyyy-MM-dd strings compare in date order, so a
            // positive compareTo with LocalDate.now() means the activity ends after today.
            assertTrue(time, time.matches("活动时间：\\d{4}-\\d\\d-\\d\\d至\\d{4}-\\d\\d-\\d\\d") && time.substring(16).compareTo(LocalDate.now().toString()) > 0);
        }
    }

    @Test
    public void aShopWithoutActivitiesSaysSo() {
        Robolectric.buildActivity(NewBusinessDiscountActivity.class, new Intent(RuntimeEnvironment.getApplication(), NewBusinessDiscountActivity.class)
                .putExtra("shopId", 3002).putExtra("shopName", "江景酒店")).setup();
        // The toast arrives after the reply, hence the polling.
        waitUntil(() -> "暂无订位信息".equals(ShadowToast.getTextOfLatestToast()));
    }
}
