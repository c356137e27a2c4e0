/*
 * Drives in-shop search end to end: a router call starts the shop home, its search bar starts the
 * store search screen, and each search or category tap there starts a result screen, which results
 * builds from the store screen's next started-for-result intent. laidOut forces a fixed measure
 * and layout so that titles can read the rows the RecyclerView has bound as children. The steps
 * run in order on shared screens: the sort taps and the grid switch all act on one goods list, and
 * the final category tap reuses the category list loaded at the start.
 */
package com.alnorex.manji.ui.seach;

import static com.alnorex.manji.Jobs.waitUntil;
import static com.alnorex.manji.ui.business.ShopJobs.reachable;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.alnorex.manji.AppTestRunner;
import com.alnorex.manji.R;
import com.alnorex.manji.ui.goods.ShopHomeActivity;
import com.kotlin.base.router.RouteShopUtils;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** In-shop search from the shop home: the shop's categories, its goods by key words, the sort tabs, one category's goods. */
@RunWith(AppTestRunner.class)
public class StoreSearchTest {

    /**
     * Uses EXACTLY specs of 1080 by 4000 px, then a layout pass, so the RecyclerView binds child
     * views for its items; it returns the same list so callers can chain a child lookup onto it.
     */
    private static RecyclerView laidOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list;
    }

    /**
     * Collects the tv_name text of each bound child in child order, in List.toString form: two
     * rows A and B give "[A, B]". Children without tv_name are skipped, and an empty list gives
     * "[]".
     */
    private static String titles(RecyclerView list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < laidOut(list).getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.tv_name);
            if (name != null) out.add(name.getText().toString());
        }
        return out.toString();
    }

    /**
     * Each call consumes the store screen's next started-for-result intent, so it must follow
     * exactly one search or category tap.
     */
    private static StoreSearchListActivity results(StoreSearchActivity store) {
        return Robolectric.buildActivity(StoreSearchListActivity.class, shadowOf(store).getNextStartedActivityForResult().intent).setup().get();
    }

    @Test
    public void searchesTheShopsGoodsSortedAndByCategory() {
        // The router starts the shop home from the application, so the started intent is taken
        // from the application's shadow, not from an activity's.
        RouteShopUtils.INSTANCE.shopHomeActivity(5L).navigation();
        ShopHomeActivity shop = Robolectric.buildActivity(ShopHomeActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        TextView name = shop.findViewById(R.id.shop_home_name);
        // Waiting for the shop name means the shop's data has arrived before the search bar is
        // used.
        waitUntil(() -> "满集服饰旗舰店".equals(name.getText().toString()));
        shop.findViewById(R.id.rl_seach).performClick();
        StoreSearchActivity store = Robolectric.buildActivity(StoreSearchActivity.class, shadowOf(shop).getNextStartedActivity()).setup().get();
        RecyclerView categories = store.findViewById(R.id.recycler_view);
        // This shop has two categories; the last step taps child 1 of this list.
        waitUntil(() -> categories.getAdapter().getItemCount() == 2);

        EditText words = store.findViewById(R.id.et_seach);
        words.setText("T恤");
        // The IME search action submits the words and starts the result screen.
        words.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        StoreSearchListActivity found = results(store);
        RecyclerView goods = found.findViewById(R.id.recycler_view);
        waitUntil(() -> titles(goods).equals("[纯棉圆领T恤, 条纹棉质T恤, 纯棉圆领T恤 1号, 纯棉圆领T恤 13号, 纯棉圆领T恤 25号]"));
        // a row shows whole in the window
        View row = goods.findViewById(R.id.tv_name);
        while (row.getParent() != goods) row = (View) row.getParent();
        Rect shown = new Rect();
        // The row is walked up to the list's direct child so that the whole row is measured; a
        // visible rect as tall as the row means no part of it is clipped.
        assertTrue(reachable(row) && row.getGlobalVisibleRect(shown) && shown.height() == row.getHeight());
        found.findViewById(R.id.tv_volume).performClick();
        waitUntil(() -> titles(goods).equals("[条纹棉质T恤, 纯棉圆领T恤, 纯棉圆领T恤 25号, 纯棉圆领T恤 13号, 纯棉圆领T恤 1号]"));
        // This first price tap and the second one below give exactly reversed orders: 25号 first
        // here, 1号 first after the next tap.
        found.findViewById(R.id.price_layout).performClick();
        waitUntil(() -> titles(goods).equals("[纯棉圆领T恤 25号, 纯棉圆领T恤, 条纹棉质T恤, 纯棉圆领T恤 13号, 纯棉圆领T恤 1号]"));
        found.findViewById(R.id.price_layout).performClick();
        waitUntil(() -> titles(goods).equals("[纯棉圆领T恤 1号, 纯棉圆领T恤 13号, 条纹棉质T恤, 纯棉圆领T恤, 纯棉圆领T恤 25号]"));
        // the grid shows the same goods
        found.findViewById(R.id.iv_change).performClick();
        // No wait is needed: the grid shows the same five titles, in the same order, right after
        // the tap.
        assertEquals("[纯棉圆领T恤 1号, 纯棉圆领T恤 13号, 条纹棉质T恤, 纯棉圆领T恤, 纯棉圆领T恤 25号]", titles(goods));
        // a first page that comes back empty (the goods gone since), as the model hands it to the screen: the list empties
        found.onBusinessResponse("{\"Code\":1,\"Datas\":[]}", 10);
        assertEquals("[]", titles(goods));

        // a category with the same words: only its goods
        laidOut(categories).getChildAt(1).performClick();
        RecyclerView newGoods = results(store).findViewById(R.id.recycler_view);
        waitUntil(() -> titles(newGoods).equals("[条纹棉质T恤]"));
    }
}
