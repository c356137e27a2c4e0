/*
 * Each test drives the screens as a user would. It seeds the saved area and coordinate, starts the
 * keyword search screen through the route helper, presses search, and builds the shop list from
 * the intent that search started. It then works the list's three filter popups (category, sort and
 * district) through popup, pick and counts. Those helpers always read the application's latest
 * popup window, so each must run after the click that opened it. titles reads the wrapped adapter,
 * so header and footer views are never counted as shops.
 */
package com.alnorex.manji.ui.business;

import static com.alnorex.manji.Jobs.text;
import static com.alnorex.manji.Jobs.texts;
import static com.alnorex.manji.Jobs.waitUntil;
import static com.alnorex.manji.ui.business.ShopJobs.reachable;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alnorex.manji.AppTestRunner;
import com.alnorex.manji.R;
import com.alnorex.manji.ui.seach.KeywordSeachActivity;
import com.kotlin.base.utils.RouteUtils;
import com.kotlin.base.utils.SPUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** The local shops found from the search page at a small window, narrowed by category (each counting its shops), ordered by score, then by district. */
@RunWith(AppTestRunner.class)
public class BusinessListTest {

    @Test
    @Config(qualifiers = "w320dp-h470dp")
    public void shopsByCategoryScoreAndDistrictThenOneOpens() {
        // Both values are stored before any screen is built, since the search and list screens
        // read them while they set up.
        SPUtil.INSTANCE.putString("Area", "重庆市,重庆城区,江北区");
        SPUtil.INSTANCE.putString("coord", "106.5744,29.6067");
        // navigation() only records a started intent with the shadow application, and the next
        // line builds the search screen from it so the route's arguments reach it.
        RouteUtils.INSTANCE.searchActivity("", "", 0, 2).navigation();
        KeywordSeachActivity search = Robolectric.buildActivity(KeywordSeachActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        search.findViewById(R.id.bt_seach).performClick();
        // The list is built from the intent the search button started, so it receives whatever
        // search arguments the search screen put there.
        BusinessListActivity a = Robolectric.buildActivity(BusinessListActivity.class, shadowOf(search).getNextStartedActivity()).setup().get();
        // nearest first
        waitUntil(() -> titles(a).size() == 5);
        assertEquals("[观音桥火锅, 观音桥商务酒店, 山城火锅(解放碑店), 江景酒店, 蜀香川菜馆]", titles(a).toString());
        // the list has the window under its bars, its first row shown, and no 去逛逛 above it
        ListView list = a.findViewById(R.id.xl_list);
        assertTrue(reachable(list) && !a.findViewById(R.id.rl_guangguang).isShown() && reachable(list.getChildAt(0).findViewById(R.id.tv_name)));
        assertEquals("观音桥火锅", text(list.getChildAt(0), R.id.tv_name));

        // The wait covers two cases. popup returns null until a popup exists, and the right column
        // must finish loading before counts reads either column.
        a.findViewById(R.id.rl_all).performClick();
        waitUntil(() -> popup(R.id.lv_right) != null && popup(R.id.lv_right).getCount() == 3);
        // each category counts the shops listed
        assertEquals("美食|3|酒店|2|", counts(R.id.lv_left));
        assertEquals("全部|3|火锅|2|川菜|1|", counts(R.id.lv_right));
        pick(R.id.lv_right, 1);
        waitUntil(() -> titles(a).size() == 2);
        assertEquals("火锅", ((TextView) a.findViewById(R.id.tv_all)).getText().toString());

        // The sort popup is now the latest one, so popup(R.id.lv_left) reads the sort list and not
        // the category list.
        a.findViewById(R.id.rl_defalut).performClick();
        assertEquals("评分", ((TextView) popup(R.id.lv_left).getView(1, null, null).findViewById(R.id.tv_name)).getText().toString());
        pick(R.id.lv_left, 1);
        // The count is 2 both before and after sorting, so the wait also checks the first title to
        // see the new order.
        waitUntil(() -> titles(a).size() == 2 && titles(a).get(0).equals("山城火锅(解放碑店)"));
        assertEquals("[山城火锅(解放碑店), 观音桥火锅]", titles(a).toString());

        // the districts of the city: 江北区's areas, then the whole of 渝中区
        a.findViewById(R.id.rl_nearly).performClick();
        pick(R.id.lv_left, 2);
        waitUntil(() -> popup(R.id.lv_right).getCount() == 3);
        assertEquals("观音桥", ((TextView) popup(R.id.lv_right).getView(1, null, null).findViewById(R.id.tv_area)).getText().toString());
        // Left row 1 leaves a single right row, the whole of 渝中区; picking it narrows the list to
        // one shop.
        pick(R.id.lv_left, 1);
        waitUntil(() -> popup(R.id.lv_right).getCount() == 1);
        pick(R.id.lv_right, 0);
        waitUntil(() -> titles(a).size() == 1);
        assertEquals("渝中区", ((TextView) a.findViewById(R.id.tv_nearly)).getText().toString());

        // The position here counts the list's header views, which titles skips by reading the
        // wrapped adapter.
        list.performItemClick(null, 1, 0);
        Intent shop = shadowOf(a).getNextStartedActivity();
        assertEquals(BusinessDetailsActivity.class.getName(), shop.getComponent().getClassName());
        assertEquals(3001, shop.getIntExtra("id", 0));
    }

    /**
     * Each row's view is built fresh from the adapter data, not taken from what is laid out. A
     * missing adapter gives an empty list, so callers can poll before the data arrives.
     */
    private static List<String> titles(BusinessListActivity a) {
        List<String> out = new ArrayList<>();
        ListView list = a.findViewById(R.id.xl_list);
        if (list.getAdapter() == null) return out;
        ListAdapter rows = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        for (int i = 0; rows != null && i < rows.getCount(); i++)
            out.add(((TextView) rows.getView(i, null, list).findViewById(R.id.tv_name)).getText().toString());
        return out;
    }

    /**
     * Returns null until the application has shown a popup; after that, only the most recent popup
     * is reachable.
     */
    private static ListAdapter popup(int list) {
        if (shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() == null) return null;
        return ((ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(list)).getAdapter();
    }

    /**
     * popup(list) is read again on each pass, so the loop follows whichever popup is latest.
     */
    private static String counts(int list) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < popup(list).getCount(); i++) out.append(texts(popup(list).getView(i, null, null)));
        return out.toString();
    }

    /**
     * Clicks the row on the list with that id inside the latest popup, with no row view and an id
     * of 0.
     */
    private static void pick(int list, int position) {
        ((ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(list))
                .performItemClick(null, position, 0);
    }
}
