package com.alnorex.manji.ui.business;

import static com.alnorex.manji.Jobs.shown;
import static com.alnorex.manji.Jobs.tap;
import static com.alnorex.manji.Jobs.waitUntil;
import static com.alnorex.manji.ui.business.ShopJobs.reachable;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.alnorex.manji.AppTestRunner;
import com.alnorex.manji.R;
import com.alnorex.manji.db.XDB;
import com.alnorex.manji.entity.BrowHistory;
import com.alnorex.manji.logic.product.activity.NewGoodsDetailActivity;
import com.alnorex.manji.utils.AppJumpUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** A life-service shop's detail, reached by the app's shop link: what it shows, the visit kept, and a goods cell opening its goods. */
@RunWith(AppTestRunner.class)
public class BusinessDetailsTest {

    @Test
    public void shopLinkShowsTheShopAndKeepsTheVisit() {
        AppJumpUtil.getInstance().AppJump("manji://mjwebRouter/shopdetail?shoptype=4&shopid=3001");
        Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        BusinessDetailsActivity a = Robolectric.buildActivity(BusinessDetailsActivity.class, i).setup().get();
        TextView name = a.findViewById(R.id.tv_Name);
        waitUntil(() -> name.getText().toString().equals("山城火锅(解放碑店)"));
        assertEquals("渝中区解放碑民族路88号", ((TextView) a.findViewById(R.id.tv_address)).getText().toString());
        // its goods, the shops beside it and its latest evaluation
        assertTrue(shown(a.findViewById(R.id.gv_goods)).contains("秦岭土蜂蜜|"));
        assertTrue(shown(a.findViewById(R.id.lv_shangjia)).contains("观音桥火锅|"));
        assertTrue(shown(a.findViewById(R.id.ll_pingjia)).contains("锅底很香，毛血旺分量足。|"));
        // the page scrolls to its services and to the shops beside it
        assertTrue(reachable(a.findViewById(R.id.rl_waimai)) && reachable(a.findViewById(R.id.rl_dingzuo)) && reachable(a.findViewById(R.id.lv_shangjia)));
        // its own group tickets, under 团购; one opens its detail
        ListView tickets = a.findViewById(R.id.lv_tiket);
        assertTrue(reachable(tickets) && shown(tickets).contains("双人火锅套餐|"));
        tickets.performItemClick(null, 0, 0);
        assertEquals(4001, shadowOf(a).getNextStartedActivity().getIntExtra("articleId", 0));

        // the visit is kept as a shop (type 1) under the shop's id
        assertTrue(XDB.findById(BrowHistory.class, 3001, 1));

        // a cell of 全部商品 opens its goods' page
        GridView goods = a.findViewById(R.id.gv_goods);
        assertTrue(reachable(goods));
        tap(a.getWindow().getDecorView(), goods.getChildAt(0));
        NewGoodsDetailActivity page = Robolectric.buildActivity(NewGoodsDetailActivity.class, shadowOf(a).getNextStartedActivity()).setup().get();
        waitUntil(() -> shown(page.getWindow().getDecorView()).contains("秦岭土蜂蜜|"));
    }
}
