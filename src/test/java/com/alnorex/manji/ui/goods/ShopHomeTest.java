package com.alnorex.manji.ui.goods;

import static com.alnorex.manji.Jobs.drag;
import static com.alnorex.manji.Jobs.shown;
import static com.alnorex.manji.Jobs.signIn;
import static com.alnorex.manji.Jobs.texts;
import static com.alnorex.manji.Jobs.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alnorex.manji.AppTestRunner;
import com.alnorex.manji.R;
import com.alnorex.manji.fragment.DiscountCouponSubActivityFragment;
import com.alnorex.manji.fragment.DiscountSubActivityFragment;
import com.alnorex.manji.fragment.ShopHomeNewGoodsFragment;
import com.alnorex.manji.fragment.ShopHomePageFragment;
import com.alnorex.manji.logic.user.activity.UserLoginActivity;
import com.alnorex.manji.ui.seach.StoreSearchActivity;
import com.kotlin.base.router.RouteShopUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.stream.Collectors;


/** Shop home: the shop's header, following it, taking its coupons, its new goods. */
@RunWith(AppTestRunner.class)
public class ShopHomeTest {

    private static ShopHomeActivity open() {
        return open(5L, "满集服饰旗舰店");
    }

    private static ShopHomeActivity open(long shopId, String name) {
        RouteShopUtils.INSTANCE.shopHomeActivity(shopId).navigation();
        Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ShopHomeActivity a = Robolectric.buildActivity(ShopHomeActivity.class, i).setup().get();
        waitUntil(() -> name.equals(text(a, R.id.shop_home_name)));
        return a;
    }

    private static String text(ShopHomeActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void tapCoupon(ShopHomeActivity a, int index) {
        RecyclerView coupons = a.findViewById(R.id.recyclerview_coupon);
        coupons.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), 0);
        coupons.layout(0, 0, 1080, 300);
        coupons.getChildAt(index).performClick();
    }

    private static int followers(ShopHomeActivity a) {
        return Integer.parseInt(text(a, R.id.tv_shop_home_follower).replace("人", ""));
    }

    /** Follow, then unfollow: the button and the followers the stand-in counts follow each tap. */
    @Test
    public void followsAndUnfollowsTheShop() {
        signIn();
        ShopHomeActivity a = open();
        boolean followed = "已关注".equals(text(a, R.id.bt_shop_home_follower));
        int count = followers(a);
        a.findViewById(R.id.bt_shop_home_follower).performClick();
        waitUntil(() -> (followed ? "关注" : "已关注").equals(text(a, R.id.bt_shop_home_follower)) && followers(a) == count + (followed ? -1 : 1));
        a.findViewById(R.id.bt_shop_home_follower).performClick();
        waitUntil(() -> (followed ? "已关注" : "关注").equals(text(a, R.id.bt_shop_home_follower)) && followers(a) == count);

        // logged out, following asks to log in
        com.kotlin.base.utils.CommonUtil.INSTANCE.setSessionId("", "test");
        a.findViewById(R.id.bt_shop_home_follower).performClick();
        assertEquals(UserLoginActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    /** A coupon taken shows as taken when the shop is seen again. */
    @Test
    public void takesACoupon() {
        signIn();
        ShopHomeActivity a = open();
        tapCoupon(a, 0);
        waitUntil(() -> "领取成功".equals(ShadowToast.getTextOfLatestToast()));
        ShopHomeActivity again = open();
        RecyclerView coupons = again.findViewById(R.id.recyclerview_coupon);
        coupons.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), 0);
        coupons.layout(0, 0, 1080, 300);
        assertEquals(R.mipmap.icon_coupon_draw_down,
                shadowOf(coupons.getChildAt(0).findViewById(R.id.lay_bg).getBackground()).getCreatedFromResId());
    }

    /** The new goods page lists the shop's goods (no other shop's) under the day shelved, the latest first. */
    @Test
    public void listsTheShopsNewGoods() {
        ShopHomeActivity a = open();
        a.findViewById(R.id.new_goods_layout).performClick();
        waitUntil(() -> page(a, ShopHomeNewGoodsFragment.class).matches(".*2026-12-16\\|条纹棉质T恤\\|.*2026-12-10\\|纯棉圆领T恤\\|.*"));
        assertFalse(page(a, ShopHomeNewGoodsFragment.class).contains("牛仔短裤"));
    }

    /**
     * A shop's header and its tabs count its goods, its new goods and its activities; it shows its coupons, its goods (all of
     * them, page by page, dragged to their end), and its categories behind 分类.
     */
    @Test
    public void aShopShowsItsCountsCouponsGoodsAndCategories() {
        ShopHomeActivity a = open(6L, "满集家居馆");
        waitUntil(() -> "26".equals(text(a, R.id.tv_all_goods_quantity)));
        assertEquals("2", text(a, R.id.tv_new_goods_quantity));
        assertEquals("1", text(a, R.id.tv_discount_quantity));
        TabLayout tabs = a.findViewById(R.id.toolbar_tab);
        assertEquals("1\n促销|2\n上新", tabs.getTabAt(1).getText() + "|" + tabs.getTabAt(2).getText());
        RecyclerView coupons = a.findViewById(R.id.recyclerview_coupon);
        assertEquals(2, coupons.getAdapter().getItemCount());
        waitUntil(() -> page(a, ShopHomePageFragment.class).contains("不锈钢保温杯"));
        RecyclerView goods = a.getSupportFragmentManager().getFragments().stream().filter(ShopHomePageFragment.class::isInstance)
                .findFirst().get().getView().findViewById(R.id.recycler_view);
        waitUntil(() -> {
            drag(goods);
            return goods.getAdapter().getItemCount() == 26 + 2; // and the list's status rows
        });
        a.findViewById(R.id.iv_classify).performClick();
        StoreSearchActivity store = Robolectric.buildActivity(StoreSearchActivity.class, shadowOf(a).getNextStartedActivity()).setup().get();
        RecyclerView categories = store.findViewById(R.id.recycler_view);
        waitUntil(() -> categories.getAdapter().getItemCount() == 2);
        assertTrue(shown(categories).contains("厨房用品") && shown(categories).contains("收纳整理"));

        ShopHomeActivity clothes = open();
        waitUntil(() -> "14".equals(text(clothes, R.id.tv_all_goods_quantity)));
        assertEquals("2", text(clothes, R.id.tv_new_goods_quantity));
        assertEquals("2", text(clothes, R.id.tv_discount_quantity));
    }

    /** 促销活动 › 满减, the page and its list dragged by a finger to their end (its goods came after its first layout): its header and goods show. */
    @Test
    public void thePromotionsFullReductionListReachesItsEnd() {
        ShopHomeActivity a = open();
        a.findViewById(R.id.discount_layout).performClick();
        waitUntil(() -> a.getSupportFragmentManager().getFragments().stream().anyMatch(DiscountSubActivityFragment.class::isInstance));
        RecyclerView list = a.getSupportFragmentManager().getFragments().stream().filter(DiscountSubActivityFragment.class::isInstance)
                .findFirst().get().getView().findViewById(R.id.expired_recylerview);
        waitUntil(() -> list.getAdapter().getItemCount() == 1 + 2 + 1); // its goods came: the refresh row, its header and the status row
        ShadowLooper.idleMainLooper();
        assertTrue(texts(list), texts(list).contains("全店满199减20|"));
        assertEquals(View.GONE, list.findViewById(R.id.rt_timer_view).getVisibility()); // 满减 (type 3) has no countdown
        drag(((ViewGroup) a.findViewById(android.R.id.content)).getChildAt(0)); // the page, up to its list
        drag(list);
        ShadowLooper.idleMainLooper();
        assertTrue(texts(list), texts(list).contains("纯棉圆领T恤|"));
    }

    /** Made again (the phone turned), 促销活动 still shows 满减's rule and the coupons of 领券. */
    @Test
    public void thePromotionsStayWhenTheScreenIsMadeAgain() {
        RouteShopUtils.INSTANCE.shopHomeActivity(5L).navigation();
        ActivityController<ShopHomeActivity> c = Robolectric.buildActivity(ShopHomeActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        waitUntil(() -> "满集服饰旗舰店".equals(text(c.get(), R.id.shop_home_name)));
        c.get().findViewById(R.id.discount_layout).performClick();
        waitUntil(() -> promotions(c.get()).matches(".*全店满199减20\\|.*满99减10\\|.*满299减30\\|.*"));
        ShopHomeActivity a = c.recreate().get();
        ShadowLooper.idleMainLooper();
        assertTrue(promotions(a), promotions(a).matches(".*全店满199减20\\|.*满99减10\\|.*满299减30\\|.*"));
    }

    /** What the promotions' pages show. */
    private static String promotions(ShopHomeActivity a) {
        return a.getSupportFragmentManager().getFragments().stream().filter(f -> f.getView() != null
                && (f instanceof DiscountSubActivityFragment || f instanceof DiscountCouponSubActivityFragment))
                .map(f -> shown(f.getView())).collect(Collectors.joining());
    }

    /** What the page (fragment) of the shop home shows in its list. */
    private static String page(ShopHomeActivity a, Class<?> page) {
        shown(a.getWindow().getDecorView());
        for (android.support.v4.app.Fragment f : a.getSupportFragmentManager().getFragments())
            if (page.isInstance(f)) return shown(f.getView().findViewById(R.id.recycler_view));
        return "";
    }
}
