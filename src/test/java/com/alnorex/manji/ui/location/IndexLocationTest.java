/*
 * Picks places in the region screen by tapping the cells of lin_bottom's first child, which holds
 * the places of the level now shown. Choosing a province, then a city, then a district ends the
 * screen with RESULT_OK, the joined names and the area code. The same choice also keeps the name,
 * code and coordinates in SPUtil under the keys that end in 1. A province with one city goes
 * straight to that city's districts, and the province tab brings the provinces back.
 */
package com.alnorex.manji.ui.location;

import static com.alnorex.manji.Jobs.tap;
import static com.alnorex.manji.Jobs.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alnorex.manji.AppTestRunner;
import com.alnorex.manji.R;
import com.kotlin.base.utils.SPUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Choosing a province, city and district from the region tree; the choice is kept for the local services. */
@RunWith(AppTestRunner.class)
public class IndexLocationTest {

    @Test
    public void choosingADistrictKeepsTheArea() {
        IndexLocationActivity a = open();
        pick(a, "四川省");
        pick(a, "成都市");
        pick(a, "锦江区");
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        Intent result = shadowOf(a).getResultIntent();
        assertEquals("四川省,成都市,锦江区", result.getStringExtra("addressName"));
        assertEquals("510104", result.getStringExtra("areaId"));
        assertEquals("四川省,成都市,锦江区", SPUtil.INSTANCE.getString("addressName1", ""));
        assertEquals("510104", SPUtil.INSTANCE.getString("AreaCode1", ""));
        assertEquals("104.0837,30.6566", SPUtil.INSTANCE.getString("AreaCoord1", ""));
    }

    @Test
    public void aProvinceWithOneCityGoesStraightToItsDistricts() {
        IndexLocationActivity a = open();
        // Picking this province lands at once on its only city's districts, as the city label
        // shows.
        pick(a, "重庆市");
        assertEquals("重庆城区", ((TextView) a.findViewById(R.id.tv_city)).getText().toString());
        assertEquals(2, cells(a).getChildCount());
        assertEquals("江北区", ((TextView) cells(a).getChildAt(1)).getText().toString());
        // the 省份 tab above the places goes back to the provinces
        tap(a.getWindow().getDecorView(), a.findViewById(R.id.page0));
        assertEquals("重庆市", ((TextView) cells(a).getChildAt(0)).getText().toString());
    }

    /** Opened as the goods detail opens it, to choose the area kept for the next screens. */
    private static IndexLocationActivity open() {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), IndexLocationActivity.class).putExtra("requestCode", 1002);
        IndexLocationActivity a = Robolectric.buildActivity(IndexLocationActivity.class, i).setup().get();
        // The screen counts as ready once lin_bottom has its first group of cells, which pick()
        // and cells() then read.
        waitUntil(() -> ((LinearLayout) a.findViewById(R.id.lin_bottom)).getChildCount() > 0);
        return a;
    }

    private static ViewGroup cells(IndexLocationActivity a) {
        // Only the first child of lin_bottom is read, as the places of the current level.
        return (ViewGroup) ((LinearLayout) a.findViewById(R.id.lin_bottom)).getChildAt(0);
    }

    /** A finger on the place's cell, as the screen shows it. */
    private static void pick(IndexLocationActivity a, String name) {
        // Cells are compared by their full text, and the first exact match is tapped through the
        // decor view as a finger would tap it.
        for (int i = 0; i < cells(a).getChildCount(); i++) {
            TextView t = (TextView) cells(a).getChildAt(i);
            if (t.getText().toString().equals(name)) {
                tap(a.getWindow().getDecorView(), t);
                return;
            }
        }
        // A name that is not on screen fails the test, with that name as the failure message.
        throw new AssertionError(name);
    }
}
