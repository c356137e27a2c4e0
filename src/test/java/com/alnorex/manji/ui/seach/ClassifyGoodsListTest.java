package com.alnorex.manji.ui.seach;

import static com.alnorex.manji.Jobs.shown;
import static com.alnorex.manji.Jobs.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.alnorex.manji.AppTestRunner;
import com.alnorex.manji.R;
import com.alnorex.manji.logic.product.activity.NewGoodsDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The goods of a category: all of them (those of its kinds), re-sorted by sales, narrowed by the search words; a row opens its detail. */
@RunWith(AppTestRunner.class)
public class ClassifyGoodsListTest {

    @Test
    public void listsSortsSearchesAndOpensTheGoods() {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), ClassifyGoodsListActivity.class).putExtra("value", "1:10:0").putExtra("name", "男装");
        ClassifyGoodsListActivity page = Robolectric.buildActivity(ClassifyGoodsListActivity.class, start).setup().get();
        waitUntil(() -> page.data != null && page.data.size() == 7); // T恤, 短裤 and 羊毛衫
        assertEquals("纯棉圆领T恤", page.data.get(0).getTitle());
        // the class pop-up: the first level, and the kinds under the shown one
        waitUntil(() -> {
            page.findViewById(R.id.rl_xiaoliang).performClick();
            return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null;
        });
        String classes = shown(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView());
        assertTrue(classes.contains("服饰|") && classes.contains("T恤|"));

        // the sort tab's "销量" entry: the best seller first
        page.findViewById(R.id.rl_defalut).performClick();
        page.defalutlist.performItemClick(null, 1, 1);
        waitUntil(() -> page.data != null && page.data.get(0).getID() == 1002);

        // the search box narrows the list to the titles holding the words, still by sales
        ((EditText) page.findViewById(R.id.et_seach)).setText("T恤");
        page.findViewById(R.id.bt_seach).performClick();
        waitUntil(() -> page.data != null && page.data.size() == 6);
        assertEquals(1004, page.data.get(4).getID());

        // a row (below the list's header) opens that goods' detail
        ((ListView) page.findViewById(R.id.lv_list)).performItemClick(null, 1, 1);
        Intent detail = shadowOf(page).getNextStartedActivity();
        assertEquals(NewGoodsDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(1002L, detail.getLongExtra("id", 0));
    }
}
