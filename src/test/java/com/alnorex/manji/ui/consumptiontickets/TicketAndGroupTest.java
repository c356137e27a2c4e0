package com.alnorex.manji.ui.consumptiontickets;

import static com.alnorex.manji.Jobs.next;
import static com.alnorex.manji.Jobs.rows;
import static com.alnorex.manji.Jobs.signIn;
import static com.alnorex.manji.Jobs.waitUntil;
import static com.alnorex.manji.ui.business.ShopJobs.above;
import static com.alnorex.manji.ui.business.ShopJobs.nearbyShop;
import static com.alnorex.manji.ui.business.ShopJobs.reachable;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.text.InputType;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alnorex.manji.AppTestRunner;
import com.alnorex.manji.R;
import com.alnorex.manji.ui.subpages.fooddrink.NewBusinessDetailActivity;
import com.alnorex.manji.utils.AppJumpUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** A food shop's group tickets: the list, a ticket's detail, bought within its stock once the pay password is set; the tickets' usage notes. */
@RunWith(AppTestRunner.class)
public class TicketAndGroupTest {

    @Test
    public void aShopsTicketIsBoughtWithinItsStock() {
        signIn();
        TicketAndGroupActivity list = tickets();
        ListView rows = list.findViewById(R.id.lv_list);
        // the sort bar stands above the tickets
        assertTrue(above(list.findViewById(R.id.rl_more), rows));
        assertEquals("50元代金券", text(rows, R.id.tv_name));
        rows.performItemClick(null, 1, 0);

        ServiceDetailActivity d = Robolectric.buildActivity(ServiceDetailActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        TextView title = d.findViewById(R.id.tv_Name);
        waitUntil(() -> title.getText().toString().equals("50元代金券"));
        assertEquals("45.0", ((TextView) d.findViewById(R.id.tv_xiaoshou)).getText().toString());
        assertEquals("蜀香川菜馆", ((TextView) d.findViewById(R.id.tv_sellname)).getText().toString());
        assertTrue(reachable(d.findViewById(R.id.tv_sellname)) && reachable(d.findViewById(R.id.bt_rushed)));
        // real name and pay password checked by the app, then the quantity, up to the stock (2)
        d.findViewById(R.id.bt_rushed).performClick();
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.et_num) != null);
        Dialog num = ShadowDialog.getLatestDialog();
        // the field opens empty: reduce can't go lower, add makes it 1
        num.findViewById(R.id.bt_reduce).performClick();
        assertEquals("么么哒!不能再少了哦!", ShadowToast.getTextOfLatestToast());
        num.findViewById(R.id.bt_add).performClick();
        assertEquals("1", ((EditText) num.findViewById(R.id.et_num)).getText().toString());
        // the field takes digits alone, which add and reduce can read
        assertEquals(InputType.TYPE_CLASS_NUMBER, ((EditText) num.findViewById(R.id.et_num)).getInputType());
        ((EditText) num.findViewById(R.id.et_num)).setText("3");
        num.findViewById(R.id.tv_sure).performClick();
        assertEquals("购买数小于等于库存数!", ShadowToast.getTextOfLatestToast());
        ((EditText) num.findViewById(R.id.et_num)).setText("2");
        num.findViewById(R.id.tv_sure).performClick();
        waitUntil(d::isFinishing);

        // the order is kept: a third one among my ticket orders
        AppJumpUtil.getInstance().AppJump("manji://mjwebRouter/couponsorderlist");
        MyConsumptionTicketsActivity mine = Robolectric.buildActivity(MyConsumptionTicketsActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        ListAdapter all = null;
        for (Fragment f : mine.getSupportFragmentManager().getFragments())
            if (f instanceof NoUseFragment) all = ((HeaderViewListAdapter) ((ListView) f.getView().findViewById(R.id.lv_list)).getAdapter()).getWrappedAdapter();
        ListAdapter orders = all;
        waitUntil(() -> orders.getCount() == 3);
        // its shop's name opens the food shop's page
        orders.getView(0, null, null).findViewById(R.id.tv_name).performClick();
        Intent seller = next();
        assertEquals(NewBusinessDetailActivity.class.getName(), seller.getComponent().getClassName());
        assertEquals(3004, seller.getIntExtra("id", 0));

        // the tickets' usage notes, from my ticket orders
        mine.findViewById(R.id.right_txt).performClick();
        AboutTiketActivity about = Robolectric.buildActivity(AboutTiketActivity.class, shadowOf(mine).getNextStartedActivity()).setup().get();
        assertEquals("消费券使用说明", ((TextView) about.findViewById(R.id.tv_title)).getText().toString());
        about.findViewById(R.id.iv_back).performClick();
        assertTrue(about.isFinishing());
    }

    /** A search lists what it finds in place of the list: 代金 the shop's one 代金券, 套餐 nothing. */
    @Test
    public void aSearchListsOnlyWhatItFinds() {
        TicketAndGroupActivity list = tickets();
        ListView listed = list.findViewById(R.id.lv_list);
        ListAdapter before = rows(listed);
        EditText search = list.findViewById(R.id.et_seach);
        search.setText("代金");
        search.onEditorAction(EditorInfo.IME_ACTION_NEXT);
        waitUntil(() -> rows(listed) != before || rows(listed).getCount() != 1);
        assertEquals(1, rows(listed).getCount());
        assertEquals("50元代金券", text(listed, R.id.tv_name));
        search.setText("套餐");
        search.onEditorAction(EditorInfo.IME_ACTION_NEXT);
        waitUntil(() -> ShadowToast.showedToast("暂未查询到消费券/团购信息!"));
        assertTrue(rows(listed) == null || rows(listed).getCount() == 0); // the list emptied
    }

    /** The tickets of the food shop (type 2) that the nearby tab recommends in its district, as the shop's detail opens them. */
    private static TicketAndGroupActivity tickets() {
        NewBusinessDetailActivity shop = Robolectric.buildActivity(NewBusinessDetailActivity.class, nearbyShop("510703")).setup().get();
        shop.findViewById(R.id.otherTiket).performClick();
        TicketAndGroupActivity list = Robolectric.buildActivity(TicketAndGroupActivity.class, shadowOf(shop).getNextStartedActivity()).setup().get();
        ListView listed = list.findViewById(R.id.lv_list);
        waitUntil(() -> rows(listed) != null && rows(listed).getCount() == 1);
        return list;
    }

    private static String text(ListView l, int id) {
        return ((TextView) rows(l).getView(0, null, l).findViewById(id)).getText().toString();
    }
}
