package com.alnorex.manji.fragment;

import static com.alnorex.manji.Jobs.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alnorex.manji.AppTestRunner;
import com.alnorex.manji.R;
import com.alnorex.manji.config.Constant;
import com.alnorex.manji.entity.UpdateNearbyEven;
import com.alnorex.manji.ui.main.MainActivity;
import com.kotlin.base.utils.SPUtil;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The nearby tab: the shops around the user's place, or around the place chosen instead. */
@RunWith(AppTestRunner.class)
public class NearbyTest {

    @Test
    public void nearbyTabListsTheShopsAndOpensOne() {
        SPUtil.INSTANCE.putString(Constant.NEARBYS_ADDRSTR, "渝中区解放碑");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((RadioGroup) main.findViewById(R.id.main_tab_group)).getChildAt(2).performClick();
        ShadowLooper.idleMainLooper();
        RecyclerView shops = main.findViewById(R.id.rv_nearby);
        waitUntil(() -> shops.getAdapter() != null && shops.getAdapter().getItemCount() == 3);
        assertEquals("渝中区解放碑", ((TextView) main.findViewById(R.id.tv_address)).getText().toString());
        shops.measure(0, 0);
        shops.layout(0, 0, 1080, 1920);
        assertEquals("山城火锅(解放碑店)", ((TextView) shops.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
        shops.getChildAt(0).performClick();
        Intent shop = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(3001L, shop.getLongExtra("shopId", 0));
    }

    @Test
    public void aChosenPlaceReplacesTheUsersOwn() {
        SPUtil.INSTANCE.putString(Constant.NEARBYS_ADDRSTR, "渝中区解放碑");
        SPUtil.INSTANCE.putString(Constant.NEARBYS_AREA_CODE, "500103");
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("index", 2)).setup().get();
        RecyclerView shops = main.findViewById(R.id.rv_nearby);
        waitUntil(() -> shops.getAdapter() != null && shops.getAdapter().getItemCount() == 2);

        SPUtil.INSTANCE.putString(Constant.NEARBYS_SELECT_ADDRSTR, "江北区观音桥");
        SPUtil.INSTANCE.putString(Constant.NEARBYS_SELECT_AREA_CODE, "500105");
        EventBus.getDefault().post(new UpdateNearbyEven("江北区观音桥"));
        waitUntil(() -> shops.getAdapter().getItemCount() == 1);
        assertEquals("江北区观音桥", ((TextView) main.findViewById(R.id.tv_address)).getText().toString());
        shops.measure(0, 0);
        shops.layout(0, 0, 1080, 1920);
        assertEquals("观音桥火锅", ((TextView) shops.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
    }
}
