package com.alnorex.manji.ui.consumptiontickets;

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
import android.widget.TextView;

import com.alnorex.manji.AppTestRunner;
import com.alnorex.manji.R;
import com.alnorex.manji.logic.product.activity.NewGoodsDetailActivity;
import com.alnorex.manji.ui.goods.ShopHomeActivity;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.kotlin.base.router.RouteGoodsUtils;
import com.kotlin.base.router.RouteShopUtils;
import com.kotlin.base.router.RouteUserUtils;

import java.time.LocalDate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * My coupons: a coupon taken in a shop shows among the unused ones, valid 30 days from today; the used and expired ones in their tabs;
 * one taken on a goods page shows taken there and is listed and counted.
 */
@RunWith(AppTestRunner.class)
public class UserCouponTest {

    /** Shop 5's home opened by its route and its first coupon (满99减10) taken there. */
    public static void takeInShop5() {
        RouteShopUtils.INSTANCE.shopHomeActivity(5L).navigation();
        Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ShopHomeActivity shop = Robolectric.buildActivity(ShopHomeActivity.class, i).setup().get();
        RecyclerView coupons = shop.findViewById(R.id.recyclerview_coupon);
        waitUntil(() -> coupons.getAdapter().getItemCount() == 4);
        coupons.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), 0);
        coupons.layout(0, 0, 1080, 300);
        coupons.getChildAt(0).performClick();
        waitUntil(() -> "领取成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aCouponTakenInAShopShowsUnused() {
        signIn();
        takeInShop5();

        RouteUserUtils.INSTANCE.userCouponActivity().navigation();
        Intent c = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ActivityController<UserCouponActivity> shown = Robolectric.buildActivity(UserCouponActivity.class, c).setup();
        UserCouponActivity mine = shown.get();
        String unused = tab(mine, 0, "满99元可用");
        assertTrue(unused, unused.contains("满集服饰旗舰店"));
        LocalDate today = LocalDate.now();
        assertTrue(unused, unused.contains(today.toString().replace('-', '.') + "-" + today.plusDays(30).toString().replace('-', '.')));
        assertFalse(unused, unused.contains("即将过期") || unused.contains("满299元可用") || unused.contains("满49元可用"));
        // the seed's: 703 used, 702 taken in September and expired
        assertFalse(tab(mine, 1, "满49元可用").contains("满299元可用"));
        assertTrue(tab(mine, 2, "满299元可用").contains("2026.09.01-2026.10.01"));
        // made again by the system (turned, or its process ended), each tab keeps its own kind
        assertTrue(tab(shown.recreate().get(), 2, "满299元可用").contains("2026.09.01-2026.10.01"));
    }

    @Test
    public void aCouponTakenOnAGoodsPageShowsTakenThereAndIsListed() {
        signIn("friend");
        // my coupons, opened before it is taken, have none
        RouteUserUtils.INSTANCE.userCouponActivity().navigation();
        UserCouponActivity mine = Robolectric.buildActivity(UserCouponActivity.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        View unused = mine.getSupportFragmentManager().getFragments().get(0).getView();
        waitUntil(() -> ((TextView) unused.findViewById(R.id.tv_desc)).getText().toString().equals("您没有可用的优惠券哦~"));
        RecyclerView offered = coupons(goodsPage(2001L));
        offered.getChildAt(0).performClick();
        waitUntil(() -> "领取成功".equals(ShadowToast.getTextOfLatestToast()));
        // opened again, the page offers it taken: greyed
        RecyclerView again = coupons(goodsPage(2001L));
        assertEquals("满80减10", ((TextView) again.getChildAt(0).findViewById(R.id.tv_rule)).getText().toString());
        assertEquals(0xff999999, ((TextView) again.getChildAt(0).findViewById(R.id.tv_rule)).getCurrentTextColor());

        // pulled down, they list it, and the empty view goes
        ((XRecyclerView) unused.findViewById(R.id.expired_recylerview)).refresh();
        assertTrue(tab(mine, 0, "满80元可用").contains("全球购旗舰店"));
        assertFalse(unused.findViewById(R.id.tv_desc).isShown());
        waitUntil(() -> shown(mine.findViewById(R.id.tabs)).contains("未使用(1)|"));
    }

    private static NewGoodsDetailActivity goodsPage(long id) {
        RouteGoodsUtils.INSTANCE.goodsDetailActivity(id).navigation();
        return Robolectric.buildActivity(NewGoodsDetailActivity.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
    }

    /** The rows of the goods page's coupon sheet, once its coupons have come. */
    private static RecyclerView coupons(NewGoodsDetailActivity page) {
        waitUntil(() -> page.findViewById(R.id.rl_lottery).getVisibility() == View.VISIBLE);
        page.findViewById(R.id.rl_lottery).performClick();
        RecyclerView rows = ShadowDialog.getLatestDialog().findViewById(R.id.recl_view);
        shown(rows);
        return rows;
    }

    /** What the coupon tab `index` shows once it shows `words`. */
    public static String tab(UserCouponActivity mine, int index, String words) {
        RecyclerView list = mine.getSupportFragmentManager().getFragments().get(index).getView().findViewById(R.id.expired_recylerview);
        StringBuilder shown = new StringBuilder();
        waitUntil(() -> {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), 0);
            list.layout(0, 0, 1080, 1920);
            shown.setLength(0);
            collect(list, shown);
            return shown.indexOf(words) >= 0;
        });
        return shown.toString();
    }

    private static void collect(View v, StringBuilder out) {
        if (v instanceof TextView) out.append(((TextView) v).getText()).append('|');
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
    }
}
