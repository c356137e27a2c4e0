package com.alnorex.manji.ui.shopcare;

import static com.alnorex.manji.Jobs.signIn;
import static com.alnorex.manji.Jobs.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.alnorex.manji.AppTestRunner;
import com.alnorex.manji.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Harvest addresses (legacy), as an order page picks one: the user's addresses, the one tapped given back. */
@RunWith(AppTestRunner.class)
public class GoodsHarvestAddressTest {

    @Test
    public void picksAnAddressForTheOrder() {
        signIn();
        Intent i = new Intent(RuntimeEnvironment.getApplication(), GoodsHarvestAddressActivity.class).putExtra("type", 1).putExtra("addrId", 0);
        GoodsHarvestAddressActivity a = Robolectric.buildActivity(GoodsHarvestAddressActivity.class, i).setup().get();
        ListView list = a.findViewById(R.id.xl_list);
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        list.performItemClick(null, 0, 0);
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        Intent picked = shadowOf(a).getResultIntent();
        assertEquals("张三", picked.getStringExtra("name"));
        assertEquals("广东省 广州市 天河区天河路 100 号 2 栋 301", picked.getStringExtra("address"));
    }
}
