/*
 * Walks the receiving-address screen against the stub server. The test adds a second address
 * through the API and opens the list by its route. It then makes the second row the default, edits
 * the first row's street in the edit screen, and deletes the second row through its confirm
 * dialog. The list is re-read by pausing and resuming its controller, and the virtual clock from
 * clock() is moved on between rounds of taps. isDefault and shown read the adapter and the
 * laid-out rows so that waitUntil can poll them.
 */
package com.quavivel.usercenter;

import static com.alnorex.manji.Jobs.texts;
import static com.alnorex.manji.Jobs.signIn;
import static com.alnorex.manji.Jobs.waitUntil;
import static com.quavivel.usercenter.SecurityCenterTest.clock;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import com.alnorex.manji.AppTestRunner;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.kotlin.base.bussiness.user.UserRouteUtils;
import com.kotlin.base.data.net.BaseClient;
import com.quavivel.usercenter.ui.datum.data.AddressListData;
import com.quavivel.usercenter.ui.datum.data.UserAddressModelQueryDto;
import com.quavivel.usercenter.ui.datum.view.activity.EditAddressActivity;
import com.quavivel.usercenter.ui.datum.view.activity.ReceivingAddressActivity;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import stubs.server.StubServer;

/** Receiving addresses: set another default, edit one, delete one. */
@RunWith(AppTestRunner.class)
public class AddressEditTest {

    @After
    public void resetSchedulers() {
        // Restores every RxJava plugin hook to its default, so scheduler changes made during a
        // test don't reach the next one.
        RxJavaPlugins.reset();
    }

    @Test
    public void setsDefaultEditsAndDeletes() {
        TestScheduler clock = clock();
        // The stub server is reset before signing in, so the list holds the seeded address plus
        // only the one added below.
        StubServer.reset();
        String session = signIn();
        // a second address besides the seed's default one
        BaseClient.INSTANCE.getApi(UserCenterApi.class).userAddressEdit(new UserAddressModelQueryDto(
                "李四", "科技园1号", "广东省 深圳市 南山区", 0, 0, "13900000000", "518000", session)).blockingFirst();
        // blockingFirst above waits for the add to finish, so the list's first load already sees
        // two addresses.
        UserRouteUtils.INSTANCE.receivingAddressActivity(-1).navigation();
        ActivityController<ReceivingAddressActivity> c = Robolectric.buildActivity(ReceivingAddressActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        RecyclerView rows = c.get().findViewById(R.id.mRecyclerView);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) rows.getAdapter();
        // Rows load asynchronously; WalletTest.layout then gives them child views so getChildAt
        // can reach a row.
        waitUntil(() -> adapter.getData().size() == 2);
        WalletTest.layout(rows);

        rows.getChildAt(1).findViewById(R.id.tv_default).performClick();
        // Polling row 1 tolerates a reload in progress: isDefault returns -1 for a missing row
        // instead of throwing.
        waitUntil(() -> isDefault(adapter, 1) == 1);
        assertEquals(0, isDefault(adapter, 0));

        // Virtual time moves only when the test advances it; 3 seconds pass before each new round
        // of taps.
        clock.advanceTimeBy(3, TimeUnit.SECONDS);
        WalletTest.layout(rows);
        rows.getChildAt(0).findViewById(R.id.tv_edit).performClick();
        EditAddressActivity edit = Robolectric.buildActivity(EditAddressActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        // the default mark shows each tap's state; tapped twice, the address stays not the default
        ImageView mark = edit.findViewById(R.id.iv_isDefault);
        edit.findViewById(R.id.ll_default).performClick();
        // The drawable's source resource tells checked from unchecked: the first tap checks the
        // box, the second unchecks it.
        assertEquals(R.drawable.icon_check_true, shadowOf(mark.getDrawable()).getCreatedFromResId());
        edit.findViewById(R.id.ll_default).performClick();
        assertEquals(R.drawable.icon_check_false, shadowOf(mark.getDrawable()).getCreatedFromResId());
        ((EditText) edit.findViewById(R.id.et_Street)).setText("体育西路 8 号");
        edit.findViewById(R.id.mTvRightTitle).performClick();
        waitUntil(edit::isFinishing);
        // Pausing and resuming the list after the editor finishes takes the screen through resume
        // again before its rows are polled.
        c.pause().resume();
        waitUntil(() -> shown(rows).contains("体育西路 8 号"));

        clock.advanceTimeBy(3, TimeUnit.SECONDS);
        WalletTest.layout(rows);
        rows.getChildAt(1).findViewById(R.id.tv_delete).performClick();
        // The confirm button is found by its text anywhere in the dialog's view tree.
        BankCardTest.key((ViewGroup) ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确认").performClick();
        waitUntil(() -> adapter.getData().size() == 1);
        // A direct server query confirms the deletion was stored, not just dropped from the
        // adapter.
        assertEquals(1, BaseClient.INSTANCE.getApi(UserCenterApi.class).userAddress(session, 10, 1).blockingFirst().getData().size());
        assertTrue(shown(rows).contains("体育西路 8 号"));
    }

    /**
     * Returns the default flag of row i, or -1 when the list has no such row; with one row loaded,
     * isDefault(adapter, 1) is -1.
     */
    private static int isDefault(BaseQuickAdapter<?, ?> adapter, int i) {
        List<?> data = adapter.getData();
        return i < data.size() ? ((AddressListData) data.get(i)).isDefault() : -1;
    }

    private static String shown(RecyclerView rows) {
        // Lays the rows out first so freshly loaded data is bound to child views before their text
        // is collected.
        WalletTest.layout(rows);
        return texts(rows);
    }
}
