package com.alnorex.manji.ui.business;

import static com.alnorex.manji.Jobs.shown;
import static com.alnorex.manji.Jobs.text;
import static com.alnorex.manji.Jobs.waitUntil;
import static com.alnorex.manji.ui.business.ShopJobs.reachable;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alnorex.manji.AppTestRunner;
import com.alnorex.manji.R;
import com.alnorex.manji.config.Constant;
import com.alnorex.manji.utils.AppJumpUtil;
import com.kotlin.base.utils.SPUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The nearby third level, from the second level's search: the shops of the category by distance and by orders, within a distance, then those with the key word. */
@RunWith(AppTestRunner.class)
public class NearbysThreeTest {

    @Test
    public void categoryShopsSortedAndWithinADistanceThenTheSearchedOne() {
        SPUtil.INSTANCE.putString(Constant.NEARBYS_COOD, "106.5760,29.5740");
        AppJumpUtil.getInstance().AppJump("manji://mjwebRouter/nearbysecond?title=美食&navId=10&typevalue=12");
        NearbysSubActivity sub = Robolectric.buildActivity(NearbysSubActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        // the recommendations' list stays away while the category has shops
        assertFalse(sub.findViewById(R.id.empty_recyclerview).isShown());
        sub.findViewById(R.id.iv_rightImg).performClick();
        NearbysThreeActivity a = Robolectric.buildActivity(NearbysThreeActivity.class, shadowOf(sub).getNextStartedActivity()).setup().get();
        RecyclerView shops = a.findViewById(R.id.recyclerview);
        waitUntil(() -> ((TextView) a.findViewById(R.id.tv_all)).getText().toString().equals("火锅"));
        // nearest first: the user stands at 观音桥
        assertEquals("观音桥火锅|山城火锅(解放碑店)|", names(shops));
        assertTrue(reachable(shops));
        assertFalse(a.findViewById(R.id.mLlEmptyContainer).isShown());

        // the pop-ups list the categories and the sorts; a sort picked becomes the label and orders the list
        a.findViewById(R.id.rl_all).performClick();
        assertTrue(shown(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()).contains("火锅|"));
        a.findViewById(R.id.rl_defalut).performClick();
        ListView sorts = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.listview);
        assertTrue(shown(sorts).contains("离我最近|") && shown(sorts).contains("人气最高|"));
        sorts.performItemClick(null, 1, 1);
        assertEquals("人气最高", ((TextView) a.findViewById(R.id.tv_defalut)).getText().toString());
        waitUntil(() -> names(shops).equals("山城火锅(解放碑店)|观音桥火锅|"));

        // within 1km, 观音桥火锅 alone
        a.findViewById(R.id.rl_nearly).performClick();
        ListView distances = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.lv_right);
        distances.performItemClick(null, 2, 2);
        waitUntil(() -> names(shops).equals("观音桥火锅|"));

        EditText key = a.findViewById(R.id.et_seach);
        key.setText("山城");
        key.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitUntil(() -> count(shops) == 0);
    }

    @Test
    public void aSecondLevelWithoutShopsRecommendsTheNearbyOnes() {
        // no hotel in 涪城区: the second level recommends the district's shops instead
        SPUtil.INSTANCE.putString(Constant.NEARBYS_AREA_CODE, "510703");
        AppJumpUtil.getInstance().AppJump("manji://mjwebRouter/nearbysecond?title=酒店&navId=20&typevalue=20");
        NearbysSubActivity sub = Robolectric.buildActivity(NearbysSubActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        waitUntil(() -> shown(sub.findViewById(R.id.empty_recyclerview)).contains("蜀香川菜馆|"));
        assertTrue(reachable(sub.findViewById(R.id.empty_recyclerview)));
        assertFalse(shown(sub.findViewById(R.id.empty_recyclerview)).contains("山城火锅"));
    }

    /** The names of the shops shown, in order. */
    private static String names(RecyclerView shops) {
        StringBuilder out = new StringBuilder();
        shown(shops);
        for (int i = 0; i < shops.getChildCount(); i++)
            if (shops.getChildAt(i).findViewById(R.id.tv_name) != null) out.append(text(shops.getChildAt(i), R.id.tv_name)).append('|');
        return out.toString();
    }

    /** The shops shown: the list also holds its refresh row and its footer. */
    private static int count(RecyclerView shops) {
        return shops.getAdapter().getItemCount() - 2;
    }
}
