/*
 * Checks the second region picker. With an area name kept in SPUtil under addressName1, the screen
 * opens showing that area's city and district. Picking a new province, city and district then ends
 * the screen with RESULT_OK, the joined names and the district's area code.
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

/** The other region picker: it opens on the area kept before, and returns the one chosen. */
@RunWith(AppTestRunner.class)
public class TwoLocationTest {

    @Test
    public void opensOnTheKeptAreaAndReturnsTheChosenOne() {
        // The area is kept before the screen is built, so the screen can open on it.
        SPUtil.INSTANCE.putString("addressName1", "四川省,成都市,锦江区");
        TwoLocationActivity a = Robolectric.buildActivity(TwoLocationActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TwoLocationActivity.class)).setup().get();
        TextView area = a.findViewById(R.id.tv_area);
        // The district label fills in asynchronously, so the test waits for it before it checks
        // the city.
        waitUntil(() -> area.getText().toString().equals("锦江区"));
        assertEquals("成都市", ((TextView) a.findViewById(R.id.tv_city)).getText().toString());

        pick(a, "四川省");
        pick(a, "绵阳市");
        pick(a, "涪城区");
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertEquals("四川省,绵阳市,涪城区", shadowOf(a).getResultIntent().getStringExtra("addressName"));
        assertEquals("510703", shadowOf(a).getResultIntent().getStringExtra("areaId"));
    }

    private static void pick(TwoLocationActivity a, String name) {
        // The cells are looked up again on every pick, so each call sees the level shown after the
        // previous tap.
        ViewGroup cells = (ViewGroup) ((LinearLayout) a.findViewById(R.id.lin_bottom)).getChildAt(0);
        for (int i = 0; i < cells.getChildCount(); i++) {
            TextView t = (TextView) cells.getChildAt(i);
            if (t.getText().toString().equals(name)) {
                tap(a.getWindow().getDecorView(), t);
                return;
            }
        }
        throw new AssertionError(name);
    }
}
