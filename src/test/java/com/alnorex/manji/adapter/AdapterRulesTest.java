/*
 * Each test builds a bare activity, feeds an adapter data parsed by Gson from inline JSON, gets
 * its rows either by laying out a RecyclerView or by calling getView or the bind methods directly,
 * then clicks buttons and checks texts, visibilities, the data's own flags and what listeners,
 * toasts and broadcasts received.
 */
package com.alnorex.manji.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alnorex.manji.AppTestRunner;
import com.alnorex.manji.R;
import com.alnorex.manji.entity.NewBookingBean;
import com.alnorex.manji.entity.NewOrderTakeEntity;
import com.alnorex.manji.entity.NewShopFoodData;
import com.alnorex.manji.entity.OrderGoodsSureBeans;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.kotlin.base.data.protocol.response.goods.Gifts;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The adapters' rules, as their screens use them: quantity plus and minus with its floor, selection with its limit, selection state, price text. */
@RunWith(AppTestRunner.class)
public class AdapterRulesTest {

    @Test
    public void giftPickerSelectsUpToItsLimitAndCounts() {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        List<Gifts> gifts = new Gson().fromJson("[{\"Title\":\"杯子\",\"MarketPrice\":12.5},{\"Title\":\"伞\",\"MarketPrice\":30},{\"Title\":\"袋\",\"MarketPrice\":5}]",
                new TypeToken<List<Gifts>>() {}.getType());
        TextView selected = new TextView(a);
        RecyclerView list = new RecyclerView(a);
        list.setLayoutManager(new LinearLayoutManager(a));
        // The 2 is the selection limit, and selected is the TextView the adapter writes its count
        // into.
        list.setAdapter(new GiftGoodsAdapter(a, gifts, 2, selected));
        a.setContentView(list);
        // A RecyclerView creates its rows only when measured and laid out; without this getChildAt
        // returns null. At 1600 pixels high all three rows fit.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1600);
        // The first gift's MarketPrice 12.5 is shown as is after ¥, with no padding to two
        // decimals.
        assertEquals("¥12.5", ((TextView) list.getChildAt(0).findViewById(R.id.price_gifts_text_old)).getText().toString());

        list.getChildAt(0).findViewById(R.id.select_gifts_layout).performClick();
        // Clicking the tick image selects just as clicking the row's layout does: one of each
        // gives a count of 2.
        list.getChildAt(1).findViewById(R.id.select_gifts_img).performClick();
        assertEquals("已选择2件", selected.getText().toString());
        // a third is refused
        list.getChildAt(2).findViewById(R.id.select_gifts_layout).performClick();
        // The refusal is only a toast: the third gift's flag stays false and its tick stays
        // INVISIBLE.
        assertEquals("最多可选2件", ShadowToast.getTextOfLatestToast());
        assertFalse(gifts.get(2).isSelect());
        assertEquals(View.INVISIBLE, list.getChildAt(2).findViewById(R.id.select_gifts_img).getVisibility());
        // unselecting one frees a place
        list.getChildAt(0).findViewById(R.id.select_gifts_layout).performClick();
        assertEquals("已选择1件", selected.getText().toString());
        // With one place freed, the same click that was refused now selects.
        list.getChildAt(2).findViewById(R.id.select_gifts_layout).performClick();
        assertTrue(gifts.get(2).isSelect());
        assertEquals("已选择2件", selected.getText().toString());
    }

    @Test
    public void discountGoodsStrikeOutOnlyAHigherMarketPrice() {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        List<com.alnorex.manji.entity.WareInfo> wares = new Gson().fromJson("[{\"Title\":\"T恤\",\"Price\":59,\"MarketPrice\":59},{\"Title\":\"裤\",\"Price\":59,\"MarketPrice\":99}]",
                new TypeToken<List<com.alnorex.manji.entity.WareInfo>>() {}.getType());
        RecyclerView list = laidOut(a, new DiscountSubActivityAdapter(a, wares, 1));
        // Price 59 equals MarketPrice 59, so the struck-out price is GONE; in the second row
        // MarketPrice 99 is above Price 59 and it shows.
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.tv_price_press).getVisibility());
        assertEquals(View.VISIBLE, list.getChildAt(1).findViewById(R.id.tv_price_press).getVisibility());
    }

    @Test
    public void bookingRowShowsPriceAndItsStateAndAddsOrRemoves() {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        List<NewBookingBean.DatasBean.ProductListBean> items = new Gson().fromJson(
                "[{\"ID\":1,\"Title\":\"双人套餐\",\"Price\":88.5,\"select_state\":false},{\"ID\":2,\"Title\":\"单人套餐\",\"Price\":40,\"select_state\":true}]",
                new TypeToken<List<NewBookingBean.DatasBean.ProductListBean>>() {}.getType());
        NewBookingAdapter adapter = new NewBookingAdapter(items, a);
        List<Integer> clicked = new ArrayList<>();
        adapter.setAdapterClickListener((info, position, view) -> clicked.add(position));
        ListView parent = new ListView(a);
        View first = adapter.getView(0, null, parent);
        View second = adapter.getView(1, null, parent);
        assertEquals("\u00a588.5", ((TextView) first.findViewById(R.id.new_booking_listview_item_price)).getText().toString());
        // The button text follows each item's select_state: false gives "预约", true gives "取消预约".
        assertEquals("预约", ((TextView) first.findViewById(R.id.new_booking_listview_item_add_balance)).getText().toString());
        assertEquals("取消预约", ((TextView) second.findViewById(R.id.new_booking_listview_item_add_balance)).getText().toString());

        first.findViewById(R.id.new_booking_listview_item_add_balance).performClick();
        second.findViewById(R.id.new_booking_listview_item_add_balance).performClick();
        // Robolectric records every broadcast in order; reading from the end ties the checks to
        // the last two clicks alone: add for the unselected item, remove for the selected one.
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        assertEquals("com.alnorex.manji.ADD_SHOPPING_CAR", sent.get(sent.size() - 2).getAction());
        assertEquals("com.alnorex.manji.RMOVE_SHOPPING_CAR", sent.get(sent.size() - 1).getAction());
        // The click listener is called once per click, whichever broadcast the click sends.
        assertEquals(2, clicked.size());
    }

    @Test
    public void dishQuantityGoesUpAndDownToZero() {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        List<NewOrderTakeEntity.DatasBean.CategoryProductListBean> menu = new Gson().fromJson(
                "[{\"Title\":\"热菜\",\"ProductList\":[{\"ID\":7,\"Title\":\"宫保鸡丁\",\"Price\":18.0,\"SalesPrice\":22.0}]}]",
                new TypeToken<List<NewOrderTakeEntity.DatasBean.CategoryProductListBean>>() {}.getType());
        NewOrderedDinnerRightAdapter adapter = new NewOrderedDinnerRightAdapter(menu, a);
        List<Integer> actions = new ArrayList<>();
        adapter.setAdapterRightClickListener((info, action, view) -> actions.add(action));
        // The first dish of the first category, bound into a new row; its count starts at 0, so
        // the minus button is hidden.
        View row = adapter.getItemView(0, 0, null, new ListView(a));
        TextView sum = row.findViewById(R.id.listview_order_food_item_sum);
        View reduce = row.findViewById(R.id.listview_order_food_item_reduce);
        assertEquals("¥18.0", ((TextView) row.findViewById(R.id.listview_order_food_item_price)).getText().toString());
        assertEquals(View.GONE, reduce.getVisibility());

        View add = row.findViewById(R.id.listview_order_food_item_add);
        add.performClick();
        add.performClick();
        // The clicks change the data; the test binds the same row again, passing it as the
        // recycled view, before reading the count.
        adapter.getItemView(0, 0, row, null);
        assertEquals("2", sum.getText().toString());
        assertEquals(View.VISIBLE, reduce.getVisibility());
        reduce.performClick();
        adapter.getItemView(0, 0, row, null);
        assertEquals("1", sum.getText().toString());
        // down to zero the count and the minus button hide; it never goes below
        reduce.performClick();
        reduce.performClick();
        // The count is checked on the data itself, since the row is not bound again after these
        // clicks.
        assertEquals(0, menu.get(0).getProductList().get(0).getNumber());
        assertEquals(View.GONE, sum.getVisibility());
        assertEquals(View.GONE, reduce.getVisibility());
        // One action 1 per add and one action 2 per minus click, the click at zero included:
        // performClick reaches the listener even though the button is hidden.
        assertEquals(java.util.Arrays.asList(1, 1, 2, 2, 2), actions);
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        // Index 0 is this test's first add, as each test gets a new application with an empty
        // record of broadcasts.
        assertEquals("com.alnorex.manji.ADD_SHOPPING_CAR", sent.get(0).getAction());
        assertEquals("com.alnorex.manji.RMOVE_SHOPPING_CAR", sent.get(sent.size() - 1).getAction());
    }

    @Test
    public void orderConfirmGiftsAreOneOrUpToTheLimitAndOneVoucherAtATime() {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        Gson gson = new Gson();
        String gifts = "\"Gifts\":[{\"Title\":\"杯子\",\"MarketPrice\":12.5},{\"Title\":\"伞\",\"MarketPrice\":30},{\"Title\":\"袋\",\"MarketPrice\":5}]}";
        // The gifts string ends with the object's closing brace, so prefixing a Quantity forms a
        // whole object; each fromJson makes new Gifts, so the second bean starts with none
        // selected.
        OrderGoodsSureBeans.DataBean.ShopListBean.FullGivingBean one = gson.fromJson("{\"Quantity\":1," + gifts, OrderGoodsSureBeans.DataBean.ShopListBean.FullGivingBean.class);
        TextView selected = new TextView(a);
        DialogSurePayGiftAdapter giftAdapter = new DialogSurePayGiftAdapter(one, a, selected);
        RecyclerView list = laidOut(a, giftAdapter);
        // This adapter shows two decimals, ¥12.50, where GiftGoodsAdapter shows ¥12.5.
        assertEquals("¥12.50", ((TextView) list.getChildAt(0).findViewById(R.id.tv_oldprice)).getText().toString());
        // a quantity of 1 is a single choice: a second gift is refused until the first is unselected
        list.getChildAt(0).performClick();
        // With Quantity 1 the second click is refused, shown by the toast and the count still at
        // 1.
        list.getChildAt(1).performClick();
        assertEquals("最多可选择1件", ShadowToast.getTextOfLatestToast());
        assertEquals("已选择1件", selected.getText().toString());
        list.getChildAt(0).performClick();
        // After the first gift is unselected the second is accepted, so only it is flagged.
        list.getChildAt(1).performClick();
        assertFalse(one.getGifts().get(0).isSelect());
        assertTrue(one.getGifts().get(1).isSelect());
        // a larger quantity counts up to it
        OrderGoodsSureBeans.DataBean.ShopListBean.FullGivingBean two = gson.fromJson("{\"Quantity\":2," + gifts, OrderGoodsSureBeans.DataBean.ShopListBean.FullGivingBean.class);
        // setList swaps in the bean with Quantity 2; a new laid-out list then binds rows from it.
        giftAdapter.setList(two, a);
        giftAdapter.notifyDataSetChanged();
        list = laidOut(a, giftAdapter);
        // Three clicks against a limit of 2: the first two select and the third is refused with
        // the limit in its toast.
        for (int i = 0; i < 3; i++) list.getChildAt(i).performClick();
        assertEquals("最多可选择2件", ShadowToast.getTextOfLatestToast());
        assertEquals("已选择2件", selected.getText().toString());
        assertFalse(two.getGifts().get(2).isSelect());

        // Type 1 is a reduction from a full amount, Type 2 a discount rate; the titles print the
        // amounts as doubles, so 100 and 10 show as 100.0 and 10.0.
        List<OrderGoodsSureBeans.CouponListBean> coupons = gson.fromJson("[{\"Type\":1,\"FullAmount\":100,\"DerateAmount\":10},{\"Type\":2,\"FullAmount\":50,\"DiscountRate\":8.5}]",
                new TypeToken<List<OrderGoodsSureBeans.CouponListBean>>() {}.getType());
        DialogSurePayVoucherAdapter voucherAdapter = new DialogSurePayVoucherAdapter(coupons);
        List<Integer> picked = new ArrayList<>();
        // The callback receives the clicked position once per click, so three clicks give 0, 1, 1.
        voucherAdapter.setVouherOnclick(picked::add);
        list = laidOut(a, voucherAdapter);
        assertEquals("满100.0元减10.0元", ((TextView) list.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());
        assertEquals("满50.0元打8.5折", ((TextView) list.getChildAt(1).findViewById(R.id.tv_title)).getText().toString());
        // picking one clears the other; picking it again clears it
        list.getChildAt(0).performClick();
        // Picking the second voucher clears the first: one voucher at a time.
        list.getChildAt(1).performClick();
        assertFalse(coupons.get(0).isSelect());
        assertTrue(coupons.get(1).isSelect());
        // Clicking the selected voucher again unselects it, leaving none selected.
        list.getChildAt(1).performClick();
        assertFalse(coupons.get(1).isSelect());
        assertEquals(java.util.Arrays.asList(0, 1, 1), picked);
    }

    @Test
    public void cartRowsShowTheLineTotalAndAFixedItemIsClearedNotCounted() {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        // The dish costs 12.5 and has CarCount 3; the fee row has Type 1.
        List<NewShopFoodData> cart = new Gson().fromJson("[{\"ID\":1,\"Title\":\"宫保鸡丁\",\"Price\":12.5,\"CarCount\":3},{\"ID\":2,\"Title\":\"餐位费\",\"Price\":2,\"CarCount\":1,\"Type\":1}]",
                new TypeToken<List<NewShopFoodData>>() {}.getType());
        NewShopFoodCareAdapter adapter = new NewShopFoodCareAdapter(cart, a);
        List<Integer> types = new ArrayList<>();
        adapter.setonAdapterOnclick((info, type, position) -> types.add(type));
        View dish = adapter.getView(0, null, new ListView(a));
        View fee = adapter.getView(1, null, new ListView(a));
        // The line total is Price times CarCount: 12.5 × 3 = 37.5, with the count 3 shown beside
        // it.
        assertEquals("37.5", ((TextView) dish.findViewById(R.id.tv_cacheprice)).getText().toString());
        assertEquals("3", ((TextView) dish.findViewById(R.id.tv_cachesum)).getText().toString());
        // The Type 1 row's minus button is INVISIBLE, not GONE.
        assertEquals(View.INVISIBLE, fee.findViewById(R.id.bt_reduce).getVisibility());
        dish.findViewById(R.id.bt_add).performClick();
        dish.findViewById(R.id.bt_reduce).performClick();
        fee.findViewById(R.id.bt_add).performClick();
        // The dish's add reports 1 and its minus 2; the add on the Type 1 row reports 3, not the 1
        // a dish's add reports.
        assertEquals(java.util.Arrays.asList(1, 2, 3), types);
    }

    @Test
    public void hotShopRowShowsAFoodShopsOwnAveragePriceOnly() {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        List<com.alnorex.manji.entity.NearbyHotShopListGetBean.DatasBean> shops = new Gson().fromJson(
                "[{\"Name\":\"火锅\",\"Type\":1,\"Average\":35.8},{\"Name\":\"面馆\",\"Type\":1,\"Average\":0},{\"Name\":\"酒店\",\"Type\":2,\"Average\":200}]",
                new TypeToken<List<com.alnorex.manji.entity.NearbyHotShopListGetBean.DatasBean>>() {}.getType());
        NearbySubHotShopListAdapter adapter = new NearbySubHotShopListAdapter(a, shops);
        // createViewHolder and bindViewHolder call the adapter's own create and bind methods with
        // a FrameLayout parent, so one row can be bound to each shop in turn.
        NearbySubHotShopListAdapter.ViewHolder row = adapter.createViewHolder(new android.widget.FrameLayout(a), 0);
        TextView average = row.itemView.findViewById(R.id.tv_average);
        adapter.bindViewHolder(row, 0);
        assertEquals(View.VISIBLE, average.getVisibility());
        // An average of 35.8 shows as ¥35/人: the fraction is dropped, not rounded up to 36.
        assertEquals("¥35/人", average.getText().toString());
        // the row reused for a shop with no average, and for a shop of another type
        adapter.bindViewHolder(row, 1);
        assertEquals(View.GONE, average.getVisibility());
        adapter.bindViewHolder(row, 2);
        assertEquals(View.GONE, average.getVisibility());
    }

    /**
     * Each call makes a new RecyclerView and sets it as the content view in place of the former
     * one, so rows are read only from the list returned.
     */
    private static RecyclerView laidOut(Activity a, RecyclerView.Adapter<?> adapter) {
        RecyclerView list = new RecyclerView(a);
        list.setLayoutManager(new LinearLayoutManager(a));
        list.setAdapter(adapter);
        a.setContentView(list);
        // An exact 480 by 1600 measure and layout makes the list create its children; getChildAt
        // then indexes the rows that fit, from the top.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1600);
        return list;
    }
}
