package com.alnorex.manji.ui.subpages.hotelquarter;

import static com.alnorex.manji.Jobs.next;
import static com.alnorex.manji.Jobs.rows;
import static com.alnorex.manji.Jobs.shown;
import static com.alnorex.manji.Jobs.tap;
import static com.alnorex.manji.Jobs.waitUntil;
import static com.alnorex.manji.ui.business.ShopJobs.above;
import static com.alnorex.manji.ui.business.ShopJobs.reachable;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alnorex.manji.AppTestRunner;
import com.alnorex.manji.HotelAreaChooseActivity;
import com.alnorex.manji.R;
import com.alnorex.manji.adapter.NewHotelPinglunAdapter;
import com.alnorex.manji.entity.ArticleComment;
import com.alnorex.manji.ui.house.HouseListActivity;
import com.alnorex.manji.utils.AppJumpUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Collections;

/** The hotel quarter without a location fix: its banner; the search, for the app's default district, then for the district chosen; one hotel's details and rooms; a comment's picture. */
@RunWith(AppTestRunner.class)
public class HotelListTest {

    @Test
    public void searchListsTheDistrictsHotelsThenOneOpens() {
        AppJumpUtil.getInstance().AppJump("manji://mjwebRouter/hotelsearch?typevalue=20:20&id=5&title=酒店住宿&channel=hotel");
        NewHotelQuarterActivity q = Robolectric.buildActivity(NewHotelQuarterActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        // the hotel channel's ad fills the banner and opens its hotel
        ViewPager banner = (ViewPager) ((ViewGroup) q.findViewById(R.id.new_hotel_quarer_view)).getChildAt(0);
        waitUntil(() -> banner.getAdapter() != null && banner.getAdapter().getCount() == 1);
        shown(banner);
        banner.getChildAt(0).performClick();
        assertEquals(3002, next().getIntExtra("id", 0));
        // the quarter's kinds of hotel come first, "不限" chosen
        TextView kind = q.findViewById(R.id.new_hotel_quarer_hotel_type);
        waitUntil(() -> kind.getText().toString().equals("不限"));
        // 重庆,重庆市,江北区: the app's own default place, and its hotel
        Intent near = search(q);
        assertEquals("500105", near.getStringExtra("areaId"));
        ListView nearRows = Robolectric.buildActivity(HotelActivity.class, near).setup().get().findViewById(R.id.hotel_list);
        waitUntil(() -> rows(nearRows) != null && rows(nearRows).getCount() == 1);
        assertEquals("观音桥商务酒店", ((TextView) rows(nearRows).getView(0, null, nearRows).findViewById(R.id.tv_name)).getText().toString());

        // the address row opens the area choice: the provinces, also for the whole country (全国) that its header shows
        q.findViewById(R.id.new_hotel_quarer_address_layout).performClick();
        Intent pick = shadowOf(q).getNextStartedActivity();
        HotelAreaChooseActivity area = Robolectric.buildActivity(HotelAreaChooseActivity.class, pick).setup().get();
        assertEquals("区域选择", ((TextView) area.findViewById(R.id.tv_title)).getText().toString());
        ListView places = area.findViewById(R.id.lv_list);
        waitUntil(() -> places.getAdapter() != null && places.getAdapter().getCount() == 2);
        ListAdapter provinces = places.getAdapter();
        area.findViewById(R.id.rl_sheng).performClick();
        waitUntil(() -> places.getAdapter() != provinces && places.getAdapter().getCount() == 2);
        // 重庆市 › 重庆城区 › 渝中区, each tapped on the screen
        tapFirst(area, places, 2);
        tapFirst(area, places, 1);
        tapFirst(area, places, 2);
        shadowOf(q).receiveResult(pick, shadowOf(area).getResultCode(), shadowOf(area).getResultIntent());
        Intent search = search(q);
        assertEquals("500103", search.getStringExtra("areaId"));

        HotelActivity h = Robolectric.buildActivity(HotelActivity.class, search).setup().get();
        ListView list = h.findViewById(R.id.hotel_list);
        waitUntil(() -> rows(list) != null && rows(list).getCount() == 1);
        // the filter bar stands above the hotels
        assertTrue(above(h.findViewById(R.id.hotel_nearly), list));
        assertEquals("江景酒店", ((TextView) rows(list).getView(0, null, list).findViewById(R.id.tv_name)).getText().toString());
        // the hotel's row shows on the screen and takes a tap
        waitUntil(() -> list.getLastVisiblePosition() >= 1);
        tap(h.getWindow().getDecorView(), list.getChildAt(1 - list.getFirstVisiblePosition()));
        waitUntil(() -> shadowOf(h).peekNextStartedActivity() != null); // before the type bar, which reloads the list
        Intent detail = shadowOf(h).getNextStartedActivity();
        // the kinds of hotel in the type pop-up
        h.findViewById(R.id.hotel_type).performClick();
        waitUntil(() -> shown(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()).contains("快捷酒店|"));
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
        HouseListActivity house = Robolectric.buildActivity(HouseListActivity.class, types).setup().get();
        ListView typeRows = house.findViewById(R.id.lv_list);
        // every room of the hotel, after the list's header
        waitUntil(() -> typeRows.getAdapter() != null && typeRows.getAdapter().getCount() == 3);
        // the sort bar stands above the rooms
        assertTrue(above(typeRows.getRootView().findViewById(R.id.rl_more), typeRows));
        assertEquals("江景套房", ((TextView) typeRows.getAdapter().getView(2, null, typeRows).findViewById(R.id.tv_name)).getText().toString());
        assertEquals("江景酒店", types.getStringExtra("businessname"));
        // 价格 up, then down: ¥588 above ¥288; a search keeps the rooms with it in their title
        house.findViewById(R.id.rl_jiage).performClick();
        waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing()); // its loading dialog holds the screen till the rooms come
        house.findViewById(R.id.rl_jiage).performClick();
        waitUntil(() -> names(typeRows).equals("江景套房|豪华大床房|"));
        EditText words = house.findViewById(R.id.et_seach);
        words.setText("大床");
        words.onEditorAction(EditorInfo.IME_ACTION_NEXT);
        waitUntil(() -> names(typeRows).equals("豪华大床房|"));
    }

    @Test
    public void aCommentWithAPictureShowsIt() {
        ArticleComment comment = new ArticleComment();
        comment.setUserName("王五");
        comment.setPics("http://img.example/room.jpg");
        View row = new NewHotelPinglunAdapter(new ArrayList<>(Collections.singletonList(comment)), RuntimeEnvironment.getApplication()).getView(0, null, null);
        assertNotNull(((ImageView) row.findViewById(R.id.hotel_pinglun_pics)).getDrawable());
    }

    /** The hotel list that the quarter's search button opens. */
    private static Intent search(NewHotelQuarterActivity q) {
        q.findViewById(R.id.new_hotel_quarer_search).performClick();
        waitUntil(() -> shadowOf(q).peekNextStartedActivity() != null);
        return shadowOf(q).getNextStartedActivity();
    }

    /** Taps the first of the places once the list shows its count of them. */
    private static void tapFirst(HotelAreaChooseActivity area, ListView places, int count) {
        waitUntil(() -> places.getChildCount() == count && places.getAdapter().getCount() == count);
        tap(area.getWindow().getDecorView(), places.getChildAt(0));
    }

    /** The rooms' names, as the list holds them. */
    private static String names(ListView list) {
        StringBuilder s = new StringBuilder();
        for (int i = 0; rows(list) != null && i < rows(list).getCount(); i++)
            s.append(((TextView) rows(list).getView(i, null, list).findViewById(R.id.tv_name)).getText()).append('|');
        return s.toString();
    }
}
