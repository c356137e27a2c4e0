/*
 * Robolectric tests for the hotel quarter's type choice and the booking page's order details. The
 * first test opens the quarter through the app's router, picks the second hotel type in
 * HotelTypeActivity and hands that result back to the quarter. It then checks that the quarter's
 * search passes the chosen type on. The second test opens the order details from a booking page
 * and closes them with the back button.
 */
package com.alnorex.manji.ui.subpages.hotelquarter;

import static com.alnorex.manji.Jobs.next;
import static com.alnorex.manji.Jobs.signIn;
import static com.alnorex.manji.Jobs.waitUntil;
import static com.alnorex.manji.ui.business.ShopJobs.reachable;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.alnorex.manji.AppTestRunner;
import com.alnorex.manji.R;
import com.alnorex.manji.utils.AppJumpUtil;
import com.kotlin.base.utils.SPUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The kind of hotel chosen in the type list and returned to the hotel quarter's search; the hotel balance's order details. */
@RunWith(AppTestRunner.class)
public class HotelTypeTest {

    @Test
    public void theChosenTypeReturnsToTheQuarterAndNarrowsItsSearch() {
        // The district saved in SPUtil under these keys is stored before the quarter opens.
        SPUtil.INSTANCE.putString("Province", "重庆市");
        SPUtil.INSTANCE.putString("City", "重庆城区");
        SPUtil.INSTANCE.putString("Dritrict", "渝中区");
        AppJumpUtil.getInstance().AppJump("manji://mjwebRouter/hotelsearch?typevalue=20:20&id=5&title=酒店住宿&channel=hotel");
        // next() takes the intent the router call started.
        NewHotelQuarterActivity q = Robolectric.buildActivity(NewHotelQuarterActivity.class, next()).setup().get();
        TextView kind = q.findViewById(R.id.new_hotel_quarer_hotel_type);
        waitUntil(() -> kind.getText().toString().equals("不限"));
        assertTrue(reachable(q.findViewById(R.id.new_hotel_quarer_search)) && reachable(q.findViewById(R.id.new_hotel_quarer_wodejiudian_layout)));
        q.findViewById(R.id.new_hotel_quarter_Linear_type).performClick();
        Intent pick = shadowOf(q).getNextStartedActivity();
        HotelTypeActivity t = Robolectric.buildActivity(HotelTypeActivity.class, pick).setup().get();
        ListView list = t.findViewById(R.id.hotel_type_listview);
        waitUntil(() -> list.getAdapter() != null);
        // The type list holds three entries.
        assertEquals(3, list.getAdapter().getCount());
        // Tapping the second entry's row sets the result and finishes the type screen.
        list.getAdapter().getView(1, null, list).findViewById(R.id.ll_view).performClick();
        assertTrue(t.isFinishing());

        // Robolectric does not deliver activity results by itself, so the type screen's result
        // code and intent are handed back to the quarter for the request it started.
        shadowOf(q).receiveResult(pick, shadowOf(t).getResultCode(), shadowOf(t).getResultIntent());
        assertEquals("快捷酒店", kind.getText().toString());
        q.findViewById(R.id.new_hotel_quarer_search).performClick();
        waitUntil(() -> shadowOf(q).peekNextStartedActivity() != null);
        // The search's hotelValue differs from the route's typevalue 20:20 in its second part,
        // which follows the chosen type.
        assertEquals("20:21", shadowOf(q).getNextStartedActivity().getStringExtra("hotelValue"));
    }

    @Test
    public void theBalanceOpensItsOrderDetails() {
        // A signed-in user is set up before the booking page is built.
        signIn();
        Intent i = new Intent(RuntimeEnvironment.getApplication(), HotelBalanceActivity.class).putExtra("articleId", 5001)
                .putExtra("shopId", 3002).putExtra("price", 288.0).putExtra("shopname", "豪华大床房").putExtra("businessname", "江景酒店");
        HotelBalanceActivity a = Robolectric.buildActivity(HotelBalanceActivity.class, i).setup().get();
        a.findViewById(R.id.tv_see_details).performClick();
        // The details screen is built from the intent the 明细 link started.
        HotelBalanceOrderDetaActivity d = Robolectric.buildActivity(HotelBalanceOrderDetaActivity.class, shadowOf(a).getNextStartedActivity()).setup().get();
        assertTrue(d.findViewById(R.id.iv_back).isShown());
        d.findViewById(R.id.iv_back).performClick();
        // The back button finishes the details screen.
        assertTrue(d.isFinishing());
    }
}
