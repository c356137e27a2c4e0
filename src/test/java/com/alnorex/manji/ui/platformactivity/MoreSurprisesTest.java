package com.alnorex.manji.ui.platformactivity;

import static com.alnorex.manji.Jobs.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alnorex.manji.AppTestRunner;
import com.alnorex.manji.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

/** More surprises (no screen opens it: opened as the manifest lists it): the shop list with the countdown and the goods row in its header. */
@RunWith(AppTestRunner.class)
public class MoreSurprisesTest {

    @Test
    public void showsTheShopListWithTheCountdownAndGoodsRowAsItsHeader() {
        MoreSurprisesActivity a = Robolectric.buildActivity(MoreSurprisesActivity.class).setup().get();
        assertEquals("全心为你  更多惊喜", ((TextView) a.findViewById(R.id.tv_title)).getText().toString());
        shown(a.getWindow().getDecorView());
        assertNotNull(a.findViewById(R.id.recl_shop).findViewById(R.id.timer));
        assertNotNull(a.findViewById(R.id.recl_shop).findViewById(R.id.recl_goods));
        // the shop rows below the refresh row and the header: the second, in the right column, with its divider
        assertEquals(View.VISIBLE, ((RecyclerView) a.findViewById(R.id.recl_shop)).findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.v_right).getVisibility());
    }
}
