package com.alnorex.manji.ui.subpages.hotelquarter;

import static com.alnorex.manji.Jobs.shown;
import static com.alnorex.manji.Jobs.tap;
import static com.alnorex.manji.Jobs.waitUntil;
import static com.alnorex.manji.ui.business.ShopJobs.reachable;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alnorex.manji.AppTestRunner;
import com.alnorex.manji.HotelAreaChooseActivity;
import com.alnorex.manji.R;
import com.alnorex.manji.ui.house.HouseListActivity;
import com.alnorex.manji.utils.AppJumpUtil;
import com.kotlin.base.utils.SPUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The hotel quarter's search: the hotels of the located district and of the chosen kind, then one's details and rooms. */
@RunWith(AppTestRunner.class)
public class HotelListTest {

    @Test
    public void searchListsTheDistrictsHotelsThenOneOpens() {
        SPUtil.INSTANCE.putString("Province", "重庆市");
        SPUtil.INSTANCE.putString("City", "重庆城区");
        SPUtil.INSTANCE.putString("Dritrict", "渝中区");
        AppJumpUtil.getInstance().AppJump("manji://mjwebRouter/hotelsearch?typevalue=20:20&id=5&title=酒店住宿&channel=hotel");
        NewHotelQuarterActivity q = Robolectric.buildActivity(NewHotelQuarterActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        // the quarter's kinds of hotel come first, "不限" chosen
        TextView kind = q.findViewById(R.id.new_hotel_quarer_hotel_type);
        waitUntil(() -> kind.getText().toString().equals("不限"));
        q.findViewById(R.id.new_hotel_quarer_search).performClick();
        waitUntil(() -> shadowOf(q).peekNextStartedActivity() != null);
        Intent search = shadowOf(q).getNextStartedActivity();
        assertEquals("500103", search.getStringExtra("areaId"));
        // the address row opens the area choice
        q.findViewById(R.id.new_hotel_quarer_address_layout).performClick();
        HotelAreaChooseActivity area = Robolectric.buildActivity(HotelAreaChooseActivity.class, shadowOf(q).getNextStartedActivity()).setup().get();
        assertEquals("区域选择", ((TextView) area.findViewById(R.id.tv_title)).getText().toString());

        HotelActivity h = Robolectric.buildActivity(HotelActivity.class, search).setup().get();
        ListView list = h.findViewById(R.id.hotel_list);
        waitUntil(() -> rows(list) != null && rows(list).getCount() == 1);
        assertEquals("江景酒店", ((TextView) rows(list).getView(0, null, list).findViewById(R.id.tv_name)).getText().toString());
        // the hotel's row shows on the screen and takes a tap
        waitUntil(() -> list.getLastVisiblePosition() >= 1);
        tap(h.getWindow().getDecorView(), list.getChildAt(1 - list.getFirstVisiblePosition()));
        // the kinds of hotel in the type pop-up
        h.findViewById(R.id.hotel_type).performClick();
        waitUntil(() -> shown(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()).contains("快捷酒店|"));
        Intent detail = shadowOf(h).getNextStartedActivity();
        assertEquals(HotelDetailsActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(3002, detail.getIntExtra("id", 0));

        // the details show its rooms, then the room types' list
        HotelDetailsActivity d = Robolectric.buildActivity(HotelDetailsActivity.class, detail).setup().get();
        ListView rooms = d.findViewById(R.id.hotel_type_listview);
        waitUntil(() -> rooms.getAdapter() != null && rooms.getAdapter().getCount() == 2);
        assertEquals("江景酒店", ((TextView) d.findViewById(R.id.hotel_title)).getText().toString());
        assertTrue(reachable(d.findViewById(R.id.hotels_rl_fangxing)) && reachable(rooms));
        assertEquals("豪华大床房", ((TextView) rooms.getAdapter().getView(0, null, rooms).findViewById(R.id.hotel_type_title)).getText().toString());
        // a room's details sheet lists its specs
        rooms.getAdapter().getView(0, null, rooms).findViewById(R.id.hotel_type_rl).performClick();
        assertEquals("床型:|大床1.8米|早餐:|含早|", shown(ShadowDialog.getLatestDialog().findViewById(R.id.house_detail_house)));
        d.findViewById(R.id.hotels_rl_fangxing).performClick();
        Intent types = shadowOf(d).getNextStartedActivity();
        ListView typeRows = Robolectric.buildActivity(HouseListActivity.class, types).setup().get().findViewById(R.id.lv_list);
        // every room of the hotel, after the list's header
        waitUntil(() -> typeRows.getAdapter() != null && typeRows.getAdapter().getCount() == 3);
        assertEquals("江景套房", ((TextView) typeRows.getAdapter().getView(2, null, typeRows).findViewById(R.id.tv_name)).getText().toString());
        assertEquals("江景酒店", types.getStringExtra("businessname"));
    }

    private static ListAdapter rows(ListView list) {
        return list.getAdapter() == null ? null : ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
    }
}
