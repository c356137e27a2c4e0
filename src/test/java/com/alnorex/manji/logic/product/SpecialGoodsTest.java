/*
 * Robolectric tests for the special goods screens: similar goods, luxury, rural special products
 * and global shopping. Each test opens a screen by a route, an app link or directly, waits until
 * the loaded text appears, then checks what is shown and which screen a click starts. The expected
 * text is a sequence of texts each followed by "|". Sign-in comes before anything that touches the
 * cart, because cartCount reads the count for the current session. goodsPage and cartCount are
 * shared helpers that read data after it loads.
 */
package com.alnorex.manji.logic.product;

import static com.alnorex.manji.Jobs.next;
import static com.alnorex.manji.Jobs.shown;
import static com.alnorex.manji.Jobs.signIn;
import static com.alnorex.manji.Jobs.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alnorex.manji.AppTestRunner;
import com.alnorex.manji.R;
import com.alnorex.manji.api.commodities.shoppingCart.ShoppingCartApi;
import com.alnorex.manji.logic.product.activity.GlobalShoppingActivity;
import com.alnorex.manji.logic.product.activity.LuxuryNewActivity;
import com.alnorex.manji.logic.product.activity.NewGoodsDetailActivity;
import com.alnorex.manji.logic.product.activity.RuralSpecialProductActivity;
import com.alnorex.manji.logic.product.activity.SimilarGoodsActivity;
import com.alnorex.manji.ui.seach.KeywordSeachActivity;
import com.alnorex.manji.ui.seach.SearchTest;
import com.alnorex.manji.ui.seach.ShopOrGoodsSearchActivity;
import com.alnorex.manji.utils.AppJumpUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.kotlin.base.data.net.BaseClient;
import com.kotlin.base.router.RouteGoodsUtils;
import com.kotlin.base.utils.CommonUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The special goods pages: similar goods, luxury, rural special products and global shopping. */
@RunWith(AppTestRunner.class)
public class SpecialGoodsTest {

    @Test
    public void similarGoodsShowTheGoodsItsShopAndOthersAndAddOneToTheCart() {
        // The cart count and the add-to-cart call both use the session that signIn sets, so it
        // must come first.
        signIn();
        // The route starts the activity, and the next line builds the screen from the intent that
        // next() returns.
        RouteGoodsUtils.INSTANCE.similarGoodsActivity(1001L).navigation();
        SimilarGoodsActivity a = Robolectric.buildActivity(SimilarGoodsActivity.class, next()).setup().get();
        RecyclerView grid = a.findViewById(R.id.mRecyclerView);
        // Waiting for the other shops' goods means the list has filled before its text is read.
        waitUntil(() -> shown(grid).contains("牛仔短裤"));
        // the goods and its shop, the shop's other goods, then the other shops' goods
        String page = shown(grid);
        // The page must open with the goods, its price and its shop, in that order.
        assertTrue(page, page.startsWith("纯棉圆领T恤|¥79.00|满集服饰旗舰店|"));
        assertTrue(page.contains("高领羊毛T恤") && page.contains("包邮"));
        // The first row holds a nested RecyclerView with its shop's goods, and 4 of them are
        // expected.
        assertEquals(4, ((RecyclerView) grid.getChildAt(0).findViewById(R.id.mRecyclerView)).getAdapter().getItemCount()); // its shop's T恤

        // The server's count is read before the click, so the check below measures exactly one
        // addition.
        int before = cartCount();
        // Only bound child rows are visited. A row without mGoodsTitleView gives null and is
        // skipped. If two rows had this title, both would be clicked and the count would rise by
        // 2.
        for (int i = 0; i < grid.getChildCount(); i++) {
            TextView title = grid.getChildAt(i).findViewById(R.id.mGoodsTitleView);
            if (title != null && "牛仔短裤".equals(title.getText().toString())) grid.getChildAt(i).findViewById(R.id.mShoppingCartView).performClick();
        }
        // The cart container becoming visible marks the add as finished; reading the count earlier
        // could still give the old value.
        waitUntil(() -> a.findViewById(R.id.mShoppingCartContainerView).getVisibility() == View.VISIBLE);
        assertEquals(before + 1, cartCount());
    }

    @Test
    public void luxuryShowsItsFloorsAndOpensAGoods() {
        // No sign-in is needed: the app link alone starts the luxury page.
        AppJumpUtil.getInstance().AppJump("manji://push/luxurygoodsindex");
        LuxuryNewActivity a = Robolectric.buildActivity(LuxuryNewActivity.class, next()).setup().get();
        ViewGroup floors = a.findViewById(R.id.mContentContainerView);
        View goods = a.findViewById(R.id.mViewPager);
        // Both the floors and the pager must have loaded before the category check means anything.
        waitUntil(() -> shown(floors).contains("人气单品|POPULAR|纯棉圆领T恤|¥79|") && shown(goods).contains("牛仔短裤"));
        // A goods from another category must not appear in this page's pager.
        assertFalse(shown(goods).contains("澳洲绵羊油面霜")); // only the goods of the page's category

        ((RecyclerView) floors.getChildAt(1)).getChildAt(0).performClick();
        // The click on the first item of the floor list at index 1 must start the detail page for
        // goods 1001.
        Intent detail = next();
        assertEquals(NewGoodsDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(1001L, detail.getLongExtra("id", 0));
    }

    @Test
    public void ruralSpecialProductsShowCategoriesAndGoodsAndOpenACategory() {
        AppJumpUtil.getInstance().AppJump("manji://push/ruralspecialty");
        RuralSpecialProductActivity a = Robolectric.buildActivity(RuralSpecialProductActivity.class, next()).setup().get();
        RecyclerView categories = a.findViewById(R.id.mCategoryView);
        // Both the category strip and the goods list load on their own, so the test waits for
        // each.
        waitUntil(() -> shown(categories).contains("生鲜果蔬") && shown(a.findViewById(R.id.mMoreRuralSpecialView)).contains("秦岭土蜂蜜|¥68.00"));

        // the page's floor of adverts
        waitUntil(() -> shown(a.findViewById(R.id.mFloorContainerView)).contains("产地直发|"));
        // a goods opens its filled page
        ((RecyclerView) a.findViewById(R.id.mMoreRuralSpecialView)).getChildAt(0).performClick();
        // goodsPage builds the detail screen from the started intent and returns the title once
        // its data arrives.
        assertEquals("秦岭土蜂蜜", goodsPage(next()));

        // The category at index 1 must start a search limited to menu 62.
        categories.getChildAt(1).performClick();
        Intent search = next();
        assertEquals(ShopOrGoodsSearchActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("62", search.getStringExtra("menuId"));
        // the goods of 生鲜果蔬 only, whose link opens its page
        RecyclerView goods = com.alnorex.manji.logic.main.category.CategoryTest.goodsList(search);
        // getData comes from BaseQuickAdapter, so the adapter is cast. The wait ends only when
        // exactly one goods is held.
        waitUntil(() -> goods.getAdapter() != null && ((BaseQuickAdapter<?, ?>) goods.getAdapter()).getData().size() == 1);
        assertTrue(shown(goods).startsWith("农家散养土鸡蛋|"));
        goods.getChildAt(0).performClick();
        assertEquals("农家散养土鸡蛋", goodsPage(next()));
    }

    /** The menu's search looks among the rural special products: 蜂蜜 finds the rural honey, not the imported one. */
    @Test
    public void theMenuSearchOfRuralSpecialProductsFindsOnlyThem() {
        // The rural special page is opened first, because the search must start from its menu.
        AppJumpUtil.getInstance().AppJump("manji://push/ruralspecialty");
        RuralSpecialProductActivity a = Robolectric.buildActivity(RuralSpecialProductActivity.class, next()).setup().get();
        a.findViewById(R.id.ivMore).performClick();
        // ivMore shows a popup, and its search row is found through the latest popup window.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.rl_sheach).performClick();
        KeywordSeachActivity page = Robolectric.buildActivity(KeywordSeachActivity.class, next()).setup().get();
        ((EditText) page.findViewById(R.id.et_seach)).setText("蜂蜜");
        page.findViewById(R.id.bt_seach).performClick();
        RecyclerView goods = SearchTest.goodsList(Robolectric.buildActivity(ShopOrGoodsSearchActivity.class, next()).setup().get());
        // This wait only ensures results have arrived. The next check then requires exactly one
        // title.
        waitUntil(() -> goods.getAdapter() != null && ((BaseQuickAdapter<?, ?>) goods.getAdapter()).getData().size() > 0);
        assertEquals(java.util.Collections.singletonList("秦岭土蜂蜜"), SearchTest.titles(goods));
    }

    /** The title of the goods page that the intent starts, once its goods has come. */
    private static String goodsPage(Intent i) {
        NewGoodsDetailActivity a = Robolectric.buildActivity(NewGoodsDetailActivity.class, i).setup().get();
        // The goods data arrives asynchronously. Reading it before this wait could find null.
        waitUntil(() -> a.getFragmetnDatas() != null);
        return a.getFragmetnDatas().getTitle();
    }

    /**
     * The screen is built without an intent, so it relies on no extras.
     */
    @Test
    public void globalShoppingShowsTheComingSaleWithAtMostFourGoods() {
        // no code starts this screen: it is started directly
        GlobalShoppingActivity a = Robolectric.buildActivity(GlobalShoppingActivity.class).setup().get();
        ViewGroup sale = a.findViewById(R.id.mGlobalSpecialContainerView);
        waitUntil(() -> shown(sale).contains("全球特卖|"));
        // its start, 400 hours from now, by its day
        String day = java.time.LocalDateTime.now().plusHours(400).format(java.time.format.DateTimeFormatter.ofPattern("M月d日"));
        // (?s) lets . cross line breaks. The pattern requires "|", the day, a HH:MM time, then
        // "|".
        assertTrue(shown(sale), shown(sale).contains("即将开抢，敬请期待") && shown(sale).matches("(?s).*\\|" + day + "\\d\\d:\\d\\d\\|.*"));
        ViewGroup goods = sale.findViewById(R.id.mGoodsContainerView);
        // Exactly four goods cells are expected here.
        assertEquals(4, goods.getChildCount());
        // The third cell shows its own original price.
        assertEquals("¥15", ((TextView) goods.getChildAt(2).findViewById(R.id.mOriginMoneyView)).getText().toString()); // 韩国海苔's own price
    }

    /**
     * blockingFirst waits for the first reply of the cart count call, made with the current
     * session id.
     */
    private static int cartCount() {
        return BaseClient.INSTANCE.getApi(ShoppingCartApi.class).usersGoodsCartCount(CommonUtil.INSTANCE.getSessionId()).blockingFirst().getData();
    }
}
