/*
 * Robolectric tests that open the global purchase screens through the app's link handler, then
 * check what their views show and what the shopping cart API counts. open() sends the link, and
 * the activity is built from the intent taken by next(). page() finds a bottom tab's
 * GlobalPurchaseHomeFragment by its "type" argument, and branch() finds a branch fragment among
 * the child fragments by "branchId". Helpers such as menu, addToCart, goodsPage and lists walk the
 * view tree to find rows by their text and click them. The tests that change the cart sign in
 * first and compare cartCount before and after.
 */
package com.alnorex.manji.logic.global;

import static com.alnorex.manji.Jobs.next;
import static com.alnorex.manji.Jobs.shown;
import static com.alnorex.manji.Jobs.signIn;
import static com.alnorex.manji.Jobs.texts;
import static com.alnorex.manji.Jobs.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alnorex.manji.AppTestRunner;
import com.alnorex.manji.R;
import com.alnorex.manji.api.commodities.shoppingCart.ShoppingCartApi;
import com.alnorex.manji.logic.global.activity.GlobalPurchaseActivity;
import com.alnorex.manji.logic.global.activity.GlobalPurchaseCountryDivisionActivity;
import com.alnorex.manji.logic.global.activity.GlobalPurchaseSpecialActivity;
import com.alnorex.manji.logic.global.fragment.GlobalPurchaseHomeFragment;
import com.alnorex.manji.logic.product.activity.NewGoodsDetailActivity;
import com.alnorex.manji.utils.AppJumpUtil;
import com.kotlin.base.data.net.BaseClient;
import com.kotlin.base.dialog.HintDialog;
import com.kotlin.base.utils.CommonUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Global purchase, opened by the app's links: the branch tabs and their recommended goods, the special pages, the country division, add to cart from the lists. */
@RunWith(AppTestRunner.class)
public class GlobalPurchaseTest {

    /** The home page (first bottom tab), once the branch tabs have come. */
    private static View home() {
        // The home tab is read only after its branch pager has pages, so callers can tap branch
        // tabs right away.
        return page(Robolectric.buildActivity(GlobalPurchaseActivity.class, open()).setup().get(), "home");
    }

    private static Intent open() {
        // The link starts the global purchase screen, and next() yields the intent it started,
        // from which each test builds its own activity.
        AppJumpUtil.getInstance().AppJump("manji://push/globalindex");
        return next();
    }

    /** The page of bottom tab `type` (home, hot), once its branch tabs have come. */
    private static View page(GlobalPurchaseActivity a, String type) {
        // The loop does not stop at the first match, so the last matching fragment's view wins; if
        // none matches, page stays null and the next line throws a NullPointerException.
        View page = null;
        for (Fragment f : a.getSupportFragmentManager().getFragments())
            if (f instanceof GlobalPurchaseHomeFragment && type.equals(f.getArguments().getString("type"))) page = f.getView();
        ViewPager branches = page.findViewById(R.id.mViewPager);
        // The branch tabs arrive with an answer that comes later, so the pager's adapter can be
        // null or empty right after setup.
        waitUntil(() -> branches.getAdapter() != null && branches.getAdapter().getCount() > 0);
        return page;
    }

    /** Clicks the home page's menu entry `name`, once the menu has come. */
    private static void menu(View home, String name) {
        // The menu entries come from a later answer, so clicking before the name shows would find
        // nothing to click.
        waitUntil(() -> shown(home).contains(name));
        // Every touchable whose mTvName equals the name is clicked, not only the first one.
        for (View v : home.findViewById(R.id.mContentContainerView).getTouchables())
            if (v.findViewById(R.id.mTvName) != null && name.equals(((TextView) v.findViewById(R.id.mTvName)).getText().toString())) v.performClick();
    }

    /** Clicks tab `index` of an indicator. */
    private static void tab(View indicator, int index) {
        ((ViewGroup) ((ViewGroup) indicator).getChildAt(0)).getChildAt(index).performClick();
    }

    /** Taps "add to cart" on the goods row titled `title`. */
    private static void addToCart(View page, String title) {
        shown(page);
        // lists gathers every RecyclerView under the page, nested ones included; rows without an
        // mTvTitle are skipped, and each row titled exactly `title` gets its add button clicked.
        for (RecyclerView list : lists(page, new java.util.ArrayList<>()))
            for (int i = 0; i < list.getChildCount(); i++) {
                TextView name = list.getChildAt(i).findViewById(R.id.mTvTitle);
                if (name != null && title.equals(name.getText().toString())) list.getChildAt(i).findViewById(R.id.mTvAddCard).performClick();
            }
    }

    /**
     * blockingFirst waits for the first answer from the cart count call for the current session,
     * so the count is read synchronously.
     */
    private static int cartCount() {
        return BaseClient.INSTANCE.getApi(ShoppingCartApi.class).usersGoodsCartCount(CommonUtil.INSTANCE.getSessionId()).blockingFirst().getData();
    }

    @Test
    public void theBranchTabsShowTheirGoodsAndAddOneToTheCart() {
        signIn();
        View home = home();
        // the first branch: its one-column list of category 31
        waitUntil(() -> shown(home).contains("澳洲绵羊油面霜"));
        assertTrue(shown(home).contains("全球精选|海外直采 正品保障|"));
        assertFalse(shown(home).contains("日本抹茶饼干"));
        // The count is taken before the add, so the check holds whatever the cart already held,
        // for example 4 before and 5 after.
        int before = cartCount();
        addToCart(home, "澳洲绵羊油面霜");
        waitUntil(() -> "已加入购物车".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(before + 1, cartCount());

        // the second branch loads when its tab is shown
        tab(home.findViewById(R.id.mIndicator), 1);
        waitUntil(() -> shown(home).contains("日本抹茶饼干"));
        assertTrue(shown(home).contains("日本馆|日本直邮|"));
    }

    @Test
    public void theHotListShowsTheBestSellersAndTheDailyHitsWithTheirStock() {
        GlobalPurchaseActivity a = Robolectric.buildActivity(GlobalPurchaseActivity.class, open()).setup().get();
        // The bottom navigation's child at index 2 is the hot tab that page(a, "hot") then reads.
        tab(a.findViewById(R.id.mBottomNavigation), 2); // 热销榜
        View hot = page(a, "hot");
        waitUntil(() -> shown(hot).contains("热销榜|全球好物 每日更新|") && shown(hot).contains("澳洲绵羊油面霜") && shown(hot).contains("日本抹茶饼干"));

        // 每日爆款: the flash goods, the stock left or the sold-out mark
        tab(hot.findViewById(R.id.mIndicator), 1);
        RecyclerView hits = hot.findViewById(R.id.mRevHotSale);
        // the rows are bound again when the page's second answer lands
        waitUntil(() -> shown(hot).contains("仅剩5件|") && hits.getChildAt(1).findViewById(R.id.mIvIcon).getVisibility() == View.GONE);
        // The third row is the sold-out one: its icon shows and its count of stock left is hidden.
        assertEquals(View.VISIBLE, hits.getChildAt(2).findViewById(R.id.mIvIcon).getVisibility());
        assertEquals(View.GONE, hits.getChildAt(2).findViewById(R.id.mTvSurplus).getVisibility());
    }

    @Test
    public void goodsWithSpecsGoThroughTheSpecSheetAndTheStockCheck() {
        signIn();
        View home = home();
        tab(home.findViewById(R.id.mIndicator), 1);
        waitUntil(() -> shown(home).contains("日本抹茶饼干"));
        int before = cartCount();
        addToCart(home, "日本抹茶饼干");
        // The spec sheet is the dialog that holds buy_sure, and it appears only after the add is
        // answered.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.buy_sure) != null);
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals("35.00", text(d, R.id.tv_price)); // the first goods (原味) is chosen
        // The first child of ll_list is the first spec group, and its recycler_bottom holds that
        // group's options.
        RecyclerView flavours = ((ViewGroup) d.findViewById(R.id.ll_list)).getChildAt(0).findViewById(R.id.recycler_bottom);
        tap(flavours, 1); // 抹茶
        assertEquals("39.00", text(d, R.id.tv_price));
        assertEquals("8件", text(d, R.id.tv_kucun));
        tap(flavours, 1); // 抹茶 again: none chosen
        d.findViewById(R.id.buy_sure).performClick();
        // With no option chosen, the confirm button is refused with a toast and nothing is added.
        assertEquals("请选择规格", ShadowToast.getTextOfLatestToast());

        // more than the 8 in stock: the stand-in refuses, the cart stays as it was
        tap(flavours, 1);
        ((EditText) d.findViewById(R.id.tv_shopNum)).setText("9");
        d.findViewById(R.id.buy_sure).performClick();
        // The refusal for 9 of a stock of 8 comes back as a HintDialog, whose message is read
        // next.
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof HintDialog);
        assertEquals("库存不足", text(ShadowDialog.getLatestDialog(), R.id.message));
        assertEquals(before, cartCount());
    }

    @Test
    public void theSpecialPagesListTheirGoodsAndAddOneToTheCart() {
        signIn();
        menu(home(), "特价专区");
        GlobalPurchaseSpecialActivity a = Robolectric.buildActivity(GlobalPurchaseSpecialActivity.class, next()).setup().get();
        ViewPager pages = a.findViewById(R.id.mViewPager);
        waitUntil(() -> pages.getAdapter() != null && shown(pages).contains("澳洲绵羊油面霜") && shown(pages).contains("日本抹茶饼干"));
        assertEquals(0, pages.getCurrentItem()); // type 2 opens the first page, 今日特价
        int before = cartCount();
        addToCart(pages, "澳洲绵羊油面霜");
        waitUntil(() -> "已加入购物车".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(before + 1, cartCount());
    }

    @Test
    public void aSpecialRowOpensItsGoodsPageAtItsPrice() {
        menu(home(), "特价专区");
        GlobalPurchaseSpecialActivity a = Robolectric.buildActivity(GlobalPurchaseSpecialActivity.class, next()).setup().get();
        ViewPager pages = a.findViewById(R.id.mViewPager);
        // texts joins each row's strings with "|", so the title, the special price and the struck
        // price appear in a row.
        waitUntil(() -> texts(pages).contains("澳洲绵羊油面霜|¥89|¥129|") && texts(pages).contains("日本抹茶饼干|¥35|¥39|"));
        View row = null;
        // The last row whose text starts with the title is kept; row stays null if none does.
        for (RecyclerView list : lists(pages, new java.util.ArrayList<>()))
            for (int i = 0; i < list.getChildCount(); i++) if (texts(list.getChildAt(i)).startsWith("澳洲绵羊油面霜|")) row = list.getChildAt(i);
        // The name is qualified because the only tap imported here is the private
        // tap(RecyclerView, int).
        com.alnorex.manji.Jobs.tap(a.getWindow().getDecorView(), row.findViewById(R.id.mTvTitle));
        NewGoodsDetailActivity page = Robolectric.buildActivity(NewGoodsDetailActivity.class, next()).setup().get();
        // The goods page shows the special price ¥89 with two decimals, as ¥89.00.
        waitUntil(() -> "¥89.00".contentEquals(((TextView) page.findViewById(R.id.tv_sellPrice)).getText()));
    }

    @Test
    public void theCountryDivisionShowsEachCountrysPageOrThatItHasNone() {
        menu(home(), "国家馆");
        GlobalPurchaseCountryDivisionActivity a = Robolectric.buildActivity(GlobalPurchaseCountryDivisionActivity.class, next()).setup().get();
        ViewPager pages = a.findViewById(R.id.mViewPager);
        waitUntil(() -> pages.getAdapter() != null && shown(pages).contains("日本直邮|") && shown(pages).contains("日本抹茶饼干"));
        // One page for each country: the first is 日本, the second 澳大利亚.
        assertEquals(2, pages.getAdapter().getCount());
        tab(a.findViewById(R.id.mIndicator), 1); // 澳大利亚: no templates yet
        // mDescribeView is what the 澳大利亚 page shows instead of templates.
        waitUntil(() -> pages.findViewById(R.id.mDescribeView) != null);
    }

    @Test
    public void theThirdBranchShowsATemplateOfEachType() {
        GlobalPurchaseActivity a = Robolectric.buildActivity(GlobalPurchaseActivity.class, open()).setup().get();
        tab(page(a, "home").findViewById(R.id.mIndicator), 2); // 发现: one template of each type, one view each
        // A one-element array lets the lambda store the branch page, since a lambda can only
        // capture effectively final locals.
        View[] page = new View[1];
        // Branch "5" is 发现; the wait ends once its container holds 14 views and both goods texts
        // have come.
        waitUntil(() -> (page[0] = branch(a, "5")) != null && ((ViewGroup) page[0].findViewById(R.id.mContentContainerView)).getChildCount() == 14
                && shown(page[0]).contains("澳洲面霜|") && shown(page[0]).contains("澳洲绵羊油面霜|"));
        String shown = shown(page[0]);
        // Each fragment is checked against the whole shown text, which goes into the failure
        // message.
        for (String s : new String[]{"正品保障||海外直邮|", "限时抢购|每日10点开抢|", "韩国面膜 10片|", "跨境好店|品牌直供|", "分类好物|按类挑选|", "美妆|零食|",
                "法国香水|", "品牌推荐|大牌云集|", "楼层精选|好物楼层|", "德国保温杯|", "为你推荐|猜你喜欢|", "滚动好货|天天低价|", "泰国乳胶枕|", "新品|热卖|",
                "法国红酒|", "七天退换||假一赔十|", "环球甄选|严选好物|", "新西兰蜂蜜|麦卢卡|", "母婴专场|低至5折|",
                "意大利咖啡豆|¥88|¥120|", "澳洲保健品|", "瑞士巧克力|"})
            assertTrue(s + " in " + shown, shown.contains(s));
    }

    /** 发现's rows each open the goods they name at the price they show: 限时抢购's at its flash price, the others' at its own. */
    @Test
    public void aDiscoveryRowOpensTheGoodsItNamesAtItsPrice() {
        GlobalPurchaseActivity a = Robolectric.buildActivity(GlobalPurchaseActivity.class, open()).setup().get();
        tab(page(a, "home").findViewById(R.id.mIndicator), 2);
        View[] page = new View[1];
        waitUntil(() -> (page[0] = branch(a, "5")) != null && shown(page[0]).contains("瑞士巧克力|"));
        assertTrue(shown(page[0]), shown(page[0]).contains("韩国面膜 10片|¥49|¥89|"));
        View flash = goodsPage(page[0], "韩国面膜 10片").findViewById(R.id.lay_discount);
        waitUntil(flash::isShown);
        assertEquals("49.00", ((TextView) flash.findViewById(R.id.tv_active_prices)).getText().toString());
        for (String[] row : new String[][]{{"法国香水", "¥299"}, {"泰国乳胶枕", "¥199"}, {"法国红酒", "¥268"}, {"新西兰蜂蜜", "¥139"}, {"意大利咖啡豆", "¥88"}, {"瑞士巧克力", "¥45"},
                {"德国保温杯", "¥159"}, {"澳洲保健品", "¥66"}}) {
            // (?s) lets . span line breaks; the title may be followed by one other field before
            // the price, so "|法国香水|¥299|" and "|法国香水|x|¥299|" both match.
            assertTrue(row[0] + " in " + shown(page[0]), shown(page[0]).matches("(?s).*\\|" + row[0] + "\\|([^|]*\\|)?" + row[1] + "\\|.*"));
            TextView price = goodsPage(page[0], row[0]).findViewById(R.id.tv_sellPrice);
            // The goods page shows the row's price with two decimals, for example ¥299 becomes
            // ¥299.00.
            waitUntil(() -> (row[1] + ".00").contentEquals(price.getText()));
        }
    }

    /** Taps the row of the page that shows `title`: the goods page it opens, once it shows that goods. */
    private static NewGoodsDetailActivity goodsPage(View page, String title) {
        java.util.ArrayList<View> found = new java.util.ArrayList<>();
        // FIND_VIEWS_WITH_TEXT matches views whose text contains the title, ignoring case; if none
        // match, get(0) throws.
        page.findViewsWithText(found, title, View.FIND_VIEWS_WITH_TEXT);
        // The matched text view is usually not clickable itself, so the walk climbs to the first
        // ancestor with a click listener.
        View row = found.get(0);
        while (!row.hasOnClickListeners()) row = (View) row.getParent();
        row.performClick();
        NewGoodsDetailActivity goods = Robolectric.buildActivity(NewGoodsDetailActivity.class, next()).setup().get();
        // getFragmetnDatas stays null until the goods answer lands, so the title is checked only
        // after that.
        waitUntil(() -> goods.getFragmetnDatas() != null);
        assertEquals(title, goods.getFragmetnDatas().getTitle());
        return goods;
    }

    /** The page of branch `id` on the home tab, once it is made. */
    private static View branch(GlobalPurchaseActivity a, String id) {
        // Branch fragments are children of the tab fragments; one counts only once it has
        // arguments and a view, and null is returned until then, so waitUntil retries.
        for (Fragment f : a.getSupportFragmentManager().getFragments())
            for (Fragment g : f.getChildFragmentManager().getFragments())
                if (g.getArguments() != null && id.equals(g.getArguments().getString("branchId")) && g.getView() != null) return g.getView();
        return null;
    }

    /**
     * index is a laid-out child, not an adapter position.
     */
    private static void tap(RecyclerView list, int index) {
        // shown is called before the click, and its result is not used.
        shown(list);
        list.getChildAt(index).performClick();
    }

    private static String text(Dialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    /**
     * The search is depth-first and goes on inside each RecyclerView it adds, so nested lists are
     * collected after their parents into the same list.
     */
    private static java.util.List<RecyclerView> lists(View v, java.util.List<RecyclerView> out) {
        if (v instanceof RecyclerView) out.add((RecyclerView) v);
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) lists(((ViewGroup) v).getChildAt(i), out);
        return out;
    }
}
