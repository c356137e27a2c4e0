package com.alnorex.manji.ui.subpages.fooddrink;

import static com.alnorex.manji.Jobs.shown;
import static com.alnorex.manji.Jobs.signIn;
import static com.alnorex.manji.Jobs.tap;
import static com.alnorex.manji.Jobs.waitUntil;
import static com.alnorex.manji.ui.business.ShopJobs.nearbyShop;
import static com.alnorex.manji.ui.business.ShopJobs.reachable;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alnorex.manji.AppTestRunner;
import com.alnorex.manji.R;
import com.alnorex.manji.ui.business.BusinessDetailsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** A group ticket: its detail, then the balance with its stock limit and total, and the order, which its stock then refuses; a shop's voucher reached from the nearby tab, with its shop. */
@RunWith(AppTestRunner.class)
public class GrouponBuyTest {

    @Test
    public void ticketIsOrderedWithinItsStock() {
        signIn();
        // as the shop's detail opens it from its ticket list
        Intent i = new Intent(RuntimeEnvironment.getApplication(), NewGrouponDetailActivity.class).putExtra("articleId", 4001)
                .putExtra("CouponsType", 1).putExtra("Praise", 98).putExtra("SalesCount", 210).putExtra("shopId", 3001)
                .putExtra("from_type", "detail");
        NewGrouponDetailActivity detail = Robolectric.buildActivity(NewGrouponDetailActivity.class, i).setup().get();
        TextView title = detail.findViewById(R.id.tv_title);
        waitUntil(() -> title.getText().toString().equals("双人火锅套餐"));
        // not a favourite yet: the menu shows the empty star only
        detail.findViewById(R.id.ll_more).performClick();
        assertNull(((ImageView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.iv_startcoll)).getDrawable());
        // the set's contents and the notes to buyers
        assertTrue(shown(detail.findViewById(R.id.groupon_taocan)).contains("肥牛|"));
        assertTrue(shown(detail.findViewById(R.id.shangjia_note)).contains("每桌限用一张|"));
        assertTrue(reachable(detail.findViewById(R.id.buy)) && reachable(detail.findViewById(R.id.shangjia_note)));
        detail.findViewById(R.id.buy).performClick();

        GrouponBalanceActivity balance = Robolectric.buildActivity(GrouponBalanceActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();
        TextView total = balance.findViewById(R.id.tv_money);
        assertEquals("¥98.0", total.getText().toString());
        // a quantity too long to count goes back to 1
        EditText num = balance.findViewById(R.id.tv_num);
        num.setText("99999999999");
        ShadowLooper.idleMainLooper();
        assertEquals("1", num.getText().toString());
        // − and + show their art
        assertTrue(((ImageView) balance.findViewById(R.id.im_reduce)).getDrawable() != null && ((ImageView) balance.findViewById(R.id.im_add)).getDrawable() != null);
        balance.findViewById(R.id.im_add).performClick();
        assertEquals("¥196.0", total.getText().toString());
        balance.findViewById(R.id.im_add).performClick();
        assertEquals("库存不足", ShadowToast.getTextOfLatestToast());

        // a quantity typed past the stock isn't ordered
        num.setText("3");
        ShadowToast.reset();
        balance.findViewById(R.id.tv_ok).performClick();
        assertEquals("库存不足", ShadowToast.getTextOfLatestToast());
        num.setText("2");

        assertTrue(reachable(balance.findViewById(R.id.tv_ok)));
        balance.findViewById(R.id.tv_ok).performClick();
        waitUntil(() -> "改功能暂不能使用".equals(ShadowToast.getTextOfLatestToast()));
        // the order took both off the stock: the same order again is refused
        balance.findViewById(R.id.tv_ok).performClick();
        waitUntil(() -> "库存不足".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** 附近 › 观音桥火锅 › 团购 › 100元代金券: the voucher's detail is filled and 立即购买 opens its balance. */
    @Test
    public void aVoucherFromTheNearbyShopOpensFilledAndIsBought() {
        signIn();
        BusinessDetailsActivity shop = Robolectric.buildActivity(BusinessDetailsActivity.class, nearbyShop("500105")).setup().get();
        waitUntil(() -> ((TextView) shop.findViewById(R.id.tv_Name)).getText().length() > 0);
        shop.findViewById(R.id.otherTiket).performClick();
        NewGrouponActivity tickets = Robolectric.buildActivity(NewGrouponActivity.class, shadowOf(shop).getNextStartedActivity()).setup().get();
        RecyclerView list = tickets.findViewById(R.id.lv_list);
        waitUntil(() -> {
            shown(tickets.getWindow().getDecorView());
            return list.getChildCount() == 1;
        });
        list.getChildAt(0).performClick();

        NewGrouponDetailActivity detail = Robolectric.buildActivity(NewGrouponDetailActivity.class, shadowOf(tickets).getNextStartedActivity()).setup().get();
        TextView title = detail.findViewById(R.id.tv_title);
        waitUntil(() -> title.getText().toString().equals("100元代金券"));
        assertTrue(shown(detail.findViewById(R.id.shangjia_note)).contains("每桌限用一张|"));
        // the ticket's shop is the shop's record: its address, and its place that the address opens on the map
        TextView address = detail.findViewById(R.id.tv_address);
        assertEquals("江北区观音桥步行街2号", address.getText().toString());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        assertTrue(reachable(address));
        tap(detail.getWindow().getDecorView(), address);
        assertEquals("106.5760,29.5740", shadowOf(detail).getNextStartedActivity().getStringExtra("cood"));
        detail.findViewById(R.id.buy).performClick();
        GrouponBalanceActivity balance = Robolectric.buildActivity(GrouponBalanceActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();
        assertEquals("¥88.0", ((TextView) balance.findViewById(R.id.tv_money)).getText().toString());
    }
}
