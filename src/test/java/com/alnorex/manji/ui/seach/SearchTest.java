/*
 * Exercises search end to end. search() routes to the search page, types the words, presses search
 * and builds the results activity from the intent that started. goodsList() and titles() then read
 * the goods fragment's RecyclerView and its adapter data. The checks poll that data because
 * results arrive after setup(). The history lives in the "seachHistroy" preference. filter() and
 * tapIn() open the filter dialog and tap inside it, and ShopSearchTest reuses tapIn.
 */
package com.alnorex.manji.ui.seach;

import static com.alnorex.manji.Jobs.drag;
import static com.alnorex.manji.Jobs.next;
import static com.alnorex.manji.Jobs.shown;
import static com.alnorex.manji.Jobs.tap;
import static com.alnorex.manji.Jobs.text;
import static com.alnorex.manji.Jobs.texts;
import static com.alnorex.manji.Jobs.waitUntil;
import static com.alnorex.manji.logic.main.category.CategoryTest.categories;
import static com.alnorex.manji.logic.main.category.CategoryTest.homeEntry;
import static com.alnorex.manji.ui.business.ShopJobs.reachable;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.alnorex.manji.AppTestRunner;
import com.alnorex.manji.R;
import com.alnorex.manji.logic.search.SearchGoodsData;
import com.alnorex.manji.ui.main.MainActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.kotlin.base.utils.RouteUtils;
import com.kotlin.base.utils.SPUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** Search: a key word from the search page, kept in the history, and the goods found, sorted by price, narrowed by each choice of the filter. */
@RunWith(AppTestRunner.class)
public class SearchTest {

    /**
     * Scans the results' fragments for the goods page. If no SearchGoodsFragment is attached, it
     * fails with an AssertionError instead of returning null.
     */
    public static RecyclerView goodsList(ShopOrGoodsSearchActivity results) {
        for (Fragment f : results.getSupportFragmentManager().getFragments())
            if (f instanceof SearchGoodsFragment) return f.getView().findViewById(R.id.mRecyclerView);
        throw new AssertionError("no goods page");
    }

    /**
     * Reads titles from the adapter's data, not from the laid-out rows, so goods scrolled off
     * screen are counted too. The unchecked cast needs the suppression.
     */
    @SuppressWarnings("unchecked")
    public static List<String> titles(RecyclerView list) {
        List<String> out = new ArrayList<>();
        for (Object w : ((BaseQuickAdapter<SearchGoodsData.WareInfo, ?>) list.getAdapter()).getData())
            out.add(((SearchGoodsData.WareInfo) w).getTitle());
        return out;
    }

    private static ShopOrGoodsSearchActivity search(String words) {
        // The route starts the search page, and the application shadow records that start so its
        // intent can be taken next.
        RouteUtils.INSTANCE.searchActivity().navigation();
        return search(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity(), words);
    }

    /** The results of the words typed on the search page that `i` starts. */
    private static ShopOrGoodsSearchActivity search(Intent i, String words) {
        KeywordSeachActivity page = Robolectric.buildActivity(KeywordSeachActivity.class, i).setup().get();
        ((EditText) page.findViewById(R.id.et_seach)).setText(words);
        // The tap both starts the results activity and, as the first test shows, stores the words
        // under "seachHistroy".
        page.findViewById(R.id.bt_seach).performClick();
        Intent r = shadowOf(page).getNextStartedActivity();
        return Robolectric.buildActivity(ShopOrGoodsSearchActivity.class, r).setup().get();
    }

    @Test
    public void searchesGoodsAndKeepsTheWords() {
        ShopOrGoodsSearchActivity results = search("T恤");
        // The history is already stored when the tap returns, before any results load.
        assertEquals("T恤", SPUtil.INSTANCE.getString("seachHistroy", ""));
        RecyclerView list = goodsList(results);
        waitUntil(() -> list.getAdapter() != null && titles(list).size() == 6);
        assertEquals("[纯棉圆领T恤, 条纹棉质T恤, 高领羊毛T恤, 纯棉圆领T恤 1号, 纯棉圆领T恤 13号, 纯棉圆领T恤 25号]", titles(list).toString());
        assertTrue(shown(list).contains("条纹棉质T恤|"));
    }

    @Test
    public void thePriceTabSortsDownThenUp() {
        ShopOrGoodsSearchActivity results = search("T恤");
        RecyclerView list = goodsList(results);
        waitUntil(() -> list.getAdapter() != null && titles(list).size() == 6);
        // The first tap puts the highest price first (高领羊毛T恤). The second tap reverses the order,
        // which leaves 高领羊毛T恤 last.
        results.findViewById(R.id.rl_jiage).performClick();
        waitUntil(() -> titles(list).get(0).equals("高领羊毛T恤"));
        results.findViewById(R.id.rl_jiage).performClick();
        waitUntil(() -> titles(list).get(0).equals("纯棉圆领T恤 1号"));
        assertEquals("[纯棉圆领T恤 1号, 纯棉圆领T恤 13号, 条纹棉质T恤, 纯棉圆领T恤, 纯棉圆领T恤 25号, 高领羊毛T恤]", titles(list).toString());
    }

    /** Opens the filter, once its data has come, and returns it, laid out. */
    public static Dialog filter(ShopOrGoodsSearchActivity results) {
        // A one-element array lets the lambda hand out the dialog it found, because captured
        // locals must be effectively final.
        Dialog[] filter = new Dialog[1];
        waitUntil(() -> {
            // The click is repeated on every poll, because a click before the filter data arrives
            // may show no dialog or one without the category grid.
            results.findViewById(R.id.rl_saixuan).performClick();
            filter[0] = ShadowDialog.getLatestDialog();
            return filter[0] != null && filter[0].isShowing() && filter[0].findViewById(R.id.grid_fenlei) != null
                    && filter[0].getWindow().getDecorView().isAttachedToWindow();
        });
        return filter[0];
    }

    /** A finger's tap on the view in the filter, scrolled into the panel first where it lies below. */
    public static void tapIn(Dialog filter, View v) {
        // Reachability is asserted first so the tap never aims at a view the panel can't scroll
        // to. tap sends a touch through the decor view instead of calling performClick.
        assertTrue(reachable(v));
        tap(filter.getWindow().getDecorView(), v);
    }

    @Test
    public void theFilterOffersTheGoodsPlacesAndEachChoiceNarrows() {
        ShopOrGoodsSearchActivity results = search("T恤");
        RecyclerView list = goodsList(results);
        waitUntil(() -> list.getAdapter() != null && titles(list).size() == 6);
        Dialog filter = filter(results);
        GridView categories = filter.findViewById(R.id.grid_fenlei), types = filter.findViewById(R.id.grid_zhekou);
        View sure = filter.findViewById(R.id.bt_queren), reset = filter.findViewById(R.id.bt_chongzhi);
        // The T恤 results have two categories. Picking the second, 羊毛衫, leaves only 高领羊毛T恤 after
        // 确认.
        assertEquals(2, categories.getAdapter().getCount());
        assertTrue(reachable(categories));
        TextView wool = categories.getChildAt(1).findViewById(R.id.tv_text);
        assertEquals("羊毛衫", wool.getText().toString());
        // the areas the goods' shops deliver to, and the places the goods are sent from (after 全国), in their region
        ListView areas = filter.findViewById(R.id.list_shouhuo), groups = filter.findViewById(R.id.list_quyu);
        assertEquals("广东|上海|浙江|", shown(areas));
        assertEquals(2, groups.getAdapter().getCount());
        tapIn(filter, wool);
        tapIn(filter, sure);
        waitUntil(() -> titles(list).size() == 1);
        assertEquals("[高领羊毛T恤]", titles(list).toString());

        // sent from 广州: all but the one from 佛山
        tapIn(filter(results), reset);
        // Each new choice reopens the filter and taps reset, so the previous choice doesn't carry
        // into it. The rl_quyu tap then opens the place groups.
        tapIn(filter, filter.findViewById(R.id.rl_quyu));
        GridView places = groups.getChildAt(1).findViewById(R.id.gridview_quyu);
        assertEquals(2, places.getAdapter().getCount());
        assertEquals("佛山", text(places.getChildAt(1), R.id.tv_text));
        tapIn(filter, places.getChildAt(0));
        tapIn(filter, sure);
        waitUntil(() -> titles(list).size() == 5 && !titles(list).contains("高领羊毛T恤"));
        // 包邮: only the one from 99 on; and delivered to 浙江 too, which its shop doesn't: none
        tapIn(filter(results), reset);
        tapIn(filter, types.getChildAt(0).findViewById(R.id.tv_text));
        tapIn(filter, sure);
        waitUntil(() -> titles(list).equals(Collections.singletonList("高领羊毛T恤")));
        // No reset here: the 浙江 address adds to 包邮, and together they match no goods.
        tapIn(filter(results), filter.findViewById(R.id.rl_address));
        tapIn(filter, areas.getChildAt(2).findViewById(R.id.rl_address));
        tapIn(filter, sure);
        waitUntil(() -> titles(list).isEmpty());
    }

    /** Finger drags over the results, in the list (their first layout), until their last goods shows: a row is taller than a drag. */
    private static void dragToLast(ShopOrGoodsSearchActivity results, int count, String last) {
        RecyclerView list = goodsList(results);
        waitUntil(() -> list.getAdapter() != null && titles(list).size() == count && list.getChildCount() > 0);
        // Dragging assumes one goods per row, so a grid layout manager is rejected before the loop
        // starts.
        assertTrue(list.getLayoutManager() instanceof LinearLayoutManager && !(list.getLayoutManager() instanceof GridLayoutManager));
        // The loop is capped at 3 × count drags, e.g. 15 for five goods, so it ends even if the
        // last goods never shows. Idling the looper after each drag lets the scroll settle before
        // the texts are read again.
        for (int i = 0; i < 3 * count && !texts(list).contains(last + "|"); i++) {
            drag((View) list.getParent()); // the refresh layout holding the list
            ShadowLooper.idleMainLooper();
        }
        // When the assertion fails, its message prints the texts that are shown.
        assertTrue(texts(list), texts(list).contains(last + "|"));
    }

    /** From the launcher's 分类 tab, 家居生活 › 保温杯 and the search bar's T恤 list their goods in rows a finger drags to the last. */
    @Test
    public void theResultsListDragsToItsLastGoods() {
        MainActivity main = categories();
        // The category entry should list 5 goods ending with 不锈钢保温杯 26号. The search bar's T恤
        // search should list 6 ending with 纯棉圆领T恤 25号.
        dragToLast(Robolectric.buildActivity(ShopOrGoodsSearchActivity.class, homeEntry(main, 1)).setup().get(), 5, "不锈钢保温杯 26号");

        main.findViewById(R.id.rl_indexseach).performClick();
        dragToLast(search(next(), "T恤"), 6, "纯棉圆领T恤 25号");
    }

    @Test
    public void historyKeepsEachWordOnceNewestFirst() {
        RouteUtils.INSTANCE.searchActivity().navigation();
        Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        KeywordSeachActivity page = Robolectric.buildActivity(KeywordSeachActivity.class, i).setup().get();
        // T恤 is searched twice, but it is stored only once: the result is "T恤,短裤".
        for (String words : new String[]{"T恤", "短裤", "T恤"}) {
            ((EditText) page.findViewById(R.id.et_seach)).setText(words);
            page.findViewById(R.id.bt_seach).performClick();
        }
        assertEquals("T恤,短裤", SPUtil.INSTANCE.getString("seachHistroy", ""));
        ViewGroup chips = page.findViewById(R.id.flow_layout);
        assertEquals(2, chips.getChildCount());
        assertEquals("短裤", ((TextView) chips.getChildAt(0).findViewById(R.id.tv_history)).getText().toString());

        // a word of the history searches again
        chips.getChildAt(1).performClick();
        Intent last = null;
        // Drains every started intent and keeps the last one. The three searches above also queued
        // intents, so the first one drained would be stale.
        for (Intent next; (next = shadowOf(page).getNextStartedActivity()) != null; ) last = next;
        assertEquals("T恤", last.getStringExtra("seach"));

        // a word deleted from the history leaves the others stored oldest first
        ((EditText) page.findViewById(R.id.et_seach)).setText("凉鞋");
        page.findViewById(R.id.bt_seach).performClick();
        // After 凉鞋 is added, the chip at index 1 is deleted. The stored "T恤,凉鞋" shows that the
        // removed word was 短裤.
        chips.getChildAt(1).performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_delete).performClick();
        assertEquals("T恤,凉鞋", SPUtil.INSTANCE.getString("seachHistroy", ""));
    }
}
