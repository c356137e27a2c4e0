package com.alnorex.manji.ui.seach;

import static com.alnorex.manji.Jobs.tap;
import static com.alnorex.manji.Jobs.texts;
import static com.alnorex.manji.Jobs.waitUntil;
import static com.alnorex.manji.ui.seach.SearchTest.tapIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.alnorex.manji.AppTestRunner;
import com.alnorex.manji.R;
import com.alnorex.manji.ui.goods.ShopHomeActivity;
import com.kotlin.base.utils.RouteUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The shop results of a search: the shops whose goods hold the words, with those goods, each opening its home; none for other words; the filter's price range, category and place. */
@RunWith(AppTestRunner.class)
public class ShopSearchTest {

    /**
     * The shop page of the results, once both its answers are in: it asks for its shops when made and again when
     * first shown, on parallel threads, so a late answer to the second would undo a filter applied meanwhile.
     */
    private static View shopPage(String words) {
        RouteUtils.INSTANCE.searchActivity().navigation();
        Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        KeywordSeachActivity page = Robolectric.buildActivity(KeywordSeachActivity.class, i).setup().get();
        ((EditText) page.findViewById(R.id.et_seach)).setText(words);
        page.findViewById(R.id.bt_seach).performClick();
        ShopOrGoodsSearchActivity results = Robolectric.buildActivity(ShopOrGoodsSearchActivity.class, shadowOf(page).getNextStartedActivity()).setup().get();
        View shops = null;
        for (Fragment f : results.getSupportFragmentManager().getFragments())
            if (f instanceof SeachShopFragment) shops = f.getView();
        View made = shops;
        waitUntil(() -> laidOut(made).findViewById(R.id.tv_city) != null || made.findViewById(R.id.tvDesc) != null && made.findViewById(R.id.tvDesc).isShown());
        int[] answers = {0};
        ((RecyclerView) made.findViewById(R.id.recycler_view)).getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                answers[0]++;
            }
        });
        // the word 商家 takes the tap that shows the shop page
        tap(results.getWindow().getDecorView(), results.findViewById(R.id.tv_shangjia));
        waitUntil(() -> answers[0] > 0);
        return made;
    }

    private static View laidOut(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 4000);
        return v;
    }

    @Test
    public void findsTheShopsSellingTheWords() {
        View shops = shopPage("T恤");
        waitUntil(() -> laidOut(shops).findViewById(R.id.tv_city) != null);
        assertEquals("满集服饰旗舰店", ((TextView) shops.findViewById(R.id.recycler_view).findViewById(R.id.tv_title)).getText().toString());
        assertEquals(5, ((GridView) shops.findViewById(R.id.gridView)).getAdapter().getCount());
        // the city its goods are sent from, as the shop's goods say
        assertEquals("广州", ((TextView) shops.findViewById(R.id.tv_city)).getText().toString());
        assertEquals(View.INVISIBLE, shops.findViewById(R.id.recycler_view1).getVisibility());
        // the shop's row opens its home
        View row = shops.findViewById(R.id.recycler_view).findViewById(R.id.tv_title);
        while (row.getParent() != shops.findViewById(R.id.recycler_view)) row = (View) row.getParent();
        row.performClick();
        ShopHomeActivity home = Robolectric.buildActivity(ShopHomeActivity.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        waitUntil(() -> "满集服饰旗舰店".equals(((TextView) home.findViewById(R.id.shop_home_name)).getText().toString()));

        // words no shop sells: the guess-you-like page instead
        View none = shopPage("羽绒服");
        waitUntil(() -> laidOut(none).findViewById(R.id.tvDesc) != null && none.findViewById(R.id.tvDesc).isShown());
    }

    @Test
    public void theFilterKeepsThePriceRange() {
        View shops = shopPage("T恤");
        waitUntil(() -> laidOut(shops).findViewById(R.id.tv_city) != null);
        Dialog[] filter = new Dialog[1];
        waitUntil(() -> {
            shops.findViewById(R.id.tv_screen).performClick();
            filter[0] = ShadowDialog.getLatestDialog();
            return filter[0] != null && filter[0].findViewById(R.id.bt_queren) != null;
        });
        // a range typed upside down is turned round
        EditText low = filter[0].findViewById(R.id.floor_price), high = filter[0].findViewById(R.id.highest_price);
        low.setText("100");
        high.setText("60");
        filter[0].findViewById(R.id.bt_queren).performClick();
        assertEquals("60", low.getText().toString());
        waitUntil(() -> ((GridView) laidOut(shops).findViewById(R.id.gridView)).getAdapter().getCount() == 2);

        shops.findViewById(R.id.tv_screen).performClick();
        low.setText("300");
        high.setText("400");
        filter[0].findViewById(R.id.bt_queren).performClick();
        waitUntil(() -> laidOut(shops).findViewById(R.id.tvDesc) != null && shops.findViewById(R.id.tvDesc).isShown());
    }

    /** Opens the shops' filter, once its data has come, and returns it, shown. */
    private static Dialog filter(View shops) {
        Dialog[] filter = new Dialog[1];
        waitUntil(() -> {
            shops.findViewById(R.id.tv_screen).performClick();
            filter[0] = ShadowDialog.getLatestDialog();
            return filter[0] != null && filter[0].isShowing() && filter[0].findViewById(R.id.grid_fenlei) != null
                    && filter[0].getWindow().getDecorView().isAttachedToWindow();
        });
        return filter[0];
    }

    @Test
    public void theFilterNarrowsTheShopsByCategoryAndPlace() {
        View shops = shopPage("T恤");
        View rows = shops.findViewById(R.id.recycler_view);
        waitUntil(() -> texts(laidOut(shops)).contains("满集服饰旗舰店|") && texts(shops).contains("满集牛仔工坊|"));
        Dialog filter = filter(shops);
        View sure = filter.findViewById(R.id.bt_queren);
        // 羊毛衫: only the shop of 高领羊毛T恤, with it alone, at its flash sale's price
        TextView wool = ((GridView) filter.findViewById(R.id.grid_fenlei)).getChildAt(1).findViewById(R.id.tv_text);
        assertEquals("羊毛衫", wool.getText().toString());
        tapIn(filter, wool);
        tapIn(filter, sure);
        waitUntil(() -> !texts(laidOut(shops)).contains("满集服饰旗舰店|"));
        assertTrue(texts(rows), texts(rows).contains("满集牛仔工坊|") && texts(rows).contains("¥ 159.0|"));
        assertEquals(1, ((GridView) rows.findViewById(R.id.gridView)).getAdapter().getCount());

        // sent from 广州: the shop of the T恤 only, not the one in 佛山
        tapIn(filter(shops), filter.findViewById(R.id.bt_chongzhi));
        tapIn(filter, filter.findViewById(R.id.rl_quyu));
        GridView places = ((ListView) filter.findViewById(R.id.list_quyu)).getChildAt(1).findViewById(R.id.gridview_quyu);
        assertEquals("广州", ((TextView) places.getChildAt(0).findViewById(R.id.tv_text)).getText().toString());
        tapIn(filter, places.getChildAt(0));
        tapIn(filter, sure);
        waitUntil(() -> texts(laidOut(shops)).contains("满集服饰旗舰店|") && !texts(shops).contains("满集牛仔工坊|"));
    }
}
