/*
 * Checks the harvest-address screen in two roles. Opened with the extras type 1 and addrId 0, its
 * single row is tapped and the screen ends with RESULT_OK, returning that address's name and its
 * comma-joined region and street. Opened from the user tab's deep link after a second address is
 * saved through the user-centre API, it lists both addresses, marks only the default one 默认, and a
 * row's edit button starts the edit screen with that row's address as its "dto" extra.
 */
package com.alnorex.manji.ui.shopcare;

import static com.alnorex.manji.Jobs.signIn;
import static com.alnorex.manji.Jobs.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.alnorex.manji.AppTestRunner;
import com.alnorex.manji.Jobs;
import com.alnorex.manji.R;
import com.alnorex.manji.utils.AppJumpUtil;
import com.alnorex.manji.entity.UserAddrBookDto;
import com.kotlin.base.data.net.BaseClient;
import com.kotlin.base.data.protocol.response.user.EditAddressDto;
import com.quavivel.usercenter.UserCenterApi;
import com.quavivel.usercenter.ui.datum.data.UserAddressModelQueryDto;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import stubs.server.StubServer;

/** Harvest addresses (legacy), as an order page picks one: the user's addresses, the one tapped given back. */
@RunWith(AppTestRunner.class)
public class GoodsHarvestAddressTest {

    @Test
    public void picksAnAddressForTheOrder() {
        signIn();
        // These extras make a row tap return a result instead of opening another screen.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), GoodsHarvestAddressActivity.class).putExtra("type", 1).putExtra("addrId", 0);
        GoodsHarvestAddressActivity a = Robolectric.buildActivity(GoodsHarvestAddressActivity.class, i).setup().get();
        ListView list = a.findViewById(R.id.xl_list);
        // The adapter is set only when the addresses load, so it may still be null at first.
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        list.performItemClick(null, 0, 0);
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        Intent picked = shadowOf(a).getResultIntent();
        assertEquals("张三", picked.getStringExtra("name"));
        // The region parts and the street are joined with commas.
        assertEquals("广东省,广州市,天河区天河路 100 号 2 栋 301", picked.getStringExtra("address"));
    }

    @Test
    public void theUserTabsAddressListShowsANewAddress() {
        // Resetting the stub server first leaves exactly the default address, so one added address
        // makes two.
        StubServer.reset();
        String session = signIn();
        // blockingFirst waits for the save's reply, so the list loaded below already includes 李四.
        BaseClient.INSTANCE.getApi(UserCenterApi.class).userAddressEdit(new UserAddressModelQueryDto(
                "李四", "科技园1号", "广东省 深圳市 南山区", 0, 0, "13900000000", "518000", session)).blockingFirst();
        AppJumpUtil.getInstance().AppJump("manji://loginpush/chooseAddress");
        GoodsHarvestAddressActivity a = Robolectric.buildActivity(GoodsHarvestAddressActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        ListView list = a.findViewById(R.id.xl_list);
        // Two rows: the default 张三 and the newly added 李四.
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        StringBuilder shown = new StringBuilder();
        for (int r = 0; r < list.getAdapter().getCount(); r++) {
            View row = list.getAdapter().getView(r, null, list);
            // Each row's text is gathered so the assert below can show every row when 李四 is
            // missing.
            shown.append(Jobs.shown(row));
            // the default address, and it only, reads 默认
            assertEquals(Jobs.shown(row).contains("张三"), row.findViewById(R.id.tv_default).getVisibility() == View.VISIBLE && "默认".equals(Jobs.text(row, R.id.tv_default)));
        }
        assertTrue(shown.toString(), shown.toString().contains("李四"));

        // a row's edit button, with no tap on the row first, edits that row's address
        UserAddrBookDto second = (UserAddrBookDto) list.getAdapter().getItem(1);
        // The edit button is clicked on a freshly bound row view; nothing on the screen was tapped
        // first.
        list.getAdapter().getView(1, null, list).findViewById(R.id.lv_edtext).performClick();
        EditAddressDto dto = (EditAddressDto) shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getSerializableExtra("dto");
        assertEquals(second.getAcceptName(), dto.getName());
        // The edit DTO's int id must equal the row's id, unboxed.
        assertEquals((int) second.getId(), dto.getId());
    }
}
