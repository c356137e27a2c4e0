/*
 * Checks that the goods detail page's recommend title leads to the super brand list and that an
 * item leads back to a detail page. The detail screen is built from the route's intent and waits
 * until its recommendations are visible. The click must pass "magic_shop" as types, and
 * HomeSuperBrandActivity built from that intent is expected to list 30 goods. The second item must
 * open goods 4002.
 */
package com.alnorex.manji.logic.product.fragment;

import static com.alnorex.manji.Jobs.next;
import static com.alnorex.manji.Jobs.shown;
import static com.alnorex.manji.Jobs.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alnorex.manji.AppTestRunner;
import com.alnorex.manji.R;
import com.alnorex.manji.logic.product.activity.NewGoodsDetailActivity;
import com.kotlin.base.router.RouteGoodsUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

/** Super brand: the goods page's recommend title opens the recommended goods in three columns, a goods opens its detail. */
@RunWith(AppTestRunner.class)
public class HomeSuperBrandTest {

    @Test
    public void theRecommendTitleOpensTheBrandGoodsAndAGoodsOpensItsDetail() {
        RouteGoodsUtils.INSTANCE.goodsDetailActivity(1001L).navigation();
        NewGoodsDetailActivity d = Robolectric.buildActivity(NewGoodsDetailActivity.class, next()).setup().get();
        // The recommend container may be absent or hidden until loaded, so both conditions are
        // awaited.
        waitUntil(() -> d.findViewById(R.id.mRecommendContainerView) != null && d.findViewById(R.id.mRecommendContainerView).getVisibility() == View.VISIBLE);
        d.findViewById(R.id.mRecommendTitleContainerView).performClick();
        Intent i = next();
        // The extra decides which list HomeSuperBrandActivity loads.
        assertEquals("magic_shop", i.getStringExtra("types"));
        HomeSuperBrandActivity a = Robolectric.buildActivity(HomeSuperBrandActivity.class, i).setup().get();
        RecyclerView list = a.findViewById(R.id.mRecyclerView);
        // The wait ends only at exactly 30 items, so a partial or second page fails.
        waitUntil(() -> list.getAdapter().getItemCount() == 30); // one page of the recommendations
        assertTrue(shown(list).startsWith("纯棉圆领T恤 1号|¥19.9|不锈钢保温杯 2号|¥22.9|"));
        list.getChildAt(1).performClick();
        Intent goods = next();
        assertEquals(NewGoodsDetailActivity.class.getName(), goods.getComponent().getClassName());
        // The item at index 1 must carry goods id 4002.
        assertEquals(4002L, goods.getLongExtra("id", 0));
    }
}
