/*
 * Robolectric tests that drive the hotel booking page, reached either through the room list's
 * booking sheet or with an intent built by hand. They cover the price for rooms and nights, the
 * check-in and check-out calendars, the order of the form's checks, and the sure-info screen's
 * booking. The static check-in and check-out dates in Constant are set before a page is built, and
 * the page's price and night count follow from them. The helpers below open the page, pick from
 * its pop-up pickers and return the toast a submit raises.
 */
package com.alnorex.manji.ui.subpages.hotelquarter;

import static com.alnorex.manji.Jobs.shown;
import static com.alnorex.manji.Jobs.signIn;
import static com.alnorex.manji.Jobs.waitUntil;
import static com.alnorex.manji.ui.business.ShopJobs.day;
import static com.alnorex.manji.ui.business.ShopJobs.fromShop;
import static com.alnorex.manji.ui.business.ShopJobs.nearbyShop;
import static com.alnorex.manji.ui.business.ShopJobs.reachable;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alnorex.manji.AppTestRunner;
import com.alnorex.manji.R;
import com.alnorex.manji.config.Constant;
import com.alnorex.manji.model.MyGoodsModel;
import com.alnorex.manji.ui.house.CalendarActivity;
import com.alnorex.manji.ui.house.HouseListActivity;
import com.alnorex.manji.ui.house.HouseSureInfoActivity;
import com.lee.wheel.widge.WheelView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

/** Booking a hotel room: the dates it starts from and the calendars that change them, the price for rooms and nights, the form's checks, then the sure info and the booking. */
@RunWith(AppTestRunner.class)
public class HotelBookingTest {

    @Test
    public void bookingChecksTheFormThenBooksTheRoom() {
        // Tomorrow to the day after tomorrow is 2 nights, so the page should show "共2晚", and the
        // price should be 2 × 288.0 = 576.0 for the first room.
        Constant.CHECK_In = LocalDate.now().plusDays(1).toString();
        Constant.CHECK_OUT = LocalDate.now().plusDays(3).toString();
        // the hotel's detail, its rooms, the first room's booking button and its sheet
        HotelBalanceActivity a = book(fromShop(3002, R.id.rl_otherfangxing, HouseListActivity.class));
        TextView price = a.findViewById(R.id.tv_price);
        // The price loads asynchronously, so the checks below wait until it has arrived.
        waitUntil(() -> price.getText().toString().equals("¥576.0"));
        assertTrue(shown(a.findViewById(R.id.order_submit_list)).contains("到店付优惠|"));
        assertEquals("共2晚", ((TextView) a.findViewById(R.id.tv_number)).getText().toString());
        assertTrue(reachable(a.findViewById(R.id.in_check_layout)) && reachable(a.findViewById(R.id.tv_submit)));
        // the dates row opens the calendar, one month a row, from this month on
        a.findViewById(R.id.time_layout).performClick();
        // The calendar is built from the intent the dates row started, because Robolectric does
        // not launch it by itself.
        CalendarActivity cal = Robolectric.buildActivity(CalendarActivity.class, shadowOf(a).getNextStartedActivity()).setup().get();
        assertEquals("选择日期", ((TextView) cal.findViewById(R.id.tv_title)).getText().toString());
        assertTrue(((LinearLayout) cal.findViewById(R.id.ll)).getChildCount() > 0);

        // Each submit returns the next failing check's toast, which gives the order: room count,
        // guest name, phone present, arrival time, and phone format last. The 7-digit "1380000"
        // gets past the empty check and fails only after a time is picked.
        assertEquals("请选择房间数", submit(a));
        pick(a, R.id.room_number_layout);
        assertEquals("请填入住人姓名", submit(a));
        ListView names = a.findViewById(R.id.listview_name);
        // The ListView creates no child rows until it is measured and laid out, so getChildAt(0)
        // would return null without these two lines.
        names.measure(0, 0);
        names.layout(0, 0, 1080, 1920);
        ((EditText) names.getChildAt(0).findViewById(R.id.et_name)).setText("王五");
        assertEquals("请填写入住人联系电话", submit(a));
        EditText phone = a.findViewById(R.id.et_phone);
        phone.setText("1380000");
        assertEquals("请选择预计入住时间", submit(a));
        pick(a, R.id.in_check_layout);
        assertEquals("手机号码格式不正确", submit(a));
        phone.setText("13800000000");
        // With every check passed, the click starts the sure-info screen instead of showing a
        // toast.
        a.findViewById(R.id.tv_submit).performClick();

        Intent sure = shadowOf(a).getNextStartedActivity();
        assertEquals("王五", sure.getStringExtra("name"));
        // The message is the arrival-time picker's first choice, taken by pick.
        assertEquals("18:00前到店", sure.getStringExtra("message"));
        HouseSureInfoActivity s = Robolectric.buildActivity(HouseSureInfoActivity.class, sure).setup().get();
        s.findViewById(R.id.bt_submit).performClick();
        // A successful booking finishes the sure-info screen. The toast text is asserted exactly
        // as the app shows it.
        waitUntil(s::isFinishing);
        assertEquals("改功能暂不能使用", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void twoRoomsAreBookedAtTheAmountShown() throws Exception {
        signIn();
        Constant.CHECK_In = LocalDate.now().plusDays(1).toString();
        Constant.CHECK_OUT = LocalDate.now().plusDays(3).toString();
        // The room list is skipped: the intent carries the room (articleId), the hotel (shopId)
        // and the nightly price of 288.0 directly.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), HotelBalanceActivity.class).putExtra("articleId", 5001)
                .putExtra("shopId", 3002).putExtra("price", 288.0).putExtra("shopname", "豪华大床房").putExtra("businessname", "江景酒店");
        HotelBalanceActivity a = Robolectric.buildActivity(HotelBalanceActivity.class, i).setup().get();
        TextView price = a.findViewById(R.id.tv_price);
        waitUntil(() -> price.getText().toString().equals("¥576.0"));
        // 2 rooms: 2 × 2 nights × 288.0 reach the shop's 满1000减50, which a room paid ahead shows offered, not taken off
        twoRooms(a);
        waitUntil(() -> price.getText().toString().equals("¥1152.0"));
        assertTrue(shown(a.findViewById(R.id.order_submit_list)).contains("满1000减50|"));
        ListView names = a.findViewById(R.id.listview_name);
        names.measure(0, 0);
        names.layout(0, 0, 1080, 1920);
        ((EditText) names.getChildAt(0).findViewById(R.id.et_name)).setText("王五");
        ((EditText) names.getChildAt(1).findViewById(R.id.et_name)).setText("赵六");
        ((EditText) a.findViewById(R.id.et_phone)).setText("13800000000");
        pick(a, R.id.in_check_layout);
        a.findViewById(R.id.tv_submit).performClick();

        Intent sure = shadowOf(a).getNextStartedActivity();
        HouseSureInfoActivity s = Robolectric.buildActivity(HouseSureInfoActivity.class, sure).setup().get();
        assertEquals("1152.0", ((TextView) s.findViewById(R.id.tv_sumprice)).getText().toString());
        s.findViewById(R.id.bt_submit).performClick();
        // The first booking of 2 rooms is in. The same intent is rebuilt next to try the same
        // booking again.
        waitUntil(s::isFinishing);
        // 2 more rooms for these nights pass the 3 of the type, less the 2 booked: the sure info and the page refuse them
        Robolectric.buildActivity(HouseSureInfoActivity.class, sure).setup().get().findViewById(R.id.bt_submit).performClick();
        waitUntil(() -> "库存不足".equals(ShadowToast.getTextOfLatestToast()));
        twoRooms(a);
        // Back on the still-open booking page, asking for 2 rooms again now turns the submit
        // button into the stock message.
        waitUntil(() -> ((TextView) a.findViewById(R.id.tv_submit)).getText().toString().equals("库存不足"));
        // the booking heads my room bookings at the amount confirmed
        String[] kept = new String[1];
        new MyGoodsModel(s).OrderBookList(10, (r, t) -> kept[0] = r, 10, 1, 0, 0, "3", null, null);
        waitUntil(() -> kept[0] != null);
        // The first entry of Datas is compared exactly (delta 0) with the 1152.0 confirmed on the
        // sure-info screen.
        assertEquals(1152.0, new JSONObject(kept[0]).getJSONArray("Datas").getJSONObject(0).getDouble("OrderAmount"), 0);
    }

    @Test
    public void aHotelFromNearbyOffersTonightAndItsCalendarsTakeATap() {
        signIn();
        HotelDetailsActivity hotel = Robolectric.buildActivity(HotelDetailsActivity.class, nearbyShop("500103")).setup().get();
        waitUntil(() -> ((TextView) hotel.findViewById(R.id.hotel_title)).getText().toString().equals("江景酒店"));
        hotel.findViewById(R.id.hotels_rl_fangxing).performClick();
        HotelBalanceActivity a = book(Robolectric.buildActivity(HouseListActivity.class, shadowOf(hotel).getNextStartedActivity()).setup().get());
        LocalDate today = LocalDate.now(), next = today.plusMonths(1);
        // Opened through the hotel details, the page starts from today to tomorrow.
        assertEquals(ymd(today) + "|" + ymd(today.plusDays(1)), dates(a));
        // 入住 the 5th of next month, in the calendar of this month and the ones after: 离店 follows to the 6th
        a.findViewById(R.id.in_time_layout).performClick();
        CalendarActivity cal = Robolectric.buildActivity(CalendarActivity.class, shadowOf(a).getNextStartedActivity()).setup().get();
        LinearLayout months = cal.findViewById(R.id.ll);
        // The first three month blocks each start with a header row, expected as this month, next
        // month and the month after.
        for (int m = 0; m < 3; m++)
            assertEquals(today.plusMonths(m).format(DateTimeFormatter.ofPattern("yyyy年MM月")), ((TextView) ((LinearLayout) months.getChildAt(m)).getChildAt(0)).getText().toString());
        day(cal, 5).performClick();
        // The calendar's result reaches the booking page only once the main looper runs what was
        // posted.
        ShadowLooper.idleMainLooper();
        assertEquals(ymd(next.withDayOfMonth(5)) + "|" + ymd(next.withDayOfMonth(6)), dates(a));
        // 离店 the 8th
        a.findViewById(R.id.out_time_layout).performClick();
        day(Robolectric.buildActivity(CalendarActivity.class, shadowOf(a).getNextStartedActivity()).setup().get(), 8).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(ymd(next.withDayOfMonth(5)) + "|" + ymd(next.withDayOfMonth(8)), dates(a));
        // The 5th to the 8th is 3 nights.
        assertEquals("共3晚", ((TextView) a.findViewById(R.id.tv_number)).getText().toString());
    }

    @Test
    public void soldOutRoomIsNotSubmitted() {
        signIn();
        Intent i = new Intent(RuntimeEnvironment.getApplication(), HotelBalanceActivity.class).putExtra("articleId", 5002)
                .putExtra("shopId", 3002).putExtra("price", 588.0).putExtra("shopname", "江景套房").putExtra("businessname", "江景酒店");
        HotelBalanceActivity a = Robolectric.buildActivity(HotelBalanceActivity.class, i).setup().get();
        TextView button = a.findViewById(R.id.tv_submit);
        waitUntil(() -> button.getText().toString().equals("库存不足"));
        assertEquals("库存不足", submit(a));
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    /** The first room's booking button in the hotel's rooms, its sheet's 预订, and the booking page it opens. */
    private static HotelBalanceActivity book(HouseListActivity rooms) {
        ListView roomRows = rooms.findViewById(R.id.lv_list);
        // The room rows load asynchronously. The wait needs more than two adapter entries before
        // any row is laid out.
        waitUntil(() -> roomRows.getAdapter() != null && roomRows.getAdapter().getCount() > 2);
        roomRows.measure(0, 0);
        roomRows.layout(0, 0, 1080, 1920);
        // After layout, findViewById on the list returns the first booking button in child order,
        // which is the first room's.
        roomRows.findViewById(R.id.bt_yuding).performClick();
        // The button opens a sheet whose 预订 row starts the booking page.
        ShadowDialog.getLatestDialog().findViewById(R.id.rl_dyuding).performClick();
        return Robolectric.buildActivity(HotelBalanceActivity.class, shadowOf(rooms).getNextStartedActivity()).setup().get();
    }

    /** The page's 入住 and 离店 dates. */
    private static String dates(HotelBalanceActivity a) {
        // Both dates joined with "|", so a single assertEquals checks the pair.
        return ((TextView) a.findViewById(R.id.tv_in_time)).getText() + "|" + ((TextView) a.findViewById(R.id.tv_out_time)).getText();
    }

    private static String ymd(LocalDate d) {
        // The same year-month-day pattern the page uses for its date rows.
        return d.format(DateTimeFormatter.ofPattern("yyyy年MM月dd日"));
    }

    private static String submit(HotelBalanceActivity a) {
        // Clearing earlier toasts makes a click that raises none return null rather than a stale
        // message.
        ShadowToast.reset();
        a.findViewById(R.id.tv_submit).performClick();
        return ShadowToast.getTextOfLatestToast();
    }

    /** 2 rooms, the room picker's second choice. */
    private static void twoRooms(HotelBalanceActivity a) {
        a.findViewById(R.id.room_number_layout).performClick();
        // The room picker is a PopupWindow. Robolectric records it on the application, so the
        // latest one is this picker.
        View sheet = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((WheelView) sheet.findViewById(R.id.wheelView)).setSelection(1, true);
        sheet.findViewById(R.id.btnOk).performClick();
    }

    /** Opens the picker under the row and takes its first choice. */
    private static void pick(HotelBalanceActivity a, int row) {
        a.findViewById(row).performClick();
        // btnOk confirms the picker without moving its wheel, so the first choice is taken.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.btnOk).performClick();
    }
}
