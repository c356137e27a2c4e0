package com.alnorex.manji.ui.subpages.hotelquarter;

import static com.alnorex.manji.Jobs.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alnorex.manji.AppTestRunner;
import com.alnorex.manji.R;
import com.alnorex.manji.ui.house.HouseListActivity;
import com.alnorex.manji.utils.AppJumpUtil;
import com.kotlin.base.utils.SPUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** A hotel's details from the hotel list: its name and rooms, then the room types' list. */
@RunWith(AppTestRunner.class)
public class HotelDetailsTest {

    @Test
    public void detailsShowTheRoomsThenTheRoomList() {
        SPUtil.INSTANCE.putString("Province", "重庆市");
        SPUtil.INSTANCE.putString("City", "重庆城区");
        SPUtil.INSTANCE.putString("Dritrict", "渝中区");
        AppJumpUtil.getInstance().AppJump("manji://mjwebRouter/hotelsearch?typevalue=20:20&id=5&title=酒店住宿&channel=hotel");
        NewHotelQuarterActivity q = Robolectric.buildActivity(NewHotelQuarterActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        waitUntil(() -> ((TextView) q.findViewById(R.id.new_hotel_quarer_hotel_type)).getText().toString().equals("不限"));
        q.findViewById(R.id.new_hotel_quarer_search).performClick();
        waitUntil(() -> shadowOf(q).peekNextStartedActivity() != null);
        HotelActivity h = Robolectric.buildActivity(HotelActivity.class, shadowOf(q).getNextStartedActivity()).setup().get();
        ListView hotels = h.findViewById(R.id.hotel_list);
        waitUntil(() -> hotels.getAdapter() != null && ((HeaderViewListAdapter) hotels.getAdapter()).getWrappedAdapter().getCount() == 1);
        hotels.performItemClick(null, 1, 0);

        HotelDetailsActivity d = Robolectric.buildActivity(HotelDetailsActivity.class, shadowOf(h).getNextStartedActivity()).setup().get();
        ListView rooms = d.findViewById(R.id.hotel_type_listview);
        waitUntil(() -> rooms.getAdapter() != null && rooms.getAdapter().getCount() == 2);
        assertEquals("江景酒店", ((TextView) d.findViewById(R.id.hotel_title)).getText().toString());
        assertEquals("豪华大床房", ((TextView) rooms.getAdapter().getView(0, null, rooms).findViewById(R.id.hotel_type_title)).getText().toString());

        d.findViewById(R.id.hotels_rl_fangxing).performClick();
        Intent i = shadowOf(d).getNextStartedActivity();
        HouseListActivity list = Robolectric.buildActivity(HouseListActivity.class, i).setup().get();
        ListView rows = list.findViewById(R.id.lv_list);
        waitUntil(() -> rows.getAdapter() != null && rows.getAdapter().getCount() > 2);
        assertEquals("江景酒店", i.getStringExtra("businessname"));
    }
}
