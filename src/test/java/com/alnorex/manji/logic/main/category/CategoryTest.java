package com.alnorex.manji.logic.main.category;

import static com.alnorex.manji.Jobs.next;
import static com.alnorex.manji.Jobs.tap;
import static com.alnorex.manji.Jobs.texts;
import static com.alnorex.manji.Jobs.waitUntil;
import static com.alnorex.manji.ui.seach.SearchTest.filter;
import static com.alnorex.manji.ui.seach.SearchTest.tapIn;
import static com.alnorex.manji.ui.seach.SearchTest.titles;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import com.alnorex.manji.AppTestRunner;
import com.alnorex.manji.R;
import com.alnorex.manji.cache.ACache;
import com.alnorex.manji.logic.main.category.data.entity.GategoryData;
import com.alnorex.manji.logic.main.category.ui.CategoryDetailFragment;
import com.alnorex.manji.logic.main.category.ui.CategoryFragment;
import com.alnorex.manji.logic.product.activity.NewGoodsDetailActivity;
import com.alnorex.manji.ui.main.MainActivity;
import com.alnorex.manji.logic.search.SearchGoodsData;
import com.alnorex.manji.ui.seach.SearchGoodsFragment;
import com.alnorex.manji.ui.seach.SearchTest;
import com.alnorex.manji.ui.seach.ShopOrGoodsSearchActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.kotlin.base.data.protocol.BaseResponse;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import stubs.server.StubServer;

/** The category tab: choosing a left item shows its sections, and a click opens the search of that category's goods; an empty list leaves no rows. */
@RunWith(AppTestRunner.class)
public class CategoryTest {

    public static void layout(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 1920);
    }

    /** The titles of the goods the search opened by `search` lists, once it lists `count`. */
    @SuppressWarnings("unchecked")
    public static List<String> goods(Intent search, int count) {
        RecyclerView shown = goodsList(search);
        List<String> out = new ArrayList<>();
        waitUntil(() -> {
            out.clear();
            if (shown.getAdapter() != null)
                for (Object w : ((BaseQuickAdapter<SearchGoodsData.WareInfo, ?>) shown.getAdapter()).getData()) out.add(((SearchGoodsData.WareInfo) w).getTitle());
            return out.size() == count;
        });
        return out;
    }

    /** The goods list of the search screen that `search` starts. */
    public static RecyclerView goodsList(Intent search) {
        ShopOrGoodsSearchActivity results = Robolectric.buildActivity(ShopOrGoodsSearchActivity.class, search).setup().get();
        RecyclerView list = null;
        for (Fragment f : results.getSupportFragmentManager().getFragments())
            if (f instanceof SearchGoodsFragment) list = f.getView().findViewById(R.id.mRecyclerView);
        return list;
    }

    /** The category tab, once it shows the first item's sections. */
    public static MainActivity categories() {
        StubServer.reset();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        int[] details = {0};
        main.getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentAttached(FragmentManager fm, Fragment f, Context context) {
                if (f instanceof CategoryDetailFragment) details[0]++;
            }
        }, false);
        EventBus.getDefault().post(1);
        ShadowLooper.idleMainLooper();
        RecyclerView left = main.findViewById(R.id.item_list);
        waitUntil(() -> left.getAdapter() != null && left.getAdapter().getItemCount() == 3);
        // the tab's first resume loads the list twice (the lazy load and onResume's), each answer showing
        // the first item's sections: a tap before the second answer would be undone by it
        waitUntil(() -> details[0] == 2);
        // the first item's sections: two headers and three entries
        waitUntil(() -> main.findViewById(R.id.right_rv) != null && ((RecyclerView) main.findViewById(R.id.right_rv)).getAdapter().getItemCount() == 5);
        return main;
    }

    /** The search that 家居生活's entry at `position` of the category tab starts (1 保温杯, 2 砧板). */
    public static Intent homeEntry(MainActivity main, int position) {
        RecyclerView left = main.findViewById(R.id.item_list);
        layout(left);
        left.findViewHolderForAdapterPosition(1).itemView.performClick(); // 家居生活
        waitUntil(() -> ((RecyclerView) main.findViewById(R.id.right_rv)).getAdapter().getItemCount() == 6);
        RecyclerView right = main.findViewById(R.id.right_rv);
        layout(right);
        right.findViewHolderForAdapterPosition(position).itemView.performClick();
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void leftItemShowsItsSectionsAndAClickSearches() {
        MainActivity main = categories();
        RecyclerView left = main.findViewById(R.id.item_list);
        Intent search = homeEntry(main, 1);
        assertEquals(ShopOrGoodsSearchActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("211", search.getStringExtra("menuId"));
        // 保温杯: the thermoses of every shop
        assertEquals("[不锈钢保温杯, 真空保温杯, 不锈钢保温杯 2号, 不锈钢保温杯 14号, 不锈钢保温杯 26号]", goods(search, 5).toString());

        // 数码电器 › 蓝牙耳机: its earphones
        left.findViewHolderForAdapterPosition(2).itemView.performClick();
        waitUntil(() -> ((RecyclerView) main.findViewById(R.id.right_rv)).getAdapter().getItemCount() == 2);
        RecyclerView digital = main.findViewById(R.id.right_rv);
        layout(digital);
        digital.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals("[无线蓝牙耳机 5号, 无线蓝牙耳机 17号, 无线蓝牙耳机 29号]", goods(shadowOf(main).getNextStartedActivity(), 3).toString());
    }

    @Test
    public void anEmptyListLeavesNoOldRows() {
        MainActivity main = categories();
        // the server's last answer, kept where the tab reads it again on resume, is an empty list
        ACache.get(main).put("category", new BaseResponse<>(1, "", new ArrayList<GategoryData>(), "", true));
        for (Fragment f : main.getSupportFragmentManager().getFragments())
            if (f instanceof CategoryFragment) ((CategoryFragment) f).initData();
        assertEquals(0, ((RecyclerView) main.findViewById(R.id.item_list)).getAdapter().getItemCount());
    }

    @Test
    public void anEntryShowsItsGoodsOnTheResultsScreenAndARowOpensOne() {
        MainActivity main = categories();
        RecyclerView right = main.findViewById(R.id.right_rv);
        layout(right);
        right.findViewHolderForAdapterPosition(1).itemView.performClick(); // T恤
        Intent search = shadowOf(main).getNextStartedActivity();
        // T恤 shows the goods of that category only (not 高领羊毛T恤, a 羊毛衫 holding the word)
        assertEquals("[纯棉圆领T恤, 条纹棉质T恤, 纯棉圆领T恤 1号, 纯棉圆领T恤 13号, 纯棉圆领T恤 25号]", goods(search, 5).toString());
        ShopOrGoodsSearchActivity results = Robolectric.buildActivity(ShopOrGoodsSearchActivity.class, search).setup().get();
        RecyclerView goods = null;
        for (Fragment f : results.getSupportFragmentManager().getFragments())
            if (f instanceof SearchGoodsFragment) goods = f.getView().findViewById(R.id.mRecyclerView);
        RecyclerView list = goods;
        // laid out in the screen's own window, the list has room for its rows
        waitUntil(() -> list.getChildCount() > 0);
        assertTrue(texts(list).contains("纯棉圆领T恤|"));
        tap(results.getWindow().getDecorView(), list.getChildAt(0));
        Intent detail = next();
        assertEquals(NewGoodsDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(1001L, detail.getLongExtra("id", 0));
    }

    @Test
    public void theFilterOffersWhatTheEntrysGoodsHoldAndEachChoiceNarrows() {
        ShopOrGoodsSearchActivity results = Robolectric.buildActivity(ShopOrGoodsSearchActivity.class, homeEntry(categories(), 2)).setup().get();
        RecyclerView list = SearchTest.goodsList(results);
        waitUntil(() -> list.getAdapter() != null && titles(list).size() == 3);
        // only the category, brand and place of its three goods
        Dialog filter = filter(results);
        GridView categories = filter.findViewById(R.id.grid_fenlei), brands = filter.findViewById(R.id.grid_pinpai);
        assertEquals("砧板|满集家居|", texts(categories) + texts(brands));
        ListView groups = filter.findViewById(R.id.list_quyu);
        tapIn(filter, filter.findViewById(R.id.rl_quyu));
        GridView places = groups.getChildAt(1).findViewById(R.id.gridview_quyu);
        assertEquals("广州|", texts(places));
        // sent from 广州: all three; 包邮 too: the one from 99 on
        tapIn(filter, places.getChildAt(0));
        List<?> before = ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
        tapIn(filter, filter.findViewById(R.id.bt_queren));
        // the list answered anew and its refresh ended: a choice confirmed while it still refreshes is not sent
        RefreshLayout refresh = (RefreshLayout) list.getParent();
        waitUntil(() -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData() != before && titles(list).size() == 3 && refresh.getState() == RefreshState.None);
        tapIn(filter(results), ((GridView) filter.findViewById(R.id.grid_zhekou)).getChildAt(0).findViewById(R.id.tv_text));
        tapIn(filter, filter.findViewById(R.id.bt_queren));
        waitUntil(() -> titles(list).equals(Arrays.asList("竹制砧板 32号")));
    }
}
