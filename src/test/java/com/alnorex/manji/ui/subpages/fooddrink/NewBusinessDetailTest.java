/*
 * Follows the shop-detail link to a food shop, waits for its name, then opens its group-ticket
 * list and picks the single ticket. It checks that the started intent targets the ticket detail
 * with articleId 4001. The ticket list's RecyclerView only holds rows after a layout pass, so each
 * poll forces a full-screen measure and layout first.
 */
package com.alnorex.manji.ui.subpages.fooddrink;

import static com.alnorex.manji.Jobs.waitUntil;
import static com.alnorex.manji.ui.business.ShopJobs.reachable;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.alnorex.manji.AppTestRunner;
import com.alnorex.manji.R;
import com.alnorex.manji.utils.AppJumpUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The new shop detail, reached by the shop link of a food shop, and its group-ticket tab leading to a ticket. */
@RunWith(AppTestRunner.class)
public class NewBusinessDetailTest {

    @Test
    public void shopShowsItsTicketsAndOpensOne() {
        AppJumpUtil.getInstance().AppJump("manji://mjwebRouter/shopdetail?shoptype=2&shopid=3001");
        // The router's start is recorded on the application, not on an activity, so the intent is
        // read from the application's shadow.
        Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        NewBusinessDetailActivity shop = Robolectric.buildActivity(NewBusinessDetailActivity.class, i).setup().get();
        TextView name = shop.findViewById(R.id.tv_Name);
        waitUntil(() -> name.getText().toString().equals("山城火锅(解放碑店)"));
        // the shop has no pictures: its cover takes a tap and the page stays
        shop.findViewById(R.id.iv_topicon).performClick();
        // Both the group-ticket tab and the more-evaluations button must be reachable before the
        // tab is clicked.
        assertTrue(reachable(shop.findViewById(R.id.tv_tuangou)) && reachable(shop.findViewById(R.id.bt_selectMore)));
        shop.findViewById(R.id.tv_tuangou).performClick();

        NewGrouponActivity tickets = Robolectric.buildActivity(NewGrouponActivity.class,
                shadowOf(shop).getNextStartedActivity()).setup().get();
        // Each poll lays the screen out again because RecyclerView attaches child rows only during
        // layout; without it getChildCount stays 0.
        waitUntil(() -> {
            RecyclerView list = layout(tickets).findViewById(R.id.lv_list);
            return list != null && list.getChildCount() == 1;
        });
        ((RecyclerView) tickets.findViewById(R.id.lv_list)).getChildAt(0).performClick();
        // getNextStartedActivity consumes the intent, so it is read once and kept.
        Intent detail = shadowOf(tickets).getNextStartedActivity();
        assertEquals(NewGrouponDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(4001, detail.getIntExtra("articleId", 0));
    }

    /**
     * Measures the decor view with EXACTLY specs of 1080×1920 and lays it out in that box,
     * returning the root so lookups run on the laid-out tree.
     */
    private static View layout(Activity a) {
        View root = a.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        return root;
    }
}
