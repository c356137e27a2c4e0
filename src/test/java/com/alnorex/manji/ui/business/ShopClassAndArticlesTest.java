/*
 * Both tests start from shop(), which opens a food shop's detail through the link handler and
 * waits for its name. The first test follows rl_otherShopArticle to the articles screen and opens
 * the one article. The second signs in, opens the correction from the ⋯ menu's popup, then opens
 * the type picker from it. There it ticks a second type and reads the result intent the picker
 * sets. Each next screen is built from the intent its parent started.
 */
package com.alnorex.manji.ui.business;

import static com.alnorex.manji.Jobs.next;
import static com.alnorex.manji.Jobs.shown;
import static com.alnorex.manji.Jobs.signIn;
import static com.alnorex.manji.Jobs.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.alnorex.manji.AppTestRunner;
import com.alnorex.manji.R;
import com.alnorex.manji.ui.subpages.fooddrink.NewBusinessDetailActivity;
import com.alnorex.manji.utils.AppJumpUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** From a food shop's detail: its articles (one opened), and the shop types picked in its correction. */
@RunWith(AppTestRunner.class)
public class ShopClassAndArticlesTest {

    /**
     * The wait on the name means later clicks act on a loaded shop and not an empty page.
     */
    private static NewBusinessDetailActivity shop() {
        AppJumpUtil.getInstance().AppJump("manji://mjwebRouter/shopdetail?shoptype=2&shopid=3001");
        NewBusinessDetailActivity shop = Robolectric.buildActivity(NewBusinessDetailActivity.class, next()).setup().get();
        TextView name = shop.findViewById(R.id.tv_Name);
        waitUntil(() -> name.getText().toString().equals("山城火锅(解放碑店)"));
        return shop;
    }

    @Test
    public void theShopsArticlesOpenOne() {
        NewBusinessDetailActivity shop = shop();
        shop.findViewById(R.id.rl_otherShopArticle).performClick();

        ShopArticleInfoActivity articles = Robolectric.buildActivity(ShopArticleInfoActivity.class, shadowOf(shop).getNextStartedActivity()).setup().get();
        assertEquals("山城火锅(解放碑店)", ((TextView) articles.findViewById(R.id.tv_title)).getText().toString());
        ListView list = articles.findViewById(R.id.lv_list11);
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        // shown joins the visible texts with '|', here the row's tag, title and summary in order.
        assertTrue(shown(list).contains("[店铺公告]|冬至火锅节开幕|冬至当天全场锅底半价|"));
        list.performItemClick(null, 0, 0);
        // Opening the article starts a screen that gets the article's HTML body as the "content"
        // extra.
        assertEquals("<p>冬至当天全场锅底半价，欢迎到店品尝。</p>", shadowOf(articles).getNextStartedActivity().getStringExtra("content"));
    }

    @Test
    public void theTypesPickedGoBackToTheCorrection() {
        // Signing in comes before the detail opens, so the correction is reached as a signed-in
        // user.
        signIn();
        NewBusinessDetailActivity shop = shop();
        shop.findViewById(R.id.ll_more).performClick();
        // The latest popup here is the ⋯ menu opened by ll_more.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.rl_jiucuo).performClick();
        ShopCorrectionsActivity fix = Robolectric.buildActivity(ShopCorrectionsActivity.class, shadowOf(shop).getNextStartedActivity()).setup().get();
        fix.findViewById(R.id.rl_choose).performClick();

        ShopClassActivity types = Robolectric.buildActivity(ShopClassActivity.class, shadowOf(fix).getNextStartedActivity()).setup().get();
        ListView child = types.findViewById(R.id.lv_child);
        // Only the adapter's presence is awaited; its rows are not checked before the click.
        waitUntil(() -> child.getAdapter() != null);
        // the shop's own type (火锅) comes ticked; 川菜 is ticked beside it
        child.performItemClick(null, 1, 0);
        assertEquals("火锅、川菜", ((TextView) types.findViewById(R.id.tv_showclass)).getText().toString());
        // right_txt confirms the choice. The result pairs ids joined by commas with names joined
        // by 、 in the same order, so 火锅 goes with 12 and 川菜 with 13.
        types.findViewById(R.id.right_txt).performClick();
        Intent back = shadowOf(types).getResultIntent();
        assertEquals("12,13", back.getStringExtra("id"));
        assertEquals("火锅、川菜", back.getStringExtra("name"));
    }
}
