/*
 * Tests the takeaway shop screen for shop 3001, opened from an explicit intent: its terms and dish
 * list, and the ordering tab's cart with its total, count and start-price check. It also covers
 * the cart popup's add, reduce and clear buttons, the login step for a guest, and the goods search
 * reached from the title bar. food() returns the ordering fragment's view. dish() builds a dish
 * row to click one of its buttons, and titles() reads the search list's goods. The cart totals
 * carry across clicks within a test, so each step changes the totals left by the step before.
 */
package com.alnorex.manji.ui.takeaway;

import static com.alnorex.manji.Jobs.signIn;
import static com.alnorex.manji.Jobs.text;
import static com.alnorex.manji.Jobs.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alnorex.manji.AppTestRunner;
import com.alnorex.manji.R;
import com.alnorex.manji.entity.GoodListData;
import com.alnorex.manji.logic.user.activity.UserLoginActivity;
import com.alnorex.manji.ui.goods.GoodsListActivity;
import com.kotlin.base.utils.CommonUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** The takeaway shop (no screen starts it): its terms and dishes, the food cart up to the start price, the search of its goods. */
@RunWith(AppTestRunner.class)
public class TakeAwayShopTest {

    @Test
    public void theShopsTermsAndItsDishes() {
        TakeAwaySpectilShopActivity shop = open();
        // The terms load asynchronously; a non-empty start price means they have arrived.
        waitUntil(() -> text(shop.getWindow().getDecorView(), R.id.startPrice).length() > 0);
        View v = shop.getWindow().getDecorView();
        assertEquals("山城火锅(解放碑店)", text(v, R.id.tv_title));
        assertEquals("30.0", text(v, R.id.startPrice));
        assertEquals("40分钟到达", text(v, R.id.tv_daoda));
        assertEquals("月售320份", text(v, R.id.yueshou));
        assertEquals("营业时间:10:00-22:00", text(v, R.id.tv_openTime));

        View food = food(shop);
        ListView dishes = food.findViewById(R.id.lv_right);
        // The dishes load separately from the terms, so the wait covers both the adapter and its
        // two rows.
        waitUntil(() -> dishes.getAdapter() != null && dishes.getAdapter().getCount() == 2);
        // right_bar shows the category the two dishes belong to.
        assertEquals("招牌菜", text(food, R.id.right_bar));
        // Row 1 is 酸辣粉, so row 0 is the other dish, 毛血旺.
        assertEquals("酸辣粉", text(dishes.getAdapter().getView(1, null, dishes), R.id.tv_name));
    }

    @Test
    public void dishesAddedAndRemovedUpToTheStartPriceThenTheOrdersData() {
        signIn();
        TakeAwaySpectilShopActivity shop = open();
        View food = food(shop);
        ListView dishes = food.findViewById(R.id.lv_right);
        TextView price = food.findViewById(R.id.tv_price), num = food.findViewById(R.id.tv_num);
        // Both the dishes and the start price must be in before the cart is used, since the
        // next-step check compares against that price.
        waitUntil(() -> dishes.getAdapter() != null && text(shop.getWindow().getDecorView(), R.id.startPrice).length() > 0);

        dish(dishes, 0, R.id.bt_add).performClick();
        // Row 0, 毛血旺 at 28, takes the empty cart to 28.00.
        waitUntil(() -> "28.00".equals(price.getText().toString()));
        dish(dishes, 1, R.id.bt_add).performClick();
        // Adding 酸辣粉 at 12 gives 28 + 12 = 40.00 with two items.
        waitUntil(() -> "40.00".equals(price.getText().toString()) && "2".equals(num.getText().toString()));
        dish(dishes, 0, R.id.bt_reduce).performClick();
        // Taking 毛血旺 off leaves 40 − 28 = 12.00, below the start price of 30.
        waitUntil(() -> "12.00".equals(price.getText().toString()));
        food.findViewById(R.id.bt_next).performClick();
        // At 12.00 the next-step button only shows a toast and starts nothing.
        assertEquals("还不到起送价哦!在加点吧!", ShadowToast.getTextOfLatestToast());

        // one more 酸辣粉 from the cart, then 毛血旺 again: 52.00 reaches the start price of 30
        food.findViewById(R.id.rl_bottom).performClick();
        // rl_bottom opens the cart popup; its list is taken from the latest popup window.
        ListView cart = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.ll_shopcare_cache);
        // The cart holds only 酸辣粉, so the popup lists a single row.
        waitUntil(() -> cart.getAdapter() != null && cart.getAdapter().getCount() == 1);
        cart.getAdapter().getView(0, null, cart).findViewById(R.id.bt_add).performClick();
        // Adding from the popup gives 12 + 12 = 24.00.
        waitUntil(() -> "24.00".equals(price.getText().toString()));
        dish(dishes, 0, R.id.bt_add).performClick();
        // Adding 毛血旺 gives 24 + 28 = 52.00 with three items, above the start price.
        waitUntil(() -> "52.00".equals(price.getText().toString()) && "3".equals(num.getText().toString()));
        food.findViewById(R.id.bt_next).performClick();
        Intent fill = shadowOf(shop).getNextStartedActivity();
        assertEquals(TakeAwayDataFillActivity.class.getName(), fill.getComponent().getClassName());
        // The fill screen receives the shop's id and a type of 1.
        assertEquals(3001, fill.getIntExtra("shopId", 0));
        assertEquals(1, fill.getIntExtra("type", 0));
    }

    @Test
    public void aGuestLogsInFirstAnEmptyCartGoesNowhereAndACartIsEmptiedOrCleared() {
        // With the session set this way, the next-step button opens the login screen rather than
        // checking the cart, as the next assertion shows.
        CommonUtil.INSTANCE.setSessionId("", "test");
        TakeAwaySpectilShopActivity shop = open();
        View food = food(shop);
        ListView dishes = food.findViewById(R.id.lv_right);
        TextView price = food.findViewById(R.id.tv_price);
        food.findViewById(R.id.bt_next).performClick();
        assertEquals(UserLoginActivity.class.getName(), shadowOf(shop).getNextStartedActivity().getComponent().getClassName());

        signIn();
        food.findViewById(R.id.bt_next).performClick();
        // Signed in, an empty cart only produces a toast.
        assertEquals("购物车空空如也，先加点东西吧!", ShadowToast.getTextOfLatestToast());
        waitUntil(() -> dishes.getAdapter() != null);
        dish(dishes, 1, R.id.bt_add).performClick();
        waitUntil(() -> "12.00".equals(price.getText().toString()));
        food.findViewById(R.id.rl_bottom).performClick();
        ListView one = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.ll_shopcare_cache);
        waitUntil(() -> one.getAdapter() != null && one.getAdapter().getCount() == 1);
        // Reducing the cart's only item empties it.
        one.getAdapter().getView(0, null, one).findViewById(R.id.bt_reduce).performClick();
        waitUntil(() -> food.findViewById(R.id.tv_num).getVisibility() == View.GONE);
        // An empty cart hides the count and shows 0.0, unlike the two-decimal totals shown while
        // items are in it.
        assertEquals("0.0", price.getText().toString());
        dish(dishes, 1, R.id.bt_add).performClick();
        waitUntil(() -> "12.00".equals(price.getText().toString()));
        food.findViewById(R.id.rl_bottom).performClick();
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ListView cart = popup.findViewById(R.id.ll_shopcare_cache);
        waitUntil(() -> cart.getAdapter() != null);
        // rl_clearshopcare empties the whole cart at once, confirmed by its toast.
        popup.findViewById(R.id.rl_clearshopcare).performClick();
        waitUntil(() -> "购物车已清空".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("0.0", price.getText().toString());
        assertEquals(View.GONE, food.findViewById(R.id.tv_num).getVisibility());
    }

    @Test
    public void theSearchListsTheShopsGoodsSortedAndNarrowed() {
        TakeAwaySpectilShopActivity shop = open();
        // iv_rightImg starts the goods search for this shop.
        shop.findViewById(R.id.iv_rightImg).performClick();
        GoodsListActivity goods = Robolectric.buildActivity(GoodsListActivity.class, shadowOf(shop).getNextStartedActivity()).setup().get();
        ListView list = goods.findViewById(R.id.lv_list);
        waitUntil(() -> "[毛血旺, 酸辣粉]".equals(titles(list)));
        // rl_jiage sorts by price, putting 酸辣粉 at 12 before 毛血旺 at 28.
        goods.findViewById(R.id.rl_jiage).performClick();
        waitUntil(() -> "[酸辣粉, 毛血旺]".equals(titles(list)));
        EditText search = goods.findViewById(R.id.et_seach);
        search.setText("血");
        // The editor action with IME_ACTION_NEXT submits the search text.
        search.onEditorAction(EditorInfo.IME_ACTION_NEXT);
        waitUntil(() -> "[毛血旺]".equals(titles(list)));
    }

    private static TakeAwaySpectilShopActivity open() {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), TakeAwaySpectilShopActivity.class)
                .putExtra("id", 3001).putExtra("shopName", "山城火锅(解放碑店)");
        return Robolectric.buildActivity(TakeAwaySpectilShopActivity.class, start).setup().get();
    }

    /** The ordering tab's view (its total and count are looked up before the dishes' rows, which hold the same ids, come in). */
    private static View food(TakeAwaySpectilShopActivity shop) {
        for (Fragment f : shop.getSupportFragmentManager().getFragments())
            if (f instanceof DueFoodFragment) return f.getView();
        throw new AssertionError("no ordering tab");
    }

    /** A button of a dish's row. */
    private static View dish(ListView dishes, int row, int button) {
        // Builds a fresh row view each call, so a click goes to the listener that row's adapter
        // sets up for the current data.
        return dishes.getAdapter().getView(row, null, dishes).findViewById(button);
    }

    private static String titles(ListView list) {
        // Null until the search list gets its header-wrapped adapter, which the wait loops treat
        // as not loaded yet.
        if (!(list.getAdapter() instanceof HeaderViewListAdapter)) return null;
        ListAdapter rows = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        List<String> t = new ArrayList<>();
        for (int i = 0; i < rows.getCount(); i++) t.add(((GoodListData) rows.getItem(i)).getTitle());
        return t.toString();
    }
}
