package com.alnorex.manji.logic.product;

import static com.alnorex.manji.Jobs.drag;
import static com.alnorex.manji.Jobs.next;
import static com.alnorex.manji.Jobs.shown;
import static com.alnorex.manji.Jobs.signIn;
import static com.alnorex.manji.Jobs.tap;
import static com.alnorex.manji.Jobs.text;
import static com.alnorex.manji.Jobs.texts;
import static com.alnorex.manji.Jobs.waitUntil;
import static com.alnorex.manji.logic.order.OrderViews.buyNow;
import static com.alnorex.manji.logic.order.OrderViews.confirm;
import static com.alnorex.manji.logic.order.OrderViews.ordered;
import static com.alnorex.manji.logic.order.OrderViews.paid;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alnorex.manji.AppTestRunner;
import com.alnorex.manji.R;
import com.alnorex.manji.logic.order.create.OrderCreateActivity;
import com.alnorex.manji.logic.product.activity.ManJiFlashPurchaseActivity;
import com.alnorex.manji.logic.product.activity.NewGoodsDetailActivity;
import com.alnorex.manji.ui.main.MainActivity;
import com.alnorex.manji.ui.shopcare.NewShoppingCartActivity;
import com.alnorex.manji.utils.AppJumpUtil;
import com.alnorex.manji.views.ChildClickableLinearLayout;
import com.kotlin.base.router.RouteGoodsUtils;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The flash purchase page from the home's 限时闪购: its slots, the goods of the chosen one, a goods detail, remind and cancel; a goods on sale ordered and carted at its price. */
@RunWith(AppTestRunner.class)
public class ManJiFlashPurchaseTest {

    private static void layout(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 1920);
    }

    /** The list laid out as on a phone, with as many rows as it shows. */
    private static RecyclerView rows(ManJiFlashPurchaseActivity a, int id) {
        RecyclerView rv = a.findViewById(id);
        layout(a.getWindow().getDecorView());
        return rv;
    }

    /** The time of the seed's slot that starts that many hours from the whole hour the stand-in answered in, as the page shows it. */
    public static String slot(LocalDateTime answered, int hours) {
        return answered.truncatedTo(ChronoUnit.HOURS).plusHours(hours).format(DateTimeFormatter.ofPattern("M月d日 HH:mm"));
    }

    /** When the stand-in answered, read from the slot it shows that many hours on: in the hour the test began, or the next if the clock has struck since. */
    public static LocalDateTime answered(LocalDateTime began, String shown, int hours) {
        return shown.equals(slot(began, hours)) ? began : began.plusHours(1);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // text measured as drawn
    public void homeFlashSaleShowsSlotsGoodsDetailAndReminds() {
        LocalDateTime began = LocalDateTime.now();
        signIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView home = main.findViewById(R.id.mRvHome);
        View refresh = main.findViewById(R.id.mSmartRefreshLayout);
        ViewGroup[] templates = new ViewGroup[1];
        waitUntil(() -> {
            // the header is laid out again as its templates come, and may leave the list scrolled past the top
            home.scrollToPosition(0);
            for (View v = home; v != refresh; v = (View) v.getParent()) v.forceLayout();
            refresh.forceLayout();
            layout(refresh);
            RecyclerView.ViewHolder h = home.findViewHolderForAdapterPosition(0);
            templates[0] = h == null ? null : (ViewGroup) ((ViewGroup) h.itemView).getChildAt(0);
            return templates[0] != null && templates[0].getChildCount() == 3;
        });
        RecyclerView menu = (RecyclerView) templates[0].getChildAt(1);
        layout(menu);
        assertTrue(texts(menu.getChildAt(3)).contains("限时闪购"));
        menu.getChildAt(3).performClick();
        Intent i = next();
        ManJiFlashPurchaseActivity a = Robolectric.buildActivity(ManJiFlashPurchaseActivity.class, i).setup().get();

        // the slots are the activities' times, today's, each with the state its time gives (one to come, one begun); the first is chosen
        waitUntil(() -> rows(a, R.id.mRcvFlashTime).getChildCount() == 2);
        RecyclerView times = rows(a, R.id.mRcvFlashTime);
        LocalDateTime answered = answered(began, text(times.getChildAt(0), R.id.tv_time), 2);
        assertEquals(slot(answered, 2), text(times.getChildAt(0), R.id.tv_time));
        assertEquals("即将开始", text(times.getChildAt(0), R.id.tv_state));
        assertEquals(slot(answered, -2), text(times.getChildAt(1), R.id.tv_time));
        assertEquals("闪购中", text(times.getChildAt(1), R.id.tv_state));
        RecyclerView goods = rows(a, R.id.mRcvFlashGoods);
        assertEquals(2, goods.getChildCount());
        assertEquals("纯棉圆领T恤", text(goods.getChildAt(0), R.id.tv_title));
        assertEquals("仅剩30件", text(goods.getChildAt(0), R.id.tv_surplus));

        // the reminded goods: cancel, then remind again; the stand-in answers each
        goods.getChildAt(0).findViewById(R.id.tvCancelRemind).performClick();
        waitUntil(() -> "取消提醒成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.VISIBLE, rows(a, R.id.mRcvFlashGoods).getChildAt(0).findViewById(R.id.tvRemind).getVisibility());
        rows(a, R.id.mRcvFlashGoods).getChildAt(0).findViewById(R.id.tvRemind).performClick();
        waitUntil(() -> "设置提醒成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.VISIBLE, rows(a, R.id.mRcvFlashGoods).getChildAt(0).findViewById(R.id.tvCancelRemind).getVisibility());

        // another slot: its goods, on sale now; a row opens its goods detail
        times.getChildAt(1).performClick();
        goods = rows(a, R.id.mRcvFlashGoods);
        assertEquals(1, goods.getChildCount());
        assertEquals("[flag] 高领羊毛T恤", text(goods.getChildAt(0), R.id.tv_title)); // a global goods
        assertEquals(View.VISIBLE, goods.getChildAt(0).findViewById(R.id.tv_click).getVisibility());
        goods.getChildAt(0).performClick();
        Intent detail = next();
        assertEquals(NewGoodsDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(1004L, detail.getLongExtra("id", 0));
        // the page shows the goods in the flash sale, at its price, the goods' own struck through
        NewGoodsDetailActivity page = Robolectric.buildActivity(NewGoodsDetailActivity.class, detail).setup().get();
        View flash = page.findViewById(R.id.lay_discount);
        waitUntil(flash::isShown);
        assertEquals("159.00", text(flash, R.id.tv_active_prices));
        assertEquals("¥199.00", text(flash, R.id.tv_noprice));
        // its countdown is one line under the goods' image, whole in the window, its price too
        View timer = page.findViewById(R.id.timerView), price = flash.findViewById(R.id.tv_active_prices);
        Rect seen = new Rect();
        assertTrue(timer.getGlobalVisibleRect(seen) && seen.height() == timer.getHeight());
        assertTrue(price.getGlobalVisibleRect(seen) && seen.height() == price.getHeight());
        assertTrue(timer.getHeight() < 2 * ((TextView) timer.findViewById(R.id.tv_sec_unit)).getLineHeight());
        // its 已选 sheet sells it at the same price
        waitUntil(() -> ((ChildClickableLinearLayout) page.findViewById(R.id.lay_all)).isChildClickable());
        page.findViewById(R.id.rl_selectSize).performClick();
        assertEquals("159.00", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_price));
    }

    /** 闪购中's goods, taken from its 马上抢: bought now it is ordered at the flash price, and added to the cart its row shows the same. */
    @Test
    public void aGoodsOnSaleIsOrderedAndCartedAtTheFlashPrice() {
        signIn();
        ManJiFlashPurchaseActivity a = onSale();
        RecyclerView goods = a.findViewById(R.id.mRcvFlashGoods);
        View row = goods.getChildAt(0);
        assertTrue(text(row, R.id.tv_new_prices).contains("159"));
        assertEquals("仅剩5件", text(row, R.id.tv_surplus)); // the goods' own stock, as the cart and the order check it
        drag(goods); // the row's 马上抢 is below the window
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); // till the scroll settles
        tap(a.getWindow().getDecorView(), row.findViewById(R.id.tv_click));
        NewGoodsDetailActivity page = Robolectric.buildActivity(NewGoodsDetailActivity.class, next()).setup().get();
        View screen = page.getWindow().getDecorView();
        waitUntil(() -> ((ChildClickableLinearLayout) page.findViewById(R.id.lay_all)).isChildClickable());
        tap(screen, page.findViewById(R.id.rl_surepay));
        OrderCreateActivity order = Robolectric.buildActivity(OrderCreateActivity.class, next()).setup().get();
        waitUntil(() -> "¥159.00".equals(text(order.getWindow().getDecorView(), R.id.tvPayAmount))); // free shipping from 99

        tap(screen, page.findViewById(R.id.rl_addCare));
        waitUntil(() -> "添加成功".equals(ShadowToast.getTextOfLatestToast()));
        tap(screen, page.findViewById(R.id.rl_shopcare));
        NewShoppingCartActivity cart = Robolectric.buildActivity(NewShoppingCartActivity.class, next()).setup().get();
        RecyclerView shops = cart.findViewById(R.id.lv_list_all);
        waitUntil(() -> shown(shops).contains("高领羊毛T恤|"));
        assertTrue(shown(shops), shown(shops).contains("|¥159.00|¥299.00|")); // its row, the goods' market price struck
    }

    /** 高领羊毛T恤's last five bought and paid: its flash row is sold out, its page sells no more (已售 45 up to 50) and the order refuses one more; 白色 M of 1001 paid ×3 leaves its sheet at 7. */
    @Test
    public void goodsPaidForLeaveTheStock() {
        signIn();
        paid(ordered(confirm(8, new long[]{1004, 50041, 5})));
        next();
        paid(ordered(confirm(3)));
        next();

        ManJiFlashPurchaseActivity a = onSale();
        RecyclerView goods = a.findViewById(R.id.mRcvFlashGoods);
        assertEquals(View.INVISIBLE, goods.getChildAt(0).findViewById(R.id.tv_surplus).getVisibility());
        assertEquals(View.GONE, goods.getChildAt(0).findViewById(R.id.tv_click).getVisibility());
        goods.getChildAt(0).performClick();
        NewGoodsDetailActivity page = Robolectric.buildActivity(NewGoodsDetailActivity.class, next()).setup().get();
        waitUntil(() -> "已抢光".equals(text(page.getWindow().getDecorView(), R.id.tv_loot_all)));
        assertEquals("商品已售罄", text(page.getWindow().getDecorView(), R.id.area_hasnot_good));
        assertEquals("已售 50 件", text(page.getWindow().getDecorView(), R.id.tv_yishou));
        assertTrue(!page.findViewById(R.id.rl_surepay).isClickable() && !page.findViewById(R.id.rl_addCare).isClickable());
        buyNow(8, new long[]{1004, 50041, 1});
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("高领羊毛T恤 库存不足", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        RouteGoodsUtils.INSTANCE.goodsDetailActivity(1001L).navigation();
        NewGoodsDetailActivity shirt = Robolectric.buildActivity(NewGoodsDetailActivity.class, next()).setup().get();
        waitUntil(() -> ((ChildClickableLinearLayout) shirt.findViewById(R.id.lay_all)).isChildClickable());
        shirt.findViewById(R.id.rl_selectSize).performClick();
        assertEquals("7件", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_kucun)); // 白色 M, the cheapest, chosen
    }

    /** 限时闪购 opened from its app link, on 闪购中, its one goods listed. */
    private static ManJiFlashPurchaseActivity onSale() {
        AppJumpUtil.getInstance().AppJump("manji://push/manjiflashsales?channel=");
        ManJiFlashPurchaseActivity a = Robolectric.buildActivity(ManJiFlashPurchaseActivity.class, next()).setup().get();
        RecyclerView times = a.findViewById(R.id.mRcvFlashTime), goods = a.findViewById(R.id.mRcvFlashGoods);
        waitUntil(() -> times.getChildCount() == 2);
        for (int k = 0; k < 2; k++) if ("闪购中".equals(text(times.getChildAt(k), R.id.tv_state))) tap(a.getWindow().getDecorView(), times.getChildAt(k));
        waitUntil(() -> goods.getChildCount() == 1);
        return a;
    }
}
