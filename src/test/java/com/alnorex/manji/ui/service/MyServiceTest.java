package com.alnorex.manji.ui.service;

import static com.alnorex.manji.Jobs.rows;
import static com.alnorex.manji.Jobs.shown;
import static com.alnorex.manji.Jobs.signIn;
import static com.alnorex.manji.Jobs.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.alnorex.manji.AppTestRunner;
import com.alnorex.manji.R;
import com.alnorex.manji.utils.AppJumpUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** My hotel orders: only the room bookings, newest first; one is confirmed done from its detail; an ended one is deleted; the refunds tab, a refund deleted, customer service for a faulty one. */
@RunWith(AppTestRunner.class)
public class MyServiceTest {

    @Test
    public void aTakenRoomOrderIsConfirmedDoneFromItsDetail() {
        signIn();
        MyServiceActivity a = open();
        ListView all = all(a);
        assertEquals("交易完成", state(all, 0));
        assertEquals("待完成", state(all, 1));
        assertEquals("待付款", state(all, 2));
        // a row shows its room's kind, and no empty field as "null"
        String row = shown(rows(all).getView(2, null, all));
        assertTrue(row, row.contains("|江景|") && !row.contains("null"));

        all.performItemClick(null, 2, 0);
        Intent i = shadowOf(a).getNextStartedActivity();
        ServiceComplectDetailActivity d = Robolectric.buildActivity(ServiceComplectDetailActivity.class, i).setup().get();
        // a second screen of the same order, left open
        ServiceComplectDetailActivity stale = Robolectric.buildActivity(ServiceComplectDetailActivity.class, i).setup().get();
        TextView no = d.findViewById(R.id.tv_number);
        waitUntil(() -> no.getText().toString().equals("YD3"));
        confirm(d);
        waitUntil(d::isFinishing);
        assertEquals("订单已完成", ShadowToast.getTextOfLatestToast());
        assertEquals("交易完成", state(all(open()), 1));

        // the order has ended: confirming it again is refused and the screen stays
        confirm(stale);
        waitUntil(() -> "订单状态已变更".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(stale.isFinishing());
    }

    @Test
    public void anEndedOrderIsDeleted() {
        signIn();
        ListView all = all(open());
        rows(all).getView(0, null, all).findViewById(R.id.bt_but2).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(() -> rows(all).getCount() == 2);
        assertEquals("待完成", state(all, 0));
        assertEquals(2, rows(all(open())).getCount());
    }

    @Test
    public void theRefundsTabShowsTheRoomRefunds() {
        signIn();
        ListView backs = open().findViewById(R.id.lv_list_Evaluated);
        waitUntil(() -> rows(backs).getCount() == 2);
        // shop, room, spec, prices, count, total, what is owed back, the delete button (the other two hidden), what was paid back, the state
        assertEquals("江景酒店|豪华大床房|江景|288.0|288.0|x1|共1件商品|288.0|应退:|删除订单|||实退:¥288.0|退款完成|",
                shown(rows(backs).getView(0, null, backs)));
        // deleted, it is gone from the tab
        rows(backs).getView(0, null, backs).findViewById(R.id.bt_bt1).performClick();
        waitUntil(() -> rows(backs).getCount() == 1);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
    }

    /** A refund with no goods offers customer service: with QQ on the phone, its chat opens. */
    @Test
    public void aFaultyRefundContactsCustomerService() {
        signIn();
        android.content.pm.PackageInfo qq = new android.content.pm.PackageInfo();
        qq.packageName = "com.tencent.mobileqq";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(qq);
        ListView backs = open().findViewById(R.id.lv_list_Evaluated);
        waitUntil(() -> rows(backs).getCount() == 2);
        Button contact = rows(backs).getView(1, null, backs).findViewById(R.id.bt_bt1);
        assertEquals("联系客服", contact.getText().toString());
        contact.performClick();
        waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        assertEquals("mqqwpa://im/chat?chat_type=wpa&uin=800012345", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());
    }

    /** Re-made from its saved state (turned, or back after the system closed it), the screen still lists the rooms and the room refunds. */
    @Test
    public void theRoomsStayWhenTheScreenIsRemade() {
        signIn();
        AppJumpUtil.getInstance().AppJump("manji://mjwebRouter/hotelorderlist");
        ActivityController<MyServiceActivity> c = Robolectric.buildActivity(MyServiceActivity.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        all(c.get());
        ListView all = all(c.recreate().get());
        assertEquals(3, rows(all).getCount());
        assertEquals("待完成", state(all, 1));
        ListView backs = c.get().findViewById(R.id.lv_list_Evaluated);
        waitUntil(() -> rows(backs).getCount() == 2);
    }

    /** A pending-payment or to-finish page whose view is made again while the page stays (as a pager does past its offscreen limit) shows again. */
    @Test
    public void aPageWhoseViewIsMadeAgainShows() {
        signIn();
        android.support.v4.app.FragmentManager fm = open().getSupportFragmentManager();
        for (android.support.v4.app.Fragment f : new java.util.ArrayList<>(fm.getFragments()))
            if (f instanceof ServiceObligationFragment || f instanceof ServiceComplectFragment) {
                fm.beginTransaction().detach(f).commitNow();
                fm.beginTransaction().attach(f).commitNow();
                assertTrue(f.getView().getParent() != null);
            }
    }

    static MyServiceActivity open() {
        AppJumpUtil.getInstance().AppJump("manji://mjwebRouter/hotelorderlist");
        return Robolectric.buildActivity(MyServiceActivity.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
    }

    private static void confirm(ServiceComplectDetailActivity d) {
        d.findViewById(R.id.bt_sure).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** The all-states list, once the rooms are in. */
    static ListView all(MyServiceActivity a) {
        for (android.support.v4.app.Fragment f : a.getSupportFragmentManager().getFragments())
            if (f instanceof ServiceAllFragment) {
                ListView l = f.getView().findViewById(R.id.lv_list);
                waitUntil(() -> rows(l).getCount() > 0);
                return l;
            }
        throw new AssertionError("no list");
    }


    private static String state(ListView l, int row) {
        return ((TextView) rows(l).getView(row, null, l).findViewById(R.id.tv_state)).getText().toString();
    }
}
