/*
 * Checks that the global purchase home leads to the global categories. The test opens the home by
 * its app link and waits until three tabs exist. It then picks the third tab, clicks its category
 * button and builds ClassifyActivity from the started intent. It expects three left-hand
 * categories and the top bar rl_top gone.
 */
package com.alnorex.manji.logic.product.activity;

import static com.alnorex.manji.Jobs.next;
import static com.alnorex.manji.Jobs.shown;
import static com.alnorex.manji.Jobs.waitUntil;
import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.alnorex.manji.AppTestRunner;
import com.alnorex.manji.R;
import com.alnorex.manji.logic.global.activity.GlobalPurchaseActivity;
import com.alnorex.manji.utils.AppJumpUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

/** The global categories: the category button of the global purchase home opens them, without the category tab's top bar. */
@RunWith(AppTestRunner.class)
public class ClassifyTest {

    /**
     * The tab views sit in the first child of mIndicator, not in mIndicator itself.
     */
    private static ViewGroup tabs(GlobalPurchaseActivity g) {
        return (ViewGroup) ((ViewGroup) g.findViewById(R.id.mIndicator)).getChildAt(0);
    }

    @Test
    public void theGlobalHomesCategoryButtonOpensTheGlobalCategories() {
        AppJumpUtil.getInstance().AppJump("manji://push/globalindex");
        GlobalPurchaseActivity g = Robolectric.buildActivity(GlobalPurchaseActivity.class, next()).setup().get();
        // the third branch (发现) holds the search entrance with the category button
        waitUntil(() -> g.findViewById(R.id.mIndicator) != null && ((ViewGroup) g.findViewById(R.id.mIndicator)).getChildCount() > 0 && tabs(g).getChildCount() == 3);
        // The tab at index 2 is the third one.
        tabs(g).getChildAt(2).performClick();
        // mCategoryView exists only after the third tab's content has loaded.
        waitUntil(() -> !shown(g.getWindow().getDecorView()).isEmpty() && g.findViewById(R.id.mCategoryView) != null);
        g.findViewById(R.id.mCategoryView).performClick();
        ClassifyActivity a = Robolectric.buildActivity(ClassifyActivity.class, next()).setup().get();
        RecyclerView left = a.findViewById(R.id.item_list);
        // The left list must hold exactly three categories.
        waitUntil(() -> left.getAdapter() != null && left.getAdapter().getItemCount() == 3);
        assertEquals(View.GONE, a.findViewById(R.id.rl_top).getVisibility());
    }
}
