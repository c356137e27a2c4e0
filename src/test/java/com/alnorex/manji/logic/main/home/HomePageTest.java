package com.alnorex.manji.logic.main.home;

import static com.alnorex.manji.Jobs.middle;
import static com.alnorex.manji.Jobs.next;
import static com.alnorex.manji.Jobs.shown;
import static com.alnorex.manji.Jobs.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alnorex.manji.AppTestRunner;
import com.alnorex.manji.R;
import com.alnorex.manji.logic.global.activity.GlobalPurchaseActivity;
import com.alnorex.manji.logic.product.activity.NewGoodsDetailActivity;
import com.alnorex.manji.logic.product.activity.SimilarGoodsActivity;
import com.alnorex.manji.ui.goods.ShopHomeActivity;
import com.alnorex.manji.ui.main.MainActivity;
import com.alnorex.manji.ui.subpages.hotelquarter.NewHotelQuarterActivity;
import com.alnorex.manji.views.ChildClickableLinearLayout;
import com.alnorex.manji.views.gallery.GalleryBanner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import stubs.server.StubServer;

/** The home tab: templates and recommendations, more on scroll, "not interested", a template's jump, the banner's goods; a recommendation's similar goods, detail and shop. */
@RunWith(AppTestRunner.class)
public class HomePageTest {

    private static void layout(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 1920);
    }

    /** The holder at `position`, once a layout has bound it (results may still be coming in). */
    private static RecyclerView.ViewHolder holder(View refresh, RecyclerView rv, int position) {
        RecyclerView.ViewHolder[] h = new RecyclerView.ViewHolder[1];
        waitUntil(() -> {
            // the header growing once its templates come may leave the list scrolled past the top
            rv.scrollToPosition(position);
            // a change after the list's last layout hides its holders until it is laid out again
            for (View v = rv; v != refresh; v = (View) v.getParent()) v.forceLayout();
            refresh.forceLayout();
            layout(refresh);
            h[0] = rv.findViewHolderForAdapterPosition(position);
            return h[0] != null;
        });
        return h[0];
    }

    @Test
    public void homeShowsTemplatesLoadsMoreRemovesOneAndJumps() {
        StubServer.reset();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView rv = main.findViewById(R.id.mRvHome);
        // the header holding the templates, and the first page of 30 recommendations
        waitUntil(() -> rv.getAdapter().getItemCount() == 31);
        View refresh = main.findViewById(R.id.mSmartRefreshLayout);
        ViewGroup templates = (ViewGroup) ((ViewGroup) holder(refresh, rv, 0).itemView).getChildAt(0);
        waitUntil(() -> templates.getChildCount() == 3);
        assertEquals(true, templates.getChildAt(0) instanceof GalleryBanner);

        // pulled up at the end: the next page
        rv.scrollToPosition(30);
        layout(refresh);
        refresh.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 500, 1500, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 500, 900, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_MOVE, 500, 500, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(0, 30, MotionEvent.ACTION_UP, 500, 500, 0));
        waitUntil(() -> rv.getAdapter().getItemCount() == 37);

        // "not interested" on the first recommendation, with a reason: it goes
        rv.scrollToPosition(0);
        holder(refresh, rv, 1).itemView.findViewById(R.id.ivDelete).performClick();
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        waitUntil(() -> rv.getAdapter().getItemCount() == 36);

        // a navigation entry opens what its URI names
        RecyclerView menu = (RecyclerView) templates.getChildAt(1);
        layout(menu);
        menu.getChildAt(0).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(GlobalPurchaseActivity.class.getName(), next.getComponent().getClassName());
        // 酒店: the hotel quarter, with the menu it lists
        menu.getChildAt(4).performClick();
        Intent hotel = next();
        assertEquals(NewHotelQuarterActivity.class.getName(), hotel.getComponent().getClassName());
        assertEquals("5", hotel.getStringExtra("menuId"));

        // the banner's first page opens its goods by a link without a share id; back at the top, in the window, it has its pages
        holder(refresh, rv, 0);
        GalleryBanner banner = (GalleryBanner) templates.getChildAt(0);
        // it turns them by itself every 4 s: back to the first, held there
        banner.stopAutoCycle();
        banner.setCurrentItem(1, false);
        layout(banner);
        for (int k = 0; k < banner.getChildCount(); k++)
            if (banner.getChildAt(k).getLeft() == banner.getScrollX()) banner.getChildAt(k).findViewById(R.id.mIvGallery).performClick();
        NewGoodsDetailActivity goods = Robolectric.buildActivity(NewGoodsDetailActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        assertEquals(1001L, goods.getIntent().getLongExtra("id", 0));
        // its specs have come when the bar's buttons take clicks
        waitUntil(() -> ((ChildClickableLinearLayout) goods.findViewById(R.id.lay_all)).isChildClickable());
    }

    @Test
    public void aRecommendationOpensItsSimilarGoodsItsDetailAndItsShop() {
        StubServer.reset();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView rv = main.findViewById(R.id.mRvHome);
        waitUntil(() -> rv.getAdapter().getItemCount() == 31);
        // the second recommendation, 不锈钢保温杯 2号
        View goods = holder(main.findViewById(R.id.mSmartRefreshLayout), rv, 2).itemView;
        goods.findViewById(R.id.mTvLook).performClick();
        SimilarGoodsActivity similar = Robolectric.buildActivity(SimilarGoodsActivity.class, next()).setup().get();
        waitUntil(() -> shown(similar.findViewById(R.id.mRecyclerView)).startsWith("不锈钢保温杯 2号|"));

        // its detail: the goods, and its shop's button opens the shop
        goods.performClick();
        NewGoodsDetailActivity detail = Robolectric.buildActivity(NewGoodsDetailActivity.class, next()).setup().get();
        waitUntil(() -> detail.getFragmetnDatas() != null && detail.getShopDatas() != null);
        assertEquals("不锈钢保温杯 2号", detail.getFragmetnDatas().getTitle());
        detail.findViewById(R.id.rl_shop).performClick();
        ShopHomeActivity shop = Robolectric.buildActivity(ShopHomeActivity.class, next()).setup().get();
        waitUntil(() -> "满集家居馆".equals(((TextView) shop.findViewById(R.id.shop_home_name)).getText().toString()));
    }

    /** The first two recommendations, neighbours 4001 and 4002, show pictures of clearly different colours. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the pictures decoded and drawn
    public void neighbouringRecommendationsShowColoursOfTheirOwn() {
        StubServer.reset();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView rv = main.findViewById(R.id.mRvHome);
        waitUntil(() -> rv.getAdapter().getItemCount() == 31);
        int[] c = new int[2];
        // each drawn once it has its picture, not the grey behind it
        waitUntil(() -> {
            for (int i = 0; i < 2; i++) c[i] = middle(holder(main.findViewById(R.id.mSmartRefreshLayout), rv, i + 1).itemView.findViewById(R.id.mIvGoodsIcon));
            return c[0] != 0xffdddddd && c[1] != 0xffdddddd;
        });
        assertTrue(Math.abs(Color.red(c[0]) - Color.red(c[1])) + Math.abs(Color.green(c[0]) - Color.green(c[1])) + Math.abs(Color.blue(c[0]) - Color.blue(c[1])) > 60);
    }
}
