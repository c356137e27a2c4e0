/*
 * Robolectric test that opens the goods special through an app URI carrying a title, a navid and a
 * channel. It checks that the header shows the decoded title and that the goods rows arrive.
 * Tapping a row must start the goods detail with that row's id. The named helper finds a row by
 * its shown name anywhere in the view tree.
 */
package com.alnorex.manji.ui.goods;

import static com.alnorex.manji.Jobs.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alnorex.manji.AppTestRunner;
import com.alnorex.manji.R;
import com.alnorex.manji.logic.product.activity.NewGoodsDetailActivity;
import com.alnorex.manji.utils.AppJumpUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The goods special of a home navigation, opened by URI: its goods, and a goods' page. */
@RunWith(AppTestRunner.class)
public class NewGoodsSpecialTest {

    /**
     * Depth-first search for the first view that has a tv_name (itself or a descendant) showing
     * exactly the title and whose parent is a RecyclerView, which makes it a row and not a nested
     * label. It returns null when nothing matches.
     */
    private static View named(View v, String title) {
        if (v.findViewById(R.id.tv_name) != null && v.getParent() instanceof android.support.v7.widget.RecyclerView
                && title.equals(((TextView) v.findViewById(R.id.tv_name)).getText().toString())) return v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = named(((ViewGroup) v).getChildAt(i), title);
                if (found != null) return found;
            }
        return null;
    }

    @Test
    public void showsTheNavigationsGoodsAndOpensOne() {
        // The Chinese title is URI-encoded so that it survives as a query parameter and comes back
        // decoded in the header.
        AppJumpUtil.getInstance().AppJump("manji://push/goodsgeneral?title=" + android.net.Uri.encode("服饰专场") + "&navid=31&channel=goods");
        NewGoodsSpecialActivity a = Robolectric.buildActivity(NewGoodsSpecialActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        assertEquals("服饰专场", ((TextView) a.findViewById(R.id.tv_back)).getText().toString());
        View list = a.findViewById(R.id.lv_list);
        // Re-measures and re-lays out the list with an exact 1080×4000 size on each poll, so rows
        // that load later also become child views.
        waitUntil(() -> {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 4000);
            return named(list, "条纹棉质T恤") != null;
        });
        named(list, "纯棉圆领T恤").performClick();
        Intent goods = shadowOf(a).getNextStartedActivity();
        assertEquals(NewGoodsDetailActivity.class.getName(), goods.getComponent().getClassName());
        // The default of -1 makes a missing id extra fail the equality check.
        assertEquals(1001L, goods.getLongExtra("id", -1L));
    }
}
