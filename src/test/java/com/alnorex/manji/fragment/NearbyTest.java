/*
 * Drives the nearby tab of MainActivity under Robolectric, starting from a location fix that
 * locate hands to the app's location listener, so the tab loads around that place. Loads finish
 * asynchronously, so each step polls with waitUntil before reading views. Clicks that start
 * another screen are checked through next(), which yields the intent just started. Choosing
 * another place goes out through choose(), which builds the area screen from the for-result
 * intent, and the result is handed back to MainActivity by hand. The last test hosts the discount
 * fragment alone in a bare FragmentActivity and recreates it.
 */
package com.alnorex.manji.fragment;

import static com.alnorex.manji.Jobs.next;
import static com.alnorex.manji.Jobs.shown;
import static com.alnorex.manji.Jobs.text;
import static com.alnorex.manji.Jobs.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alnorex.manji.AppTestRunner;
import com.alnorex.manji.HotelAreaChooseActivity;
import com.alnorex.manji.R;
import com.alnorex.manji.entity.NearbysBean;
import com.alnorex.manji.ui.business.BusinessDetailsActivity;
import com.alnorex.manji.ui.business.NearbysSubActivity;
import com.alnorex.manji.ui.main.MainActivity;
import com.alnorex.manji.ui.subpages.hotelquarter.HotelDetailsActivity;
import com.amap.api.location.AMapLocation;
import com.quavivel.map.MapTest;

import java.util.ArrayList;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/** The nearby tab: the categories and shops around the user's place, or around the place chosen instead; its discount shops kept when the screen is made again. */
@RunWith(AppTestRunner.class)
public class NearbyTest {

    @Test
    public void nearbyTabShowsItsSectionsAndOpensEachByItsType() throws Exception {
        // Each test gives a different longitude (106.5771 here, 106.5772 below) because the
        // library passes on a fix only when the place moves, so a repeated value would reach no
        // listener.
        locate(106.5771);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((RadioGroup) main.findViewById(R.id.main_tab_group)).getChildAt(2).performClick();
        // Runs the posted tab switch so the fragment's views exist before the findViewById calls
        // below.
        ShadowLooper.idleMainLooper();
        RecyclerView hot = main.findViewById(R.id.rv_nearby), recommend = main.findViewById(R.id.rv_recommend);
        View categories = main.findViewById(R.id.vp_navigation);
        // Both conditions are needed: the adapter appears before the category pager is filled, and
        // the categories must read exactly 美食 then 酒店.
        waitUntil(() -> hot.getAdapter() != null && shown(categories).equals("美食|酒店|"));
        // Looked up from the window root because the address line sits outside the list.
        assertEquals("渝中区解放碑", text(hot.getRootView(), R.id.tv_address));
        assertEquals("山城火锅(解放碑店)|订座送酸梅汤|", shown(main.findViewById(R.id.fl_discount)));
        assertEquals(1, hot.getAdapter().getItemCount());
        assertEquals(1, recommend.getAdapter().getItemCount());
        // Results unused; these calls come before getChildAt(0) further down, which needs the rows
        // to exist as child views.
        shown(hot);
        shown(recommend);

        // a category opens what its link says
        ((View) find(categories, "美食").getParent()).performClick();
        Intent category = next();
        assertEquals(NearbysSubActivity.class.getName(), category.getComponent().getClassName());
        // The default 0 makes a missing extra fail rather than pass.
        assertEquals(10, category.getIntExtra("navId", 0));
        // its shops are those of the user's area
        NearbysSubActivity sub = Robolectric.buildActivity(NearbysSubActivity.class, category).setup().get();
        waitUntil(() -> shown(sub.findViewById(R.id.recyclerview)).contains("山城火锅(解放碑店)|"));
        // 观音桥火锅 is the 江北区 shop seen in the next test, so its absence shows the list is limited to
        // the user's district.
        assertFalse(shown(sub.findViewById(R.id.recyclerview)).contains("观音桥火锅"));
        // the hot restaurant opens its business detail, the recommended hotel its hotel detail
        assertEquals("山城火锅(解放碑店)", text(hot.getChildAt(0), R.id.tv_name));
        hot.getChildAt(0).performClick();
        Intent restaurant = next();
        assertEquals(BusinessDetailsActivity.class.getName(), restaurant.getComponent().getClassName());
        assertEquals(3001, restaurant.getIntExtra("id", 0));
        assertEquals("江景酒店", text(recommend.getChildAt(0), R.id.tv_name));
        recommend.getChildAt(0).performClick();
        Intent hotel = next();
        // The two lists open different screens by the row's type: a restaurant goes to the
        // business detail, a hotel to the hotel detail.
        assertEquals(HotelDetailsActivity.class.getName(), hotel.getComponent().getClassName());
        assertEquals(3002, hotel.getIntExtra("id", 0));
    }

    @Test
    public void aChosenPlaceReloadsTheTabAndTheUsersOwnComesBack() throws Exception {
        locate(106.5772);
        // Opening straight on the nearby tab means no tab click or looper idle is needed before
        // the lookups.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("index", 2)).setup().get();
        RecyclerView hot = main.findViewById(R.id.rv_nearby), recommend = main.findViewById(R.id.rv_recommend);
        waitUntil(() -> hot.getAdapter() != null && hot.getAdapter().getItemCount() == 1);

        // the address line opens the area choice; 江北区 is chosen there
        main.findViewById(R.id.tv_address).performClick();
        HotelAreaChooseActivity area = choose(main);
        ListView places = area.findViewById(R.id.lv_list);
        waitUntil(() -> places.getAdapter() != null && places.getAdapter().getCount() == 2);
        // Position 1 is the second of the two places; the view argument may be null and the id is
        // unused.
        places.performItemClick(null, 1, 0);
        // Robolectric delivers no result between separately built activities, so the area's result
        // is passed to main, matched on the intent that started the area screen.
        shadowOf(main).receiveResult(area.getIntent(), Activity.RESULT_OK, shadowOf(area).getResultIntent());
        waitUntil(() -> hot.getAdapter().getItemCount() == 0 && recommend.getAdapter().getItemCount() == 2); // 观音桥火锅 and the district's hotel
        // A chosen place shows as province, city and district joined by commas, not as the fix's
        // address line.
        assertEquals("重庆市,重庆城区,江北区", text(hot.getRootView(), R.id.tv_address));
        assertEquals("观音桥火锅|满100减20|", shown(main.findViewById(R.id.fl_discount)));
        shown(recommend);
        assertEquals("观音桥火锅", text(recommend.getChildAt(0), R.id.tv_name));

        // the choice's own place brings the user's place back
        main.findViewById(R.id.tv_address).performClick();
        area = choose(main);
        // The choice screen's own place line returns the user's located place instead of a
        // district.
        area.findViewById(R.id.tv_area).performClick();
        shadowOf(main).receiveResult(area.getIntent(), Activity.RESULT_OK, shadowOf(area).getResultIntent());
        waitUntil(() -> hot.getAdapter().getItemCount() == 1);
        assertEquals("渝中区解放碑", text(hot.getRootView(), R.id.tv_address));
    }

    @Test
    public void theDiscountShopsStayWhenTheScreenIsMadeAgain() {
        // Built directly so the fragment gets its shops with no network load.
        NearbysBean.DatasBean.ActivityShopListBean shop = new NearbysBean.DatasBean.ActivityShopListBean();
        shop.setName("山城火锅(解放碑店)");
        shop.setActivityTitle("订座送酸梅汤");
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        // commitNow makes the view exist at once, so recreate() acts on a fragment already shown.
        host.get().getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new NearbysDiscountFragemnt(new ArrayList<>(Collections.singletonList(shop)))).commitNow();
        // the device turns: the system makes the fragment again through its no-argument constructor
        assertEquals("山城火锅(解放碑店)|订座送酸梅汤|", shown(host.recreate().get().findViewById(R.id.myGrid)));
    }

    /** The user is in 渝中区, at the longitude given (the location library passes on a move only), as the library tells the listener that MapApplication gives it. */
    private static void locate(double longitude) throws Exception {
        AMapLocation fix = new AMapLocation("lbs");
        // Error code 0 marks the fix as a successful one for the location library.
        fix.setErrorCode(0);
        fix.setLongitude(longitude);
        fix.setLatitude(29.5573);
        fix.setProvince("重庆市");
        fix.setCity("重庆城区");
        fix.setDistrict("渝中区");
        fix.setAdCode("500103");
        fix.setAddress("渝中区解放碑");
        MapTest.startLocation(RuntimeEnvironment.getApplication()).onLocationChanged(fix);
    }

    private static HotelAreaChooseActivity choose(MainActivity main) {
        // Taking the intent from the for-result queue also removes it; the class check fails here
        // if the address line opened some other screen.
        Intent pick = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(HotelAreaChooseActivity.class.getName(), pick.getComponent().getClassName());
        return Robolectric.buildActivity(HotelAreaChooseActivity.class, pick).setup().get();
    }

    private static TextView find(View root, String text) {
        ArrayList<View> out = new ArrayList<>();
        // FIND_VIEWS_WITH_TEXT matches text that contains the given text, ignoring case, so the
        // first hit is returned; no hit throws on get(0).
        root.findViewsWithText(out, text, View.FIND_VIEWS_WITH_TEXT);
        return (TextView) out.get(0);
    }
}
