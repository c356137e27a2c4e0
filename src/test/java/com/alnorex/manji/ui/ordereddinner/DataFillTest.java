/*
 * Covers the dinner booking form and its confirm step. The main test puts a table in the server
 * cart and opens the form for shop 3001 to check the loaded sum and pay type. It then presses next
 * repeatedly, each press stopping on the first empty field in a fixed order, until a filled form
 * starts the confirm screen, whose submit books the order that firstFoodOrder reads back. A second
 * test registers a fresh user and expects submit to start real-name verification instead.
 */
package com.alnorex.manji.ui.ordereddinner;

import static com.alnorex.manji.Jobs.signIn;
import static com.alnorex.manji.Jobs.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alnorex.manji.AppTestRunner;
import com.alnorex.manji.Jobs;
import com.alnorex.manji.R;
import com.alnorex.manji.model.ShopFoodModel;
import com.alnorex.manji.ui.service.MyFoodActivity;
import com.alnorex.manji.ui.service.ServiceAllFragment;
import com.alnorex.manji.utils.AppJumpUtil;
import com.kotlin.base.data.net.BaseClient;
import com.kotlin.base.data.protocol.customer.UserLoginData;
import com.kotlin.base.utils.CommonUtil;
import com.quavivel.usercenter.UserCenterApi;
import com.quavivel.usercenter.ui.register.data.request.UserRegisterQueryDto;
import com.quavivel.usercenter.ui.security.view.activity.RealNameActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;

/** Ordered dinner: the cart's dishes and sum, the form's checks in order, then the sure order is booked. */
@RunWith(AppTestRunner.class)
public class DataFillTest {

    @Test
    public void theFormIsCheckedThenTheDinnerIsBooked() {
        signIn();
        // a table beside the dishes in the cart, as the shop's table tab adds it
        boolean[] added = new boolean[1];
        new ShopFoodModel(RuntimeEnvironment.getApplication()).FoodCartAdd(0, (r, flag) -> added[0] = true, 701, 1, 1);
        waitUntil(() -> added[0]);
        Intent i = new Intent(RuntimeEnvironment.getApplication(), DataFillActivity.class).putExtra("shopId", 3001).putExtra("type", 1)
                .putExtra("shopName", "山城火锅(解放碑店)");
        DataFillActivity f = Robolectric.buildActivity(DataFillActivity.class, i).setup().get();
        TextView sum = f.findViewById(R.id.tv_sumPrice), pay = f.findViewById(R.id.tv_payType);
        waitUntil(() -> sum.getText().length() > 0 && pay.getText().length() > 0);
        assertEquals("130.00", sum.getText().toString());
        assertEquals("余额支付", pay.getText().toString());

        // the arrival time is filled in for the user; without one, the form stops
        TextView time = f.findViewById(R.id.tv_intime);
        // Clearing the prefilled time makes the first check fail; the next helper resets the toast
        // log, so each assertion reads only the toast from its own press.
        time.setText("");
        assertEquals("请选择到店时间!", next(f));
        // The date is set one day ahead, in slash form with a time of day, so the time check
        // passes whichever day the test runs.
        time.setText(LocalDate.now().plusDays(1).toString().replace('-', '/') + " 18:30:00");
        assertEquals("请输入预定人数!", next(f));
        ((EditText) f.findViewById(R.id.et_people)).setText("4");
        assertEquals("请输入联系人!", next(f));
        ((EditText) f.findViewById(R.id.et_name)).setText("王五");
        assertEquals("请输入联系电话!", next(f));
        ((EditText) f.findViewById(R.id.et_phone)).setText("13800000000");
        f.findViewById(R.id.bt_next).performClick();

        Intent sure = shadowOf(f).getNextStartedActivity();
        assertEquals(5, sure.getIntExtra("sumnum", 0));
        SureOrderDinnerInfoActivity s = Robolectric.buildActivity(SureOrderDinnerInfoActivity.class, sure).setup().get();
        s.findViewById(R.id.bt_submit).performClick();
        waitUntil(s::isFinishing);
        assertEquals("完善代码", ShadowToast.getTextOfLatestToast());

        // the booking, its table and dishes, is listed first among my food orders
        String row = firstFoodOrder(2);
        assertTrue(row, row.contains("待付款|"));
        // its amount worked out by the stand-in: the table's 50.00 and the dishes' 80.00
        assertTrue(row, row.contains("|130.0|"));
    }

    /** What the first row of my food orders shows, once they are `count`. */
    public static String firstFoodOrder(int count) {
        // The food order list is opened by URI, and the started intent is taken from the
        // application's shadow to build the screen.
        AppJumpUtil.getInstance().AppJump("manji://mjwebRouter/foodorderlist");
        MyFoodActivity mine = Robolectric.buildActivity(MyFoodActivity.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        ListView all = null;
        // The list is found by scanning the screen's fragments for a ServiceAllFragment and taking
        // the lv_list inside its view.
        for (Fragment page : mine.getSupportFragmentManager().getFragments())
            if (page instanceof ServiceAllFragment) all = page.getView().findViewById(R.id.lv_list);
        ListView list = all;
        ListAdapter rows = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        waitUntil(() -> rows.getCount() == count);
        // The first row's view is built through the adapter and passed to Jobs.shown, whose string
        // the callers search for pipe-separated fields.
        return Jobs.shown(rows.getView(0, null, list));
    }

    @Test
    public void anUnverifiedUserIsSentToRealNameBeforeBooking() {
        // A new user is registered straight through the user center API and its session set, so
        // this user has done no real-name step when submit is pressed.
        UserLoginData user = BaseClient.INSTANCE.getApi(UserCenterApi.class)
                .userRegister(new UserRegisterQueryDto("1234", "", "13955556666", "x", "")).blockingFirst().getData();
        CommonUtil.INSTANCE.setSessionId(user.getSessionID(), "test");
        SureOrderDinnerInfoActivity s = Robolectric.buildActivity(SureOrderDinnerInfoActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SureOrderDinnerInfoActivity.class)).setup().get();
        // Pending started activities are cleared first, so the one peeked afterwards can only come
        // from the submit press.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        s.findViewById(R.id.bt_submit).performClick();
        waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        assertEquals(RealNameActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    private static String next(DataFillActivity f) {
        // Resets the toast log before pressing next, so the returned text is the toast from this
        // press, or null when none was shown.
        ShadowToast.reset();
        f.findViewById(R.id.bt_next).performClick();
        return ShadowToast.getTextOfLatestToast();
    }
}
