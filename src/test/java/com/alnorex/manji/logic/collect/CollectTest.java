package com.alnorex.manji.logic.collect;

import static com.alnorex.manji.Jobs.next;
import static com.alnorex.manji.Jobs.signIn;
import static com.alnorex.manji.Jobs.tap;
import static com.alnorex.manji.Jobs.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.alnorex.manji.AppTestRunner;
import com.alnorex.manji.R;
import com.alnorex.manji.logic.product.activity.NewGoodsDetailActivity;
import com.alnorex.manji.ui.goods.ShopHomeActivity;
import com.alnorex.manji.views.ChildClickableLinearLayout;
import com.kotlin.base.router.RouteGoodsUtils;
import com.kotlin.base.router.RouteShopUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Collections: the favourite goods are listed; edit, select all and delete (by finger) empties the list; in each tab's edit a row chosen by finger is deleted; a shop is unfollowed by a long press, or followed from its page; an empty history shows recommended goods, a goods viewed is added; a goods on sale is listed at the price its page sells it at; the rows open the goods and shop they show; a goods viewed again is deleted from the history. */
@RunWith(AppTestRunner.class)
public class CollectTest {

    /** All the texts shown under the view. */
    private static String texts(View v) {
        if (v.getVisibility() != View.VISIBLE) return "";
        if (v instanceof TextView) return ((TextView) v).getText() + "|";
        StringBuilder s = new StringBuilder();
        if (v instanceof ViewGroup)
            for (int k = 0; k < ((ViewGroup) v).getChildCount(); k++) s.append(texts(((ViewGroup) v).getChildAt(k)));
        return s.toString();
    }

    /** The view under v that shows the text. */
    private static View find(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        for (int k = 0; v instanceof ViewGroup && k < ((ViewGroup) v).getChildCount(); k++) {
            View f = find(((ViewGroup) v).getChildAt(k), text);
            if (f != null) return f;
        }
        return null;
    }

    /** The texts the page of that fragment shows. */
    private static String shown(CollectActivity a, Class<?> page) {
        View decor = a.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 1920);
        for (android.support.v4.app.Fragment f : a.getSupportFragmentManager().getFragments())
            if (page.isInstance(f)) return texts(f.getView());
        return "";
    }

    @Test
    public void deletesAllTheFavouriteGoods() {
        signIn();
        // as the goods pages open it
        Intent i = new Intent(RuntimeEnvironment.getApplication(), CollectActivity.class).putExtra("type", 0);
        CollectActivity a = Robolectric.buildActivity(CollectActivity.class, i).setup().get();
        // each goods as its record holds it; 1002 is 5 below the price it was kept at
        waitUntil(() -> shown(a, CollectGoodsFragment.class).contains("纯棉圆领T恤|") && shown(a, CollectGoodsFragment.class).contains("条纹棉质T恤|"));
        assertTrue(shown(a, CollectGoodsFragment.class), shown(a, CollectGoodsFragment.class).matches(".*条纹棉质T恤\\|.*¥59\\.00\\|.*比收藏时降价5元\\|.*"));
        // by a finger: 编辑, 全选 and the delete button beside it
        View screen = a.getWindow().getDecorView();
        tap(screen, a.findViewById(R.id.tv_edit));
        tap(screen, a.findViewById(R.id.all_select));
        tap(screen, a.findViewById(R.id.tv_delete));
        waitUntil(() -> shown(a, CollectGoodsFragment.class).contains("天呐，您竟然还没有收藏的商品～") && !shown(a, CollectGoodsFragment.class).contains("条纹棉质T恤"));
    }

    /** 编辑 on each tab: a finger chooses a row by its box and taps the tab's delete button; the stand-in deletes it from the user's stored ones and the list reloads without it. */
    @Test
    public void eachTabsEditModeDeletesTheRowAFingerChose() {
        signIn();
        deletesTheRowAFingerChose(0, CollectGoodsFragment.class, "条纹棉质T恤", "取消收藏", "纯棉圆领T恤");
        deletesTheRowAFingerChose(1, CollectShopFragment.class, "满记优选店", "取消关注", "去逛逛"); // its only shop: the empty page
        deletesTheRowAFingerChose(2, BrowsingHistoryFragment.class, "牛仔短裤", "清除足迹", "日本抹茶饼干");
    }

    private static void deletesTheRowAFingerChose(int tab, Class<?> page, String text, String delete, String kept) {
        CollectActivity a = Robolectric.buildActivity(CollectActivity.class, new Intent(RuntimeEnvironment.getApplication(), CollectActivity.class).putExtra("type", tab)).setup().get();
        View screen = a.getWindow().getDecorView(), list = a.getSupportFragmentManager().getFragments().stream().filter(page::isInstance).findFirst().get().getView();
        onScreen(list, text);
        tap(screen, a.findViewById(R.id.tv_edit));
        CheckBox box = onScreen(list, text).findViewById(R.id.cb_select);
        tap(screen, box); // the row's box, shown in 编辑
        assertTrue(onScreen(list, text).<CheckBox>findViewById(R.id.cb_select).isChecked());
        assertEquals(delete, ((TextView) a.findViewById(R.id.tv_delete)).getText().toString());
        tap(screen, a.findViewById(R.id.tv_delete));
        waitUntil(() -> !texts(list).contains(text + "|") && texts(list).contains(kept + "|"));
    }

    /** The row of the list that shows the text, once the screen shows it as laid out in its window. */
    private static View onScreen(View list, String text) {
        waitUntil(() -> find(list, text) != null && find(list, text).isShown());
        View row = find(list, text);
        while (row.getId() != R.id.root_view) row = (View) row.getParent();
        return row;
    }

    @Test
    public void unfollowsAShopByALongPress() {
        signIn();
        Intent i = new Intent(RuntimeEnvironment.getApplication(), CollectActivity.class).putExtra("type", 1);
        CollectActivity a = Robolectric.buildActivity(CollectActivity.class, i).setup().get();
        waitUntil(() -> shown(a, CollectShopFragment.class).contains("满记优选店|4.6分|")); // the shop's score, as its page gives it
        View row = find(a.getSupportFragmentManager().getFragments().stream().filter(CollectShopFragment.class::isInstance).findFirst().get().getView(), "满记优选店");
        while (row.getId() != R.id.root_view) row = (View) row.getParent();
        row.performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_delete).performClick();
        waitUntil(() -> !shown(a, CollectShopFragment.class).contains("满记优选店"));
    }

    @Test
    public void aShopFollowedFromItsPageIsListedAndShowsFollowed() {
        signIn("friend");
        ShopHomeActivity page = shop(5L, "满集服饰旗舰店");
        page.findViewById(R.id.bt_shop_home_follower).performClick();
        waitUntil(() -> "已关注".contentEquals(((TextView) page.findViewById(R.id.bt_shop_home_follower)).getText()));
        CollectActivity a = Robolectric.buildActivity(CollectActivity.class, new Intent(RuntimeEnvironment.getApplication(), CollectActivity.class).putExtra("type", 1)).setup().get();
        waitUntil(() -> shown(a, CollectShopFragment.class).contains("满集服饰旗舰店|") && shown(a, CollectShopFragment.class).contains("4.8分|"));

        // the seed account's followed shop (kept as the local shops keep theirs) shows followed on its page
        signIn();
        ShopHomeActivity followed = shop(301L, "满记优选店");
        waitUntil(() -> "已关注".contentEquals(((TextView) followed.findViewById(R.id.bt_shop_home_follower)).getText()));
    }

    private static ShopHomeActivity shop(long id, String name) {
        RouteShopUtils.INSTANCE.shopHomeActivity(id).navigation();
        ShopHomeActivity a = Robolectric.buildActivity(ShopHomeActivity.class, next()).setup().get();
        waitUntil(() -> name.contentEquals(((TextView) a.findViewById(R.id.shop_home_name)).getText()));
        return a;
    }

    /** The goods page of the goods, once its goods have come (viewing it puts it in the history). */
    private static NewGoodsDetailActivity goodsPage(long id) {
        RouteGoodsUtils.INSTANCE.goodsDetailActivity(id).navigation();
        NewGoodsDetailActivity goods = Robolectric.buildActivity(NewGoodsDetailActivity.class, next()).setup().get();
        waitUntil(() -> ((ChildClickableLinearLayout) goods.findViewById(R.id.lay_all)).isChildClickable());
        return goods;
    }

    @Test
    public void aGoodsViewedIsAddedToTheHistory() {
        signIn("friend");
        goodsPage(1001L);
        CollectActivity a = Robolectric.buildActivity(CollectActivity.class, new Intent(RuntimeEnvironment.getApplication(), CollectActivity.class).putExtra("type", 2)).setup().get();
        waitUntil(() -> shown(a, BrowsingHistoryFragment.class).contains("纯棉圆领T恤|") && !shown(a, BrowsingHistoryFragment.class).contains("还没有浏览过我们的商品吗？"));
        tapRow(a, BrowsingHistoryFragment.class, "纯棉圆领T恤");
        assertEquals(1001L, next().getLongExtra("id", 0));
    }

    @Test
    public void aGoodsOnSaleIsListedAtItsPagesPrice() {
        signIn("friend");
        NewGoodsDetailActivity goods = goodsPage(1004L);
        goods.findViewById(R.id.rl_collect).performClick();
        waitUntil(() -> "已收藏".contentEquals(((TextView) goods.findViewById(R.id.tv_collet)).getText()));
        // 高领羊毛T恤 (199) sells at its flash sale's 159, as its page, cart and order do
        CollectActivity a = Robolectric.buildActivity(CollectActivity.class, new Intent(RuntimeEnvironment.getApplication(), CollectActivity.class).putExtra("type", 0)).setup().get();
        waitUntil(() -> shown(a, CollectGoodsFragment.class).contains("高领羊毛T恤|"));
        assertTrue(shown(a, CollectGoodsFragment.class), shown(a, CollectGoodsFragment.class).matches(".*高领羊毛T恤\\|.*¥159\\.00\\|.*") && !shown(a, CollectGoodsFragment.class).contains("降价"));
        CollectActivity history = Robolectric.buildActivity(CollectActivity.class, new Intent(RuntimeEnvironment.getApplication(), CollectActivity.class).putExtra("type", 2)).setup().get();
        waitUntil(() -> shown(history, BrowsingHistoryFragment.class).contains("高领羊毛T恤|"));
        assertTrue(shown(history, BrowsingHistoryFragment.class), shown(history, BrowsingHistoryFragment.class).contains("¥159.00|"));
    }

    /** Taps the row of the page that shows the text. */
    private static void tapRow(CollectActivity a, Class<?> page, String text) {
        row(a, page, text).performClick();
    }

    /** The row of the page that shows the text. */
    private static View row(CollectActivity a, Class<?> page, String text) {
        waitUntil(() -> shown(a, page).contains(text));
        View row = find(a.getSupportFragmentManager().getFragments().stream().filter(page::isInstance).findFirst().get().getView(), text);
        while (row.getId() != R.id.root_view) row = (View) row.getParent();
        return row;
    }

    @Test
    public void theRowsOpenTheGoodsAndTheShopTheyShow() {
        signIn();
        CollectActivity goods = Robolectric.buildActivity(CollectActivity.class, new Intent(RuntimeEnvironment.getApplication(), CollectActivity.class).putExtra("type", 0)).setup().get();
        tapRow(goods, CollectGoodsFragment.class, "条纹棉质T恤");
        Intent detail = next();
        assertEquals(NewGoodsDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(1002L, detail.getLongExtra("id", 0));

        CollectActivity history = Robolectric.buildActivity(CollectActivity.class, new Intent(RuntimeEnvironment.getApplication(), CollectActivity.class).putExtra("type", 2)).setup().get();
        tapRow(history, BrowsingHistoryFragment.class, "牛仔短裤");
        Intent viewed = next();
        assertEquals(1003L, viewed.getLongExtra("id", 0));
        // viewed again, the goods keeps its row: the row listed before is deleted by a long press
        NewGoodsDetailActivity again = Robolectric.buildActivity(NewGoodsDetailActivity.class, viewed).setup().get();
        waitUntil(() -> ((ChildClickableLinearLayout) again.findViewById(R.id.lay_all)).isChildClickable());
        row(history, BrowsingHistoryFragment.class, "牛仔短裤").performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_delete).performClick();
        waitUntil(() -> !shown(history, BrowsingHistoryFragment.class).contains("牛仔短裤") && shown(history, BrowsingHistoryFragment.class).contains("日本抹茶饼干"));

        CollectActivity shops = Robolectric.buildActivity(CollectActivity.class, new Intent(RuntimeEnvironment.getApplication(), CollectActivity.class).putExtra("type", 1)).setup().get();
        tapRow(shops, CollectShopFragment.class, "满记优选店");
        ShopHomeActivity shop = Robolectric.buildActivity(ShopHomeActivity.class, next()).setup().get();
        waitUntil(() -> "满记优选店".equals(((TextView) shop.findViewById(R.id.shop_home_name)).getText().toString()));
    }

    @Test
    public void clearsTheBrowsingHistory() {
        signIn();
        Intent i = new Intent(RuntimeEnvironment.getApplication(), CollectActivity.class).putExtra("type", 2);
        CollectActivity a = Robolectric.buildActivity(CollectActivity.class, i).setup().get();
        waitUntil(() -> shown(a, BrowsingHistoryFragment.class).contains("牛仔短裤") && a.findViewById(R.id.mClearView).getVisibility() == View.VISIBLE);
        a.findViewById(R.id.mClearView).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.mButton2View).performClick();
        // with no history left, the goods recommended show
        waitUntil(() -> !shown(a, BrowsingHistoryFragment.class).contains("牛仔短裤")
                && shown(a, BrowsingHistoryFragment.class).matches(".*还没有浏览过我们的商品吗？\\|.*不锈钢保温杯\\|.*帆布收纳袋\\|.*"));
    }
}
