package com.alnorex.manji.logic.product;

import static com.alnorex.manji.Jobs.drag;
import static com.alnorex.manji.Jobs.middle;
import static com.alnorex.manji.Jobs.next;
import static com.alnorex.manji.Jobs.shown;
import static com.alnorex.manji.Jobs.signIn;
import static com.alnorex.manji.Jobs.tap;
import static com.alnorex.manji.Jobs.waitUntil;
import static com.alnorex.manji.logic.order.OrderViews.starting;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.alnorex.manji.AppTestRunner;
import com.alnorex.manji.BigImageActivity;
import com.alnorex.manji.R;
import com.alnorex.manji.api.groupbooking.GroupBookingApi;
import com.alnorex.manji.logic.collect.CollectActivity;
import com.alnorex.manji.logic.order.create.OrderCreateActivity;
import com.alnorex.manji.logic.pay.CashierActivity;
import com.alnorex.manji.logic.product.activity.NewGoodsDetailActivity;
import com.alnorex.manji.logic.product.fragment.GoodsDetailFragment;
import com.alnorex.manji.logic.product.fragment.NewGoodsDetailImageTextFragment;
import com.alnorex.manji.logic.user.activity.UserLoginActivity;
import com.alnorex.manji.ui.goods.goodsfragment.NewGoodsEvaluationFragment;
import com.alnorex.manji.views.ChildClickableLinearLayout;
import com.kotlin.base.data.net.BaseClient;
import com.kotlin.base.data.protocol.response.groupbooking.GoodsGroupBooking;
import com.kotlin.base.router.RouteGoodsUtils;
import com.kotlin.base.utils.CommonUtil;
import com.quavivel.share.QrDialog;
import com.quavivel.share.ShareDialogTest;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;


/** Goods detail: the goods page, the spec sheet that maps the chosen specs to price, stock and goods id, add to cart, the image-text page, its share. */
@RunWith(AppTestRunner.class)
public class GoodsDetailTest {

    private NewGoodsDetailActivity open(long articleId) {
        RouteGoodsUtils.INSTANCE.goodsDetailActivity(articleId).navigation();
        Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        NewGoodsDetailActivity a = Robolectric.buildActivity(NewGoodsDetailActivity.class, i).setup().get();
        // the specs have come when the bar's buttons take clicks
        waitUntil(() -> ((ChildClickableLinearLayout) a.findViewById(R.id.lay_all)).isChildClickable());
        return a;
    }

    /** The sheet opened by "add to cart", with the cheapest goods chosen. */
    private static Dialog sheet(NewGoodsDetailActivity a) {
        a.findViewById(R.id.rl_addCare).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals("79.00", text(d, R.id.tv_price));
        return d;
    }

    /** Taps spec `index` of spec group `group` in the sheet. */
    private static void tapSpec(Dialog d, int group, int index) {
        ViewGroup groups = d.findViewById(R.id.ll_list);
        RecyclerView specs = groups.getChildAt(group).findViewById(R.id.recycler_bottom);
        specs.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), 0);
        specs.layout(0, 0, 1080, 400);
        specs.getChildAt(index).performClick();
    }

    private static String text(Dialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    /** The goods page shows the goods' title, price and favourite state, though the goods came before the pager made the page. */
    @Test
    public void theGoodsPageShowsItsTitlePriceAndFavourite() {
        signIn();
        NewGoodsDetailActivity a = open(1001L);
        assertEquals("纯棉圆领T恤", ((TextView) a.findViewById(R.id.shopping_name)).getText().toString());
        // the price shows once, with its ¥: tv_price belongs to the flash sale's row
        assertEquals("¥79.00", ((TextView) a.findViewById(R.id.tv_sellPrice)).getText().toString());
        assertFalse(a.findViewById(R.id.tv_price).isShown());
        assertEquals("已收藏", ((TextView) a.findViewById(R.id.tv_collet)).getText().toString());
        assertEquals("¥19.90", ((TextView) open(4001L).findViewById(R.id.tv_sellPrice)).getText().toString());
    }

    /** Every goods page shows its shop as the shop's record holds it: 4001's shop is 1001's, with its scores and followers. */
    @Test
    public void theGoodsPageShowsItsShopAsItsRecordHoldsIt() {
        NewGoodsDetailActivity a = open(4001L);
        TextView followers = a.findViewById(R.id.tv_attentionCount);
        waitUntil(() -> "3560".contentEquals(followers.getText()));
        assertEquals("满集服饰旗舰店", ((TextView) a.findViewById(R.id.tv_shopName)).getText().toString());
        assertEquals("4.8", ((TextView) a.findViewById(R.id.tv_serviceScore)).getText().toString());
    }

    @Test
    public void choosesASpecAndAddsItToTheCart() {
        signIn();
        NewGoodsDetailActivity a = open(1001L);
        TextView badge = a.findViewById(R.id.tv_shopcar_dian);
        int before = badge.getVisibility() == View.VISIBLE ? Integer.parseInt(badge.getText().toString()) : 0;
        Dialog d = sheet(a);
        assertEquals("10件", text(d, R.id.tv_kucun));
        tapSpec(d, 0, 1); // 黑色, with M still chosen
        assertEquals("89.00", text(d, R.id.tv_price));
        assertEquals("14件", text(d, R.id.tv_kucun));
        assertEquals("MJ-1001-BM", text(d, R.id.tv_goodsNo));
        d.findViewById(R.id.bt_sure).performClick();
        // the stand-in keeps it: the cart count the screen asks for next shows one more
        waitUntil(() -> String.valueOf(before + 1).equals(badge.getText().toString()) && badge.getVisibility() == View.VISIBLE);
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theSheetKeepsToStockAndAFullSpec() {
        signIn();
        NewGoodsDetailActivity a = open(1001L);
        Dialog d = sheet(a);
        tapSpec(d, 0, 1); // 黑色 M: 14 in stock, 黑色 L has none
        RecyclerView sizes = ((ViewGroup) d.findViewById(R.id.ll_list)).getChildAt(1).findViewById(R.id.recycler_bottom);
        assertEquals(2, ((com.alnorex.manji.ui.Skulib.SkuAdapter) sizes.getAdapter()).getAttributeMembersEntities().get(1).getStatus());
        EditText quantity = d.findViewById(R.id.tv_shopNum);
        quantity.setText("20");
        assertEquals("14", quantity.getText().toString());
        assertEquals("库存不够！", ShadowToast.getTextOfLatestToast());

        tapSpec(d, 0, 1); // 黑色 again: no full spec is chosen
        d.findViewById(R.id.bt_sure).performClick();
        assertEquals("请选择规格", ShadowToast.getTextOfLatestToast());

        // logged out, add to cart opens log in
        CommonUtil.INSTANCE.setSessionId("", "test");
        a.findViewById(R.id.rl_addCare).performClick();
        assertEquals(UserLoginActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void buyNowTakesTheGoodsToAnAddressOfTheUserAndToCreateOrder() {
        signIn();
        NewGoodsDetailActivity a = open(2001L);
        // sent to the user's default address first; the delivery areas are the user's addresses: choosing one shows it
        TextView area = a.findViewById(R.id.peisong_dizhi);
        waitUntil(() -> area.getText().toString().contains("天河区"));
        waitUntil(() -> { // the sheet opens once the areas have come
            a.findViewById(R.id.per_areaselect).performClick();
            return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.list_address) != null;
        });
        android.widget.ListView areas = ShadowDialog.getLatestDialog().findViewById(R.id.list_address);
        shown(areas);
        areas.performItemClick(areas.getChildAt(0), 0, 0);
        assertTrue(area.getText().toString().contains("天河区"));
        // the express there: 89 is below the free shipping's 99
        waitUntil(() -> "8.00".contentEquals(((TextView) a.findViewById(R.id.tv_express)).getText()));
        // its coupons and its promotions, each in a sheet of rows
        waitUntil(() -> a.findViewById(R.id.rl_promotions).getVisibility() == View.VISIBLE);
        a.findViewById(R.id.rl_lottery).performClick();
        String coupons = shown(ShadowDialog.getLatestDialog().findViewById(R.id.recl_view));
        assertTrue(coupons, coupons.matches("(?s).*满80减10\\|\\d{4}\\.\\d\\d\\.\\d\\d-\\d{4}\\.\\d\\d\\.\\d\\d\\|.*"));
        a.findViewById(R.id.rl_promotions).performClick();
        assertTrue(shown(ShadowDialog.getLatestDialog().findViewById(R.id.recl_view)).contains("满减|满199减20|"));

        a.findViewById(R.id.rl_surepay).performClick();
        Intent i = shadowOf(a).getNextStartedActivity();
        OrderCreateActivity order = Robolectric.buildActivity(OrderCreateActivity.class, i).setup().get();
        waitUntil(() -> "¥97.00".equals(((TextView) order.findViewById(R.id.tvPayAmount)).getText().toString())); // 89 and the freight

        // another area, from the location picker: the freight there, outside 广东
        a.findViewById(R.id.per_areaselect).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.select_others).performClick();
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("areaId", "500105").putExtra("addressName", "重庆市 重庆城区 江北区"));
        waitUntil(() -> "12.00".contentEquals(((TextView) a.findViewById(R.id.tv_express)).getText()));
    }

    /** Buy now orders the spec chosen in the sheet at that spec's price. */
    @Test
    public void buyNowOrdersTheChosenSpecAtItsPrice() {
        signIn();
        NewGoodsDetailActivity a = open(1001L);
        a.findViewById(R.id.rl_surepay).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        tapSpec(d, 0, 1); // 黑色 M
        assertEquals("89.00", text(d, R.id.tv_price));
        d.findViewById(R.id.bt_sure).performClick();
        OrderCreateActivity order = Robolectric.buildActivity(OrderCreateActivity.class, shadowOf(a).getNextStartedActivity()).setup().get();
        waitUntil(() -> "¥97.00".equals(((TextView) order.findViewById(R.id.tvPayAmount)).getText().toString())); // 89 and the freight
    }

    /** 拼单购买 ×2 is ordered at the group's price (0.8 of 59) and ships free, as the page says; 直接购买 at the goods' own price and the freight. */
    @Test
    public void groupBuyingOrdersAtTheGroupsPriceWithoutFreight() {
        signIn();
        NewGoodsDetailActivity a = open(1002L);
        View groupBuy = a.findViewById(R.id.mGroupBookingBuyView);
        waitUntil(() -> groupBuy.getVisibility() == View.VISIBLE);
        groupBuy.performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.tv_shopNum)).setText("2");
        d.findViewById(R.id.bt_sure).performClick();
        OrderCreateActivity order = Robolectric.buildActivity(OrderCreateActivity.class, shadowOf(a).getNextStartedActivity()).setup().get();
        waitUntil(() -> "¥94.40".equals(((TextView) order.findViewById(R.id.tvPayAmount)).getText().toString()));
        assertEquals("¥0.00", ((TextView) order.getFooter().findViewById(R.id.tvFreight)).getText().toString());
        order.findViewById(R.id.tvSubmit).performClick();
        waitUntil(() -> starting(CashierActivity.class));
        CashierActivity cashier = Robolectric.buildActivity(CashierActivity.class, next()).setup().get();
        TextView money = cashier.findViewById(R.id.tv_order_money);
        waitUntil(() -> money.getText().toString().contains("94.40"));

        a.findViewById(R.id.mGroupBookingDirectBuyView).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_sure).performClick();
        OrderCreateActivity own = Robolectric.buildActivity(OrderCreateActivity.class, shadowOf(a).getNextStartedActivity()).setup().get();
        waitUntil(() -> "¥67.00".equals(((TextView) own.findViewById(R.id.tvPayAmount)).getText().toString())); // 59 and the freight
    }

    /** In the phone's window the sheet's choices scroll and 确定 stays in view: 白色 L is added to the cart, then bought. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // drawn, as the scroll settles
    public void theSheetInThePhonesWindowAddsAndBuysWhiteL() {
        signIn();
        NewGoodsDetailActivity a = open(1001L);
        View page = a.getWindow().getDecorView();
        tap(page, a.findViewById(R.id.rl_addCare));
        sizeLAndSure(ShadowDialog.getLatestDialog());
        waitUntil(() -> "添加成功".equals(ShadowToast.getTextOfLatestToast()));
        tap(page, a.findViewById(R.id.rl_surepay));
        sizeLAndSure(ShadowDialog.getLatestDialog());
        OrderCreateActivity order = Robolectric.buildActivity(OrderCreateActivity.class, shadowOf(a).getNextStartedActivity()).setup().get();
        waitUntil(() -> "¥93.00".equals(((TextView) order.findViewById(R.id.tvPayAmount)).getText().toString())); // 85 and the freight
    }

    /** In the sheet as the window shows it (白色 chosen): scrolls to 尺码, taps L, then 确定. */
    public static void sizeLAndSure(Dialog d) {
        View sheet = d.getWindow().getDecorView();
        drag((View) d.findViewById(R.id.lin_allshow).getParent().getParent()); // the sheet's choices
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); // till the scroll settles
        ViewGroup sizes = ((ViewGroup) d.findViewById(R.id.ll_list)).getChildAt(1).findViewById(R.id.recycler_bottom);
        tap(sheet, sizes.getChildAt(1));
        assertEquals("MJ-1001-WL", text(d, R.id.tv_goodsNo));
        tap(sheet, d.findViewById(R.id.bt_sure));
    }

    /** Each tap on the favourite star turns it on or off, as the stand-in answers; a favourite shows in 我的收藏. */
    @Test
    public void theFavouriteStarTurnsOnAndOff() {
        signIn();
        NewGoodsDetailActivity a = open(2001L);
        TextView favourite = a.findViewById(R.id.tv_collet);
        a.findViewById(R.id.rl_collect).performClick();
        waitUntil(() -> "已收藏".contentEquals(favourite.getText()));
        // its row in 我的收藏 opens the goods
        View row = favouriteShown(a.getFragmetnDatas().getTitle());
        while (row.getId() != R.id.root_view) row = (View) row.getParent();
        row.performClick();
        assertEquals(2001L, next().getLongExtra("id", 0));
        a.findViewById(R.id.rl_collect).performClick();
        waitUntil(() -> "收藏".contentEquals(favourite.getText()));
    }

    /** Waits until 我的收藏 shows the goods of that title among the favourite goods; the view showing the title. */
    public static View favouriteShown(String title) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), CollectActivity.class).putExtra("type", 0);
        CollectActivity c = Robolectric.buildActivity(CollectActivity.class, i).setup().get();
        View decor = c.getWindow().getDecorView();
        waitUntil(() -> {
            decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            decor.layout(0, 0, 1080, 1920);
            return shown(decor).contains(title);
        });
        ArrayList<View> found = new ArrayList<>();
        decor.findViewsWithText(found, title, View.FIND_VIEWS_WITH_TEXT);
        return found.get(0);
    }

    @Test
    public void groupBuyingCapsTheStockAtItsLimit() {
        signIn();
        NewGoodsDetailActivity a = open(1002L);
        View groupBuy = a.findViewById(R.id.mGroupBookingBuyView);
        waitUntil(() -> groupBuy.getVisibility() == View.VISIBLE);
        // the open teams (two more wanted, one more wanted), each ending a day after it was opened, 2 and 1 hours ago
        View teams = a.findViewById(R.id.mGroupBookingListContainerView);
        waitUntil(() -> shown(teams).matches("小周\\|还差2人成团\\|还剩(21:5\\d|22:00):\\d\\d\\|.*阿梅\\|还差1人成团\\|还剩(22:5\\d|23:00):\\d\\d\\|.*"));
        // counted from the answer's time, now, to ends ahead of it
        LocalDateTime now = LocalDateTime.now();
        for (GoodsGroupBooking t : BaseClient.INSTANCE.getApi(GroupBookingApi.class).queryTeam("1002", CommonUtil.INSTANCE.getSessionId()).blockingFirst().getData().getList())
            assertTrue(LocalDateTime.parse(t.getSysTime().replace(' ', 'T')).isAfter(now.minusMinutes(1)) && LocalDateTime.parse(t.getEndTime().replace(' ', 'T')).isAfter(now));
        waitUntil(() -> shown(a.findViewById(R.id.mGroupBookingFlipperContainerView)).equals("已有26人拼|小陈 拼单成功|"));
        // the group buy ends 13 days and a half from now
        View days = a.findViewById(R.id.mGroupBookingCountDownView);
        assertEquals("13", ((TextView) days.findViewById(R.id.tv_days_decade)).getText() + "" + ((TextView) days.findViewById(R.id.tv_days_unit)).getText());
        groupBuy.performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        // 白色 M: 10 in stock, 2 a person; the group price is 0.8 of 59
        assertEquals("每人每单限购2件", text(d, R.id.mRestrictionNumView));
        assertEquals("2件", text(d, R.id.tv_kucun));
        assertEquals("47.20", text(d, R.id.tv_price));
        EditText quantity = d.findViewById(R.id.tv_shopNum);
        quantity.setText("5");
        assertEquals("2", quantity.getText().toString());
    }

    /** A 为你推荐 row (its shop's goods of its kind) opens the goods it shows. */
    @Test
    public void aRecommendedRowOpensTheGoodsItShows() {
        NewGoodsDetailActivity a = open(1001L);
        RecyclerView recommended = a.findViewById(R.id.mRecommendRecyclerView);
        waitUntil(() -> shown(recommended).contains("条纹棉质T恤"));
        assertTrue(shown(recommended.getChildAt(0)).contains("条纹棉质T恤"));
        recommended.getChildAt(0).performClick();
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(1002L, i.getLongExtra("id", 0));
        NewGoodsDetailActivity other = Robolectric.buildActivity(NewGoodsDetailActivity.class, i).setup().get();
        waitUntil(() -> other.getFragmetnDatas() != null);
        assertEquals("条纹棉质T恤", other.getFragmetnDatas().getTitle());
    }

    @Test
    public void theEvaluationsPageShowsTheCommentsByTag() {
        signIn();
        NewGoodsDetailActivity a = open(1001L);
        // the goods page shows the count and the first comment
        View first = a.findViewById(R.id.in_pinlun);
        waitUntil(() -> shown(first).startsWith("商品评价(3)|小林|超赞|2026-12-02 10:20:00|面料很舒服，尺码标准|白色,M|"));
        a.findViewById(R.id.pingjia).performClick();
        View page = null;
        for (android.support.v4.app.Fragment f : a.getSupportFragmentManager().getFragments())
            if (f instanceof NewGoodsEvaluationFragment) page = f.getView();
        RecyclerView comments = page.findViewById(R.id.ll_pingjia);
        waitUntil(() -> shown(comments).contains("洗了一次有点缩水") && shown(comments).contains("发货快，颜色正"));
        ViewGroup tags = page.findViewById(R.id.tags);
        assertEquals("差评(1)", ((TextView) tags.getChildAt(3)).getText().toString());
        tags.getChildAt(3).performClick();
        waitUntil(() -> shown(comments).contains("洗了一次有点缩水") && !shown(comments).contains("发货快，颜色正"));
    }

    @Test
    public void theImageTextPageShowsTheGoodsTextOrThatThereIsNone() {
        View page = imageText(open(1001L));
        WebView text = page.findViewById(R.id.web_view);
        waitUntil(() -> shadowOf(text).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(text).getLastLoadDataWithBaseURL().data.contains("精选新疆长绒棉"));
        assertTrue(shadowOf((WebView) page.findViewById(R.id.tips)).getLastLoadDataWithBaseURL().data.contains("48小时内发货"));
        assertEquals(View.VISIBLE, page.findViewById(R.id.rl_top_list).getVisibility());
        assertEquals(6, ((RecyclerView) page.findViewById(R.id.recycler)).getAdapter().getItemCount()); // the other goods of its kind

        // a goods without text shows the empty page
        View none = imageText(open(1002L));
        waitUntil(() -> none.findViewById(R.id.null_shopdetail).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, none.findViewById(R.id.rl_tuwen).getVisibility());
    }

    @Test
    public void sharesTheGoodsOnItsQrCard() {
        NewGoodsDetailActivity a = open(1001L);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        a.findViewById(R.id.tv_share).performClick();
        assertEquals("二维码", ShareDialogTest.tap(a, "Share", 5));
        QrDialog qr = (QrDialog) ShadowDialog.getLatestDialog();
        assertEquals("纯棉圆领T恤", ((TextView) qr.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("79", ((TextView) qr.findViewById(R.id.tv_price)).getText().toString());
    }

    /** The QR card says the price the page sells at: 不锈钢保温杯 at its special price. */
    @Test
    public void theGoodsQrCardSaysThePagesPrice() {
        NewGoodsDetailActivity a = open(2003L);
        TextView price = a.findViewById(R.id.tv_activePrice);
        waitUntil(() -> price.isShown() && "¥39.00".contentEquals(price.getText()));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        a.findViewById(R.id.tv_share).performClick();
        assertEquals("二维码", ShareDialogTest.tap(a, "Share", 5));
        assertEquals("39", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_price)).getText().toString());
    }

    @Test
    public void aGoodsImageOpensTheViewerAtThatImage() {
        NewGoodsDetailActivity a = open(1001L);
        pictures(a, 2).getChildAt(1).performClick();
        BigImageActivity viewer = Robolectric.buildActivity(BigImageActivity.class, shadowOf(a).getNextStartedActivity()).setup().get();
        ViewPager pager = viewer.findViewById(R.id.pager);
        assertEquals(1, pager.getCurrentItem());
        assertEquals("2/2", ((TextView) viewer.findViewById(R.id.indicator)).getText().toString());
        pager.setCurrentItem(0);
        assertEquals("1/2", ((TextView) viewer.findViewById(R.id.indicator)).getText().toString());
    }

    /** A goods whose record holds no pictures of its own (1004) shows on its page the picture its lists show. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the picture decoded and drawn
    public void aGoodsWithoutPicturesOfItsOwnShowsItsListPicture() {
        View picture = pictures(open(1004L), 1).getChildAt(0);
        waitUntil(() -> Color.alpha(middle(picture)) == 255);
    }

    /** The goods pictures at the top of the goods page, once there are that many. */
    private static ViewGroup pictures(NewGoodsDetailActivity a, int count) {
        ViewGroup images = (ViewGroup) ((ViewGroup) a.findViewById(R.id.add_view)).getChildAt(0);
        waitUntil(() -> {
            images.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY));
            images.layout(0, 0, 1080, 1080);
            return images.getChildCount() == count;
        });
        return images;
    }

    /** The image-text page, from the "详情" tab. */
    private static View imageText(NewGoodsDetailActivity a) {
        a.findViewById(R.id.xiangqing).performClick();
        for (android.support.v4.app.Fragment f : a.getSupportFragmentManager().getFragments())
            if (f instanceof GoodsDetailFragment)
                for (android.support.v4.app.Fragment g : f.getChildFragmentManager().getFragments())
                    if (g instanceof NewGoodsDetailImageTextFragment) return g.getView();
        throw new AssertionError("no image-text page");
    }
}
