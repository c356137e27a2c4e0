/*
 * Each test opens the special screen by passing SPECIAL to the app's link handler and then
 * building the activity from the intent it started. Saved area and chosen address are stored
 * first, because the screen reads them at setup. The first test checks the list and menu at a
 * small window and that a menu cell starts the shop list with its category. The others check the
 * toast for no shops and for no districts, and hand a site-status reply straight to
 * onBusinessResponse to bring up the closed hint.
 */
package com.alnorex.manji.ui.business;

import static com.alnorex.manji.Jobs.rows;
import static com.alnorex.manji.Jobs.text;
import static com.alnorex.manji.Jobs.waitUntil;
import static com.alnorex.manji.ui.business.ShopJobs.reachable;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import com.alnorex.manji.AppTestRunner;
import com.alnorex.manji.R;
import com.alnorex.manji.utils.AppJumpUtil;
import com.kotlin.base.utils.SPUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** A life-service special: its category's shops in the user's city at a small window, its menu opening the shop list; a chosen place elsewhere; a closed site's hint. */
@RunWith(AppTestRunner.class)
public class BusinessSpecialTest {

    /**
     * The link's query carries the title, menu id, a url value and channel, all used as written.
     */
    private static final String SPECIAL = "manji://mjwebRouter/shopgeneral?title=美食&menuid=3&url=category,10:0&channel=food";

    @Test
    @Config(qualifiers = "w320dp-h470dp")
    public void theCitysShopsThenAMenuOpensTheirList() {
        SPUtil.INSTANCE.putString("Area", "重庆市,重庆城区,渝中区");
        BusinessSpecialActivity a = open();
        ListView list = a.findViewById(R.id.lv_list);
        // rows returns null until the list has an adapter; the two shops are those of the stored
        // district.
        waitUntil(() -> rows(list) != null && rows(list).getCount() == 2);

        GridView menu = a.findViewById(R.id.gv_list);
        waitUntil(() -> menu.getAdapter() != null && menu.getAdapter().getCount() == 2);
        // the list has the window under its bars: its banner and menu shown, and its first shop once scrolled past them
        assertTrue(reachable(list) && reachable(menu));
        // Selecting at the header count scrolls past the banner and menu headers, so child 0 is
        // the first shop row.
        list.setSelection(list.getHeaderViewsCount());
        assertTrue(reachable(list) && reachable(list.getChildAt(0).findViewById(R.id.tv_name)));
        assertEquals("山城火锅(解放碑店)", text(list.getChildAt(0), R.id.tv_name));
        // The click goes to ll_view in a fresh cell view, where the adapter set the listener, and
        // the shop list intent it starts carries senddata and classTitle.
        menu.getAdapter().getView(0, null, menu).findViewById(R.id.ll_view).performClick();
        Intent shops = shadowOf(a).getNextStartedActivity();
        assertEquals(BusinessListActivity.class.getName(), shops.getComponent().getClassName());
        assertEquals("10:12", shops.getStringExtra("senddata"));
        assertEquals("火锅", shops.getStringExtra("classTitle"));
    }

    @Test
    public void aChosenPlaceWithoutShopsSaysSo() {
        SPUtil.INSTANCE.putString("Area", "重庆市,重庆城区,渝中区");
        // With addressName1 set to a place in another province, the test expects the no-shops
        // toast instead of the 渝中区 results.
        SPUtil.INSTANCE.putString("addressName1", "四川省,成都市,锦江区");
        open();
        waitUntil(() -> "糟糕！没查询到附近商家，换个查询条件试试!".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void theAreaFilterWithoutDistrictsSaysSo() {
        // No area is stored here, so the area filter has no districts. The toast is read right
        // after the click, so it must be shown synchronously.
        BusinessSpecialActivity a = open();
        a.findViewById(R.id.rl_nearly).performClick();
        assertEquals("还木有地址哦!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aClosedSiteShowsItsHint() {
        BusinessSpecialActivity a = open();
        // the site-status reply (what 3) for a district, as the model hands it to the screen: the site is closed
        a.onBusinessResponse("{\"State\":1,\"Datas\":{\"Status\":0}}", 3);
        assertEquals(View.VISIBLE, a.findViewById(R.id.show_tishi).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.lv_list).getVisibility());
    }

    private static BusinessSpecialActivity open() {
        AppJumpUtil.getInstance().AppJump(SPECIAL);
        return Robolectric.buildActivity(BusinessSpecialActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
    }
}
