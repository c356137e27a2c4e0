package com.alnorex.manji.ui.takeaway;

import static com.alnorex.manji.Jobs.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.alnorex.manji.AppTestRunner;
import com.alnorex.manji.R;
import com.alnorex.manji.entity.WaimaiShangjiaData;
import com.alnorex.manji.ui.subpages.fooddrink.NewTakeawayActivity;
import com.kotlin.base.utils.SPUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** The takeaway special (no screen starts it): its shops narrowed by its menu, the category, sort and distance tabs; a shop opened. */
@RunWith(AppTestRunner.class)
public class TakeAwaySpecialTest {

    @Test
    public void theShopsNarrowedByMenuCategorySortAndDistance() {
        TakeAwaySpecialActivity a = open();
        waitUntil(() -> "[渝味小面, 山城火锅(解放碑店), 江北奶茶]".equals(titles(a)));

        // the special's menu: 火锅 (category,10:12) hides the banner and menu
        GridView menu = a.findViewById(R.id.gv_list);
        waitUntil(() -> menu.getAdapter() != null && menu.getAdapter().getCount() == 2);
        menu.getAdapter().getView(0, null, menu).findViewById(R.id.ll_view).performClick();
        waitUntil(() -> "[山城火锅(解放碑店)]".equals(titles(a)));
        assertEquals(View.GONE, menu.getVisibility());

        // the category tab opens on the menu's parent; its "全部" lists all its shops under the parent's name
        a.findViewById(R.id.rl_all).performClick();
        waitUntil(() -> a.rightlist != null && a.rightlist.getAdapter() != null);
        assertEquals(3, a.rightlist.getAdapter().getCount());
        a.rightlist.performItemClick(null, 0, 0);
        waitUntil(() -> "[渝味小面, 山城火锅(解放碑店)]".equals(titles(a)));
        assertEquals("美食", text(a, R.id.tv_all));

        // nearest first, then within 1 km
        a.findViewById(R.id.rl_nearly).performClick();
        a.paixulist.performItemClick(null, 1, 1);
        waitUntil(() -> "[山城火锅(解放碑店), 渝味小面]".equals(titles(a)));
        a.findViewById(R.id.rl_defalut).performClick();
        a.shaixuanlist.performItemClick(null, 0, 0);
        waitUntil(() -> "[山城火锅(解放碑店)]".equals(titles(a)));
        assertEquals("1km", text(a, R.id.tv_defalut));

        // no 奶茶 within 1 km
        a.findViewById(R.id.rl_all).performClick();
        a.leftlist.performItemClick(null, 1, 1);
        a.rightlist.performItemClick(null, 1, 1);
        waitUntil(() -> "暂未查询到商家!".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("奶茶", text(a, R.id.tv_all));

        // back brings the banner and menu back first, then leaves
        a.onBackPressed();
        assertEquals(View.VISIBLE, menu.getVisibility());
        assertFalse(a.isFinishing());
        a.onBackPressed();
        assertTrue(a.isFinishing());
    }

    @Test
    public void aShopOpensItsTakeawayMenu() {
        TakeAwaySpecialActivity a = open();
        waitUntil(() -> titles(a) != null);
        // below the list's two header rows, the first shop
        ((ListView) a.findViewById(R.id.lv_list)).performItemClick(null, 2, 0);
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(NewTakeawayActivity.class.getName(), i.getComponent().getClassName());
        assertEquals(3004, i.getIntExtra("shopId", 0));
        assertEquals("渝味小面", i.getStringExtra("shopName"));
        assertEquals(3004, SPUtil.INSTANCE.getInt("takeawaytypeValue", 0));
    }

    private static TakeAwaySpecialActivity open() {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), TakeAwaySpecialActivity.class).putExtra("menuId", 3);
        return Robolectric.buildActivity(TakeAwaySpecialActivity.class, start).setup().get();
    }

    /** The titles of the shops listed, or null before the first page. */
    private static String titles(TakeAwaySpecialActivity a) {
        if (a.data2 == null) return null;
        List<String> t = new ArrayList<>();
        for (WaimaiShangjiaData d : a.data2) t.add(d.getTitle());
        return t.toString();
    }

    private static String text(TakeAwaySpecialActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
