/*
 * Reaches a food shop's more-evaluations screen from its detail via the more button and waits for
 * three rows. It then presses the second tab and waits for the no-more-data toast, after which the
 * list must be empty.
 */
package com.alnorex.manji.ui.subpages.fooddrink;

import static com.alnorex.manji.Jobs.next;
import static com.alnorex.manji.Jobs.rows;
import static com.alnorex.manji.Jobs.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;
import android.widget.TextView;

import com.alnorex.manji.AppTestRunner;
import com.alnorex.manji.R;
import com.alnorex.manji.utils.AppJumpUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** A food shop's more evaluations: all of them, then only those with pictures (none here). */
@RunWith(AppTestRunner.class)
public class NewMoreEvaluationTest {

    @Test
    public void allEvaluationsThenThoseWithPictures() {
        // The router starts the detail activity, whose intent next() returns on the following
        // line.
        AppJumpUtil.getInstance().AppJump("manji://mjwebRouter/shopdetail?shoptype=2&shopid=3001");
        NewBusinessDetailActivity shop = Robolectric.buildActivity(NewBusinessDetailActivity.class, next()).setup().get();
        TextView name = shop.findViewById(R.id.tv_Name);
        // The button is pressed only once the name shows, that is, once the shop's data has
        // arrived.
        waitUntil(() -> name.getText().length() > 0);
        shop.findViewById(R.id.bt_selectMore).performClick();

        NewMoreEvaluationActivity more = Robolectric.buildActivity(NewMoreEvaluationActivity.class, shadowOf(shop).getNextStartedActivity()).setup().get();
        assertEquals("更多评价", ((TextView) more.findViewById(R.id.tv_title)).getText().toString());
        ListView list = more.findViewById(R.id.xl_list);
        // rows(list) is null until the list has its data adapter, so it is checked before the
        // count.
        waitUntil(() -> rows(list) != null && rows(list).getCount() == 3);
        more.findViewById(R.id.tv_btn2).performClick();
        waitUntil(() -> "没有更多数据啦！".equals(ShadowToast.getTextOfLatestToast()));
        // The toast comes with the empty reply, so the list has been cleared by then.
        assertEquals(0, rows(list).getCount());
    }
}
