/*
 * Drives the receiving-address screens under Robolectric against a reset stub server. One test
 * opens the list by its route, walks the add form through each validation toast in turn, fills the
 * region from stored location values and then from a picker result, saves, and checks that the
 * resumed list grows. The other seeds ten extra addresses through the API and checks that resuming
 * after the second page has loaded goes back to a ten-row first page, from which the second page
 * still loads. The helpers count the adapter's data and drag the refresh layout until the eleventh
 * row arrives.
 */
package com.quavivel.usercenter;

import static com.alnorex.manji.Jobs.drag;
import static com.alnorex.manji.Jobs.next;
import static com.alnorex.manji.Jobs.texts;
import static com.alnorex.manji.Jobs.signIn;
import static com.alnorex.manji.Jobs.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.alnorex.manji.AppTestRunner;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.kotlin.base.bussiness.user.UserRouteUtils;
import com.kotlin.base.data.net.BaseClient;
import com.kotlin.base.utils.SPUtil;
import com.quavivel.usercenter.ui.datum.data.UserAddressModelQueryDto;
import com.quavivel.usercenter.ui.datum.view.activity.EditAddressActivity;
import com.quavivel.usercenter.ui.datum.view.activity.ReceivingAddressActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import stubs.server.StubServer;

/** Receiving addresses: the list, adding one with its checks and the zip code of the located or picked district, and the list showing it. */
@RunWith(AppTestRunner.class)
public class ReceivingAddressTest {

    @Test
    public void addedAddressShowsInTheList() {
        // Resetting before sign-in leaves the seed account with exactly one address, which the
        // wait for one row below depends on.
        StubServer.reset();
        signIn();
        UserRouteUtils.INSTANCE.receivingAddressActivity(-1).navigation();
        // Navigation only records the started intent on the application shadow; the activity is
        // then built and set up by hand from that intent.
        Intent listIntent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ActivityController<ReceivingAddressActivity> list =
                Robolectric.buildActivity(ReceivingAddressActivity.class, listIntent).setup();
        RecyclerView rows = list.get().findViewById(R.id.mRecyclerView);
        // The list loads asynchronously, so the test waits for the single seed row before adding
        // another.
        waitUntil(() -> rows.getAdapter().getItemCount() == 1);

        list.get().findViewById(R.id.mTvAddAddress).performClick();
        Intent editIntent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        EditAddressActivity edit = Robolectric.buildActivity(EditAddressActivity.class, editIntent).setup().get();
        // Save is pressed on the empty form first; each press shows only the first failing check,
        // so the toasts come in order: consignee, then phone, then region, then street.
        edit.findViewById(R.id.mTvRightTitle).performClick();
        assertEquals("收货人不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) edit.findViewById(R.id.et_name)).setText("李四");
        ((EditText) edit.findViewById(R.id.et_phone)).setText("1390000");
        // Seven digits are not accepted as a phone number.
        edit.findViewById(R.id.mTvRightTitle).performClick();
        assertEquals("手机号不正确", ShadowToast.getTextOfLatestToast());
        ((EditText) edit.findViewById(R.id.et_phone)).setText("13900000000");
        edit.findViewById(R.id.mTvRightTitle).performClick();
        assertEquals("地区不能为空", ShadowToast.getTextOfLatestToast());

        // the located area, as the map module stores it, fills the region and its zip code
        SPUtil.INSTANCE.putString("Area", "广东省,深圳市,南山区");
        SPUtil.INSTANCE.putString("AdCode", "440305");
        edit.findViewById(R.id.ll_location).performClick();
        // Tapping the location row reads the stored Area and AdCode values, and AdCode 440305
        // fills zip code 518052 without any typing.
        assertEquals("518052", ((EditText) edit.findViewById(R.id.et_zipCode)).getText().toString());
        edit.findViewById(R.id.mTvRightTitle).performClick();
        assertEquals("详细街道不能为空", ShadowToast.getTextOfLatestToast());
        // a district of the region picker fills its zip code too
        edit.findViewById(R.id.tv_showCity).performClick();
        // The picker is answered with the very intent it was started with, so the screen's result
        // handling sees RESULT_OK and areaId 510104, which replaces the earlier zip code with
        // 610021.
        shadowOf(edit).receiveResult(shadowOf(edit).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("areaId", "510104").putExtra("addressName", "四川省,成都市,锦江区"));
        assertEquals("610021", ((EditText) edit.findViewById(R.id.et_zipCode)).getText().toString());
        ((EditText) edit.findViewById(R.id.et_Street)).setText("科技园1号");
        edit.findViewById(R.id.mTvRightTitle).performClick();
        // The screen finishes itself only after the save has gone through.
        waitUntil(edit::isFinishing);

        // Pausing and resuming makes the list reload, so the new address appears next to the seed
        // one as two rows.
        list.pause().resume();
        waitUntil(() -> rows.getAdapter().getItemCount() == 2);
        // The RecyclerView creates no child views until it is measured and laid out; at 1080 by
        // 1920 the rows exist and texts() can read the new consignee's name.
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 1920);
        assertEquals(true, texts(rows).contains("李四"));
    }

    /** Eleven addresses: once the second page has loaded, a return from another screen shows the first page again, and the second loads anew. */
    @Test
    public void aReturnReloadsTheFirstPageAndMoreStillLoads() {
        StubServer.reset();
        String session = signIn();
        // Ten addresses plus the seed one make eleven, so a first page of ten leaves exactly one
        // row for the second page.
        for (int i = 1; i <= 10; i++) BaseClient.INSTANCE.getApi(UserCenterApi.class).userAddressEdit(new UserAddressModelQueryDto(
                "李四" + i, "科技园" + i + "号", "广东省 深圳市 南山区", 0, 0, "13900000000", "518000", session)).blockingFirst();
        UserRouteUtils.INSTANCE.receivingAddressActivity(-1).navigation();
        ActivityController<ReceivingAddressActivity> list = Robolectric.buildActivity(ReceivingAddressActivity.class, next()).setup();
        RecyclerView rows = list.get().findViewById(R.id.mRecyclerView);
        waitUntil(() -> count(rows) == 10);
        loadMore(rows);
        // Waiting for exactly ten after the resume shows that the reload replaced the eleven rows
        // instead of appending to them.
        list.pause().resume();
        waitUntil(() -> count(rows) == 10);
        // The second wait for eleven rows passes only if the paging state was reset as well and
        // another page can still load.
        loadMore(rows);
    }

    /** Drags the list up until its second page has come. */
    private static void loadMore(RecyclerView rows) {
        // At most twenty drags, stopping as soon as the count leaves ten; idling the main looper
        // after each drag lets the load-more callback run.
        for (int i = 0; i < 20 && count(rows) == 10; i++) {
            drag((View) rows.getParent()); // the refresh layout holding the list
            ShadowLooper.idleMainLooper();
        }
        // If twenty drags did not bring the eleventh row, this wait fails the test.
        waitUntil(() -> count(rows) == 11);
    }

    private static int count(RecyclerView rows) {
        // Counts the adapter's data list instead of getItemCount, which for this adapter type can
        // also include a load-more view.
        return ((BaseQuickAdapter<?, ?>) rows.getAdapter()).getData().size();
    }
}
