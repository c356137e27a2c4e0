/*
 * Checks a three-level area picker that refills one list: provinces first, then the tapped
 * province's cities, then the tapped city's areas. shown renders the rows as bar-ended names for
 * comparison, and waitUntil polls while each level loads. Tapping an area ends the picker with
 * RESULT_OK and an area extra holding the three names joined by commas.
 */
package com.alnorex.manji.ui.userinfo;

import static com.alnorex.manji.Jobs.shown;
import static com.alnorex.manji.Jobs.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.ListView;
import android.widget.TextView;

import com.alnorex.manji.AppTestRunner;
import com.alnorex.manji.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

/** Legacy area picker: province, then its cities, then their areas; the caller gets the three names. */
@RunWith(AppTestRunner.class)
public class SelectAreaTest {

    @Test
    public void picksProvinceCityAndAreaForTheCaller() {
        SelectAreaActivity picker = Robolectric.buildActivity(SelectAreaActivity.class).setup().get();
        ListView list = picker.findViewById(R.id.lv_selectarea);
        waitUntil(() -> shown(list).equals("重庆市|四川省|"));
        // Position 1 is the second of the two province rows; the header line then shows that
        // province followed by a comma, the same form the final extra joins.
        list.performItemClick(null, 1, 1);
        waitUntil(() -> shown(list).equals("成都市|绵阳市|"));
        assertEquals("四川省,", ((TextView) picker.findViewById(R.id.tv_showArea)).getText().toString());
        list.performItemClick(null, 0, 0);
        waitUntil(() -> shown(list).equals("锦江区|"));
        // No wait follows the last tap, because the finish and the result are asserted at once:
        // picking an area finishes the picker within the click.
        list.performItemClick(null, 0, 0);

        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        assertEquals("四川省,成都市,锦江区", shadowOf(picker).getResultIntent().getStringExtra("area"));
    }
}
