package com.alnorex.manji.ui.house;

import static com.alnorex.manji.Jobs.next;
import static com.alnorex.manji.Jobs.signIn;
import static com.alnorex.manji.Jobs.waitUntil;
import static com.alnorex.manji.ui.business.ShopJobs.day;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.alnorex.manji.AppTestRunner;
import com.alnorex.manji.R;
import com.alnorex.manji.entity.BookRoomList;
import com.alnorex.manji.model.MyGoodsModel;
import com.alnorex.manji.ui.subpages.fooddrink.NewBusinessDetailActivity;
import com.alnorex.manji.utils.AppJumpUtil;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;

/** A room booked from the shop's room sheet: the room's price for the rooms, the dates, the form's checks, the sure info, then the booking kept. */
@RunWith(AppTestRunner.class)
public class HouseDataFillTest {

    @Test
    public void aRoomIsFilledInAndBooked() throws Exception {
        signIn();
        AppJumpUtil.getInstance().AppJump("manji://mjwebRouter/shopdetail?shoptype=2&shopid=3002");
        NewBusinessDetailActivity shop = Robolectric.buildActivity(NewBusinessDetailActivity.class, next()).setup().get();
        TextView name = shop.findViewById(R.id.tv_Name);
        waitUntil(() -> name.getText().toString().equals("江景酒店"));
        // the shop's room rows are never filled (setFangxing has no caller): a row's callback opens the room's sheet
        BookRoomList room = new BookRoomList();
        room.setID(5001);
        room.setTitle("豪华大床房");
        room.setPrice(288.0);
        shop.onAdapterOnclick(room, 0, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.rl_dyuding).performClick();
        HouseDataFillActivity f = Robolectric.buildActivity(HouseDataFillActivity.class, shadowOf(shop).getNextStartedActivity()).setup().get();
        TextView price = f.findViewById(R.id.tv_price);
        waitUntil(() -> price.getText().toString().equals("288.0"));
        assertEquals("预付:", text(f, R.id.tv_type));
        f.findViewById(R.id.bt_add).performClick();
        // the dates: the 10th to the 12th of next month, in the calendar
        f.findViewById(R.id.rl_comeTime).performClick();
        CalendarActivity cal = Robolectric.buildActivity(CalendarActivity.class, shadowOf(f).getNextStartedActivity()).setup().get();
        day(cal, 10).performClick();
        day(cal, 12).performClick();
        ShadowLooper.idleMainLooper();
        String in = LocalDate.now().plusMonths(1).withDayOfMonth(10).toString().replace('-', '/');
        assertEquals(in, text(f, R.id.tv_comeTime));

        set(f, R.id.et_people, "2");
        set(f, R.id.et_name, "王五");
        set(f, R.id.et_phone, "13800000000");
        f.findViewById(R.id.bt_next).performClick();
        assertTrue(f.isFinishing());
        HouseSureInfoActivity s = Robolectric.buildActivity(HouseSureInfoActivity.class, shadowOf(f).getNextStartedActivity()).setup().get();
        assertEquals("2间", text(s, R.id.housenum));
        assertEquals("576.0", text(s, R.id.tv_sumprice));
        s.findViewById(R.id.bt_submit).performClick();
        waitUntil(s::isFinishing);
        // the stand-in keeps it: it heads my room bookings
        String[] kept = new String[1];
        new MyGoodsModel(s).OrderBookList(10, (r, t) -> kept[0] = r, 10, 1, 0, 0, "3", null, null);
        waitUntil(() -> kept[0] != null);
        JSONObject b = new JSONObject(kept[0]).getJSONArray("Datas").getJSONObject(0);
        assertEquals(in, b.getString("InTime"));
        assertEquals(2, b.getInt("Total"));
        // its amount worked out by the stand-in: rooms × nights × price, 2 × 2 × 288.0 (the form shows the price of one night)
        assertEquals(1152.0, b.getDouble("OrderAmount"), 0);
    }

    @Test
    public void theFormIsCheckedInOrderAndThePriceFollowsTheRooms() {
        HouseDataFillActivity f = open(5001);
        TextView price = f.findViewById(R.id.tv_price);
        waitUntil(() -> price.getText().toString().equals("288.0"));
        // never fewer than one room; the price is the room's times the rooms
        assertEquals("亲，不能在少了哦", click(f, R.id.bt_reduce));
        assertEquals("1", text(f, R.id.tv_num));
        f.findViewById(R.id.bt_add).performClick();
        f.findViewById(R.id.bt_add).performClick();
        f.findViewById(R.id.bt_reduce).performClick();
        assertEquals("576.0", price.getText().toString());

        assertEquals("请输入预定人数!", click(f, R.id.bt_next));
        set(f, R.id.et_people, "0");
        assertEquals("预定人数不能少于0或者等于0!", click(f, R.id.bt_next));
        set(f, R.id.et_people, "2");
        assertEquals("请输入联系人姓名!", click(f, R.id.bt_next));
        set(f, R.id.et_name, "王五");
        set(f, R.id.et_phone, "1380000");
        assertEquals("非法手机号!", click(f, R.id.bt_next));
        assertNull(shadowOf(f).getNextStartedActivity());
        // a room the stand-in doesn't know shows its message
        open(9999);
        waitUntil(() -> "房型不存在".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void fullPaymentCountsTheNights() {
        HouseDataFillActivity f = open(5001);
        TextView price = f.findViewById(R.id.tv_price);
        waitUntil(() -> price.getText().toString().equals("288.0"));
        // a room paid in full (the seed's rooms are prepaid): its price reply as the model hands it to the screen
        f.onBusinessResponse("{\"State\":1,\"Datas\":{\"Decimal\":100.0,\"String\":\"全款\"}}", 10);
        f.findViewById(R.id.rl_comeTime).performClick();
        CalendarActivity cal = Robolectric.buildActivity(CalendarActivity.class, shadowOf(f).getNextStartedActivity()).setup().get();
        day(cal, 10).performClick();
        day(cal, 13).performClick();
        ShadowLooper.idleMainLooper();
        // three nights, then two rooms for them
        assertEquals("300.0", price.getText().toString());
        f.findViewById(R.id.bt_add).performClick();
        assertEquals("600.0", price.getText().toString());
    }

    private static HouseDataFillActivity open(int room) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), HouseDataFillActivity.class).putExtra("articleId", room).putExtra("shopId", 3002);
        return Robolectric.buildActivity(HouseDataFillActivity.class, i).setup().get();
    }

    private static String click(Activity a, int id) {
        ShadowToast.reset();
        a.findViewById(id).performClick();
        return ShadowToast.getTextOfLatestToast();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void set(Activity a, int id, String value) {
        ((TextView) a.findViewById(id)).setText(value);
    }
}
