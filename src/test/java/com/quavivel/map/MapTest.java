/*
 * Runs the location feature without the location library's own service. startLocation puts a
 * recording proxy into the shared location client, then runs MapApplication's start so the app
 * hands over its listener and option. The tests call that listener with built fixes. A good fix is
 * written to SPUtil preferences and posted as a sticky LocationBean, and the navigation and
 * address-picking screens are then driven from shop pages. The second test checks the interval
 * option: it lengthens when the same place comes twice and shortens after a move, while a fix with
 * an error code changes nothing.
 */
package com.quavivel.map;

import static com.alnorex.manji.Jobs.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.widget.TextView;

import com.alnorex.manji.AppTestRunner;
import com.alnorex.manji.ui.business.ShopCorrectionsActivity;
import com.alnorex.manji.ui.business.ShopJobs;
import com.alnorex.manji.ui.goods.ShopHomeActivity;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerBase;
import com.amap.api.maps2d.model.LatLng;
import com.kotlin.base.router.RouteShopUtils;
import com.kotlin.base.utils.SPUtil;
import com.quavivel.map.entity.LocationBean;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;

/**
 * Location and map. The location library locates through its own service and servers, which aren't
 * here: the device's fix is handed to the listener the app gave the library, as the library does.
 */
@RunWith(AppTestRunner.class)
public class MapTest {

    /**
     * Static so the proxy's handler and the tests share them; each startLocation run overwrites
     * them with what the app sets.
     */
    private static AMapLocationListener listener;
    private static AMapLocationClientOption option;

    /** The app's location start (MapApplication.onCreate), on a client whose engine keeps what the app sets; the listener the app gives it. */
    public static AMapLocationListener startLocation(Application app) throws Exception {
        // The client from AmapUtils is one shared object, so its field b is replaced before the
        // app starts locating; getDeclaredField ties this to that exact field name.
        Field engine = AmapUtils.INSTANCE.getLocationClient().getClass().getDeclaredField("b");
        engine.setAccessible(true);
        engine.set(AmapUtils.INSTANCE.getLocationClient(), Proxy.newProxyInstance(MapTest.class.getClassLoader(),
                new Class<?>[]{LocationManagerBase.class}, (p, m, args) -> {
                    if (m.getName().equals("setLocationListener")) listener = (AMapLocationListener) args[0];
                    if (m.getName().equals("setLocationOption")) option = (AMapLocationClientOption) args[0];
                    // Methods returning boolean get false, since null cannot be unboxed to a
                    // primitive; the rest get null, which also serves void methods.
                    return m.getReturnType() == boolean.class ? false : null;
                }));
        // MapApplication.onCreate makes the calls the proxy records.
        new MapApplication().onCreate(app);
        return listener;
    }

    /**
     * Builds a fix with the given error code, longitude and latitude; the place names and area
     * code are the same for every fix.
     */
    private static AMapLocation fix(int error, double lng, double lat) {
        AMapLocation l = new AMapLocation("lbs");
        l.setErrorCode(error);
        l.setLongitude(lng);
        l.setLatitude(lat);
        l.setLocationType(1);
        l.setProvince("北京市");
        l.setCity("北京市");
        l.setDistrict("东城区");
        l.setAdCode("110101");
        l.setAddress("北京市东城区东长安街1号");
        return l;
    }

    @Test
    public void aFixIsKeptForTheScreensAndRoutesFromIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        startLocation(app);
        // Error code 0 marks a good fix.
        listener.onLocationChanged(fix(0, 116.397, 39.908));
        // The fix is stored as province, city and district joined by commas, the district alone,
        // longitude and latitude joined by a comma, and the area code, under the app's own key
        // spellings.
        assertEquals("北京市,北京市,东城区", SPUtil.INSTANCE.getString("Area", ""));
        assertEquals("东城区", SPUtil.INSTANCE.getString("Dritrict", ""));
        assertEquals("116.397,39.908", SPUtil.INSTANCE.getString("cood", ""));
        assertEquals("110101", SPUtil.INSTANCE.getString("AdCode", ""));
        // The same fix is kept as a sticky EventBus event, so screens that subscribe later still
        // get it.
        LocationBean bean = EventBus.getDefault().getStickyEvent(LocationBean.class);
        assertEquals("北京市", bean.getCity());
        assertEquals(39.908, bean.getLatitude(), 0);

        // navigation, from a shop's address row: from the located point to the shop
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // Shop 3001's address row opens the navigation screen, titled with the shop's name.
        NavigationActivity nav = ShopJobs.fromShop(3001, com.alnorex.manji.R.id.rl_dingwei, NavigationActivity.class);
        assertEquals("山城火锅(解放碑店)", ((TextView) nav.findViewById(R.id.tv_title)).getText().toString());
        nav.findViewById(R.id.rl_driving).performClick();
        // The driving button starts an activity whose data is a navigation URI from the stored
        // fix, longitude first, to the shop's point, in car mode.
        String uri = shadowOf(nav).getNextStartedActivity().getDataString();
        assertEquals(true, uri.startsWith("http://uri.amap.com/navigation?from=116.397,39.908,当前位置&to=106.5771,29.5573,目的地"));
        assertEquals(true, uri.contains("&mode=car&"));

        // choosing an address, from a shop correction's address row: starts at the located point,
        // a tap on the map picks another, which goes back to the correction
        RouteShopUtils.INSTANCE.shopHomeActivity(5L).navigation();
        ShopHomeActivity shop = Robolectric.buildActivity(ShopHomeActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        TextView name = shop.findViewById(com.alnorex.manji.R.id.shop_home_name);
        // The shop name loads asynchronously, so the test waits until it is shown.
        waitUntil(() -> name.getText().length() > 0);
        shop.findViewById(com.alnorex.manji.R.id.iv_more).performClick();
        // The more button opens a popup window, and the correction entry is found in its content
        // view.
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(com.alnorex.manji.R.id.rl_jiucuo).performClick();
        ShopCorrectionsActivity fix = Robolectric.buildActivity(ShopCorrectionsActivity.class, shadowOf(shop).getNextStartedActivity()).setup().get();
        fix.findViewById(com.alnorex.manji.R.id.rl_address).performClick();
        // The address row starts the picker for a result, with request code 2.
        ShadowActivity.IntentForResult pick = shadowOf(fix).getNextStartedActivityForResult();
        assertEquals(2, pick.requestCode);
        MapSelectAddressActivity select = Robolectric.buildActivity(MapSelectAddressActivity.class, pick.intent).setup().get();
        // LatLng takes latitude then longitude, while the result is written longitude first, so
        // (39.92, 116.40) comes back as 116.4,39.92 with the trailing zero gone.
        select.onMapClick(new LatLng(39.92, 116.40));
        select.findViewById(R.id.bt_sure).performClick();
        // The sure button sets RESULT_OK and puts the picked point in the coord extra.
        assertEquals(Activity.RESULT_OK, shadowOf(select).getResultCode());
        assertEquals("116.4,39.92", shadowOf(select).getResultIntent().getStringExtra("coord"));
        // a long press picks a point as well
        select.onMapLongClick(new LatLng(39.91, 116.41));
        select.findViewById(R.id.bt_sure).performClick();
        // The long-pressed point replaces the clicked one in a new result.
        assertEquals("116.41,39.91", shadowOf(select).getResultIntent().getStringExtra("coord"));

        // This only checks that the POI search screen sets up without throwing.
        Robolectric.buildActivity(PoiSearchInCityActivity.class).setup();
    }

    @Test
    public void theSamePlaceSlowsDownAndAFailedFixChangesNothing() throws Exception {
        // startLocation runs again, so listener and option now belong to this run.
        startLocation(RuntimeEnvironment.getApplication());
        // AmapUtils keeps the last place for the whole process: each test here locates elsewhere
        listener.onLocationChanged(fix(0, 120.155, 30.274));
        // A first fix at a place sets the short interval of 5000 ms.
        assertEquals(5000, option.getInterval());
        listener.onLocationChanged(fix(0, 120.155, 30.274));
        // The same coordinates again lengthen it to 15000 ms.
        assertEquals(15000, option.getInterval());
        // A nonzero error code is ignored: the stored point stays the previous one and the
        // interval stays long.
        listener.onLocationChanged(fix(12, 121.47, 31.23));
        assertEquals("120.155,30.274", SPUtil.INSTANCE.getString("cood", ""));
        assertEquals(15000, option.getInterval());
        // a move goes back to the short interval
        listener.onLocationChanged(fix(0, 120.16, 30.28));
        assertEquals("120.16,30.28", SPUtil.INSTANCE.getString("cood", ""));
        assertEquals(5000, option.getInterval());
    }
}
