package com.alnorex.manji.ui.takeaway;

import static com.alnorex.manji.Jobs.next;
import static com.alnorex.manji.Jobs.signIn;
import static com.alnorex.manji.Jobs.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alnorex.manji.AppTestRunner;
import com.alnorex.manji.InvoiceInfoActivity;
import com.alnorex.manji.R;
import com.alnorex.manji.utils.AppJumpUtil;
import com.kotlin.base.utils.SPUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The takeaway screen of a shop (no code starts it: opened with the shop's id and name): its terms in the detail tab; dishes into the cart
 *  up to the start price, then the settle opens the data fill: address and fee, pay type, invoice, then the order, kept unpaid.
 *  (The cart's own rules run in TakeAwayShopTest, through the same ordering tab.) */
@RunWith(AppTestRunner.class)
public class TakeAwayCartTest {

    private TakeAwayActivity a;
    private ListView dishes;
    private TextView num, price;

    @Test
    public void dishesReachTheStartPriceThenTheOrderIsAdded() {
        signIn();
        open();
        add(0, "1", "28.00");
        add(1, "2", "40.00");
        a.findViewById(R.id.bt_next).performClick();

        TakeAwayDataFillActivity f = Robolectric.buildActivity(TakeAwayDataFillActivity.class, shadowOf(a).getNextStartedActivity()).setup().get();
        ListView menu = f.findViewById(R.id.lv_list);
        waitUntil(() -> text(f, R.id.tv_Fee).length() > 0 && menu.getAdapter() != null && text(f, R.id.tv_payType).length() > 0);
        assertEquals("山城火锅(解放碑店)", text(f, R.id.tv_shopName));
        assertEquals("演示用户", text(f, R.id.tv_Sname));
        assertEquals("(含运费:5.00)", text(f, R.id.tv_Fee));
        assertEquals(2, menu.getAdapter().getCount());
        f.findViewById(R.id.bt_submit).performClick();
        waitUntil(f::isFinishing);
        assertEquals("完善代码", ShadowToast.getTextOfLatestToast());

        // kept unpaid: the newest of my takeaway orders, dishes and fee
        AppJumpUtil.getInstance().AppJump("manji://mjwebRouter/takeoutorderlist");
        TakeAwayOrderActivity o = Robolectric.buildActivity(TakeAwayOrderActivity.class, next()).setup().get();
        ListAdapter rows = ((HeaderViewListAdapter) ((ListView) page(o, TakeAwayAllFragment.class).findViewById(R.id.lv_list)).getAdapter()).getWrappedAdapter();
        waitUntil(() -> rows.getCount() == 3);
        assertEquals("待付款", text(rows.getView(0, null, null), R.id.tv_state));
        assertEquals("45.0", text(rows.getView(0, null, null), R.id.tv_PPrice));
    }

    @Test
    public void theShopsTermsShowInTheDetailTab() {
        open();
        assertEquals("山城火锅(解放碑店)", text(a, R.id.tv_title));
        waitUntil(() -> !SPUtil.INSTANCE.getString("StartPrice", "").isEmpty());
        a.findViewById(R.id.tv_shipment).performClick();
        waitUntil(() -> page(a, DetailFragment.class) != null);
        View terms = page(a, DetailFragment.class);
        assertEquals("30.0元", text(terms, R.id.tv_startPrice));
        assertEquals("40分钟", text(terms, R.id.tv_songTime));
        assertEquals("渝中区解放碑民族路88号", text(terms, R.id.tv_address));

        // the phone without the permission: granting it dials the shop
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CALL_PHONE);
        terms.findViewById(R.id.iv_phone).performClick();
        ShadowActivity.PermissionsRequest asked = shadowOf(a).getLastRequestedPermission();
        shadowOf(a).getNextStartedActivity();
        a.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[] {PackageManager.PERMISSION_GRANTED});
        assertEquals(Intent.ACTION_DIAL, shadowOf(a).getNextStartedActivity().getAction());
    }

    @Test
    public void theInvoiceTitleIsAskedForAndShown() {
        TakeAwayDataFillActivity f = fill();
        f.findViewById(R.id.rl_fapiao).performClick();
        Intent ask = shadowOf(f).getNextStartedActivity();
        InvoiceInfoActivity inv = Robolectric.buildActivity(InvoiceInfoActivity.class, ask).setup().get();
        inv.findViewById(R.id.tv_invoice_sure).performClick();
        assertEquals("请填写发票抬头", ShadowToast.getTextOfLatestToast());
        ((EditText) inv.findViewById(R.id.et_invoice_title)).setText("重庆山城餐饮有限公司");
        inv.findViewById(R.id.tv_invoice_sure).performClick();
        shadowOf(f).receiveResult(ask, shadowOf(inv).getResultCode(), shadowOf(inv).getResultIntent());
        assertEquals("重庆山城餐饮有限公司", text(f, R.id.tv_fapiao));
    }

    @Test
    public void theDataFillAsksForDishesAndTakesTheChosenAddressFeeAndPayType() {
        TakeAwayDataFillActivity f = fill();
        ShadowToast.reset();
        f.findViewById(R.id.bt_submit).performClick();
        assertEquals("暂未点餐!", ShadowToast.getTextOfLatestToast());

        // an address chosen in the picker asks the fee again: the empty cart's sum plus the fee (the total is blanked to see the answer)
        f.findViewById(R.id.rl_wuliu).performClick();
        Intent pick = shadowOf(f).getNextStartedActivity();
        TakeAwayAddressActivity addresses = Robolectric.buildActivity(TakeAwayAddressActivity.class, pick).setup().get();
        ListView list = addresses.findViewById(R.id.lv_list);
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        ((TextView) f.findViewById(R.id.tv_sumPrice)).setText("");
        shadowOf(f).receiveResult(pick, shadowOf(addresses).getResultCode(), shadowOf(addresses).getResultIntent());
        waitUntil(() -> text(f, R.id.tv_sumPrice).length() > 0);
        assertEquals("5.00", text(f, R.id.tv_sumPrice));
        assertEquals("13800000000", text(f, R.id.tv_phone));

        // two ways to pay: the first is taken, the other chosen in the picker
        f.findViewById(R.id.rl_payType).performClick();
        ListView ways = ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.lv_paytype);
        ways.performItemClick(ways.getAdapter().getView(1, null, ways), 1, 1);
        assertEquals("到店支付", text(f, R.id.tv_payType));
    }

    /** The shop 3001's takeaway screen, once its first category's dishes are in. */
    private void open() {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), TakeAwayActivity.class).putExtra("id", 3001).putExtra("shopName", "山城火锅(解放碑店)");
        a = Robolectric.buildActivity(TakeAwayActivity.class, i).setup().get();
        View cart = page(a, DueFoodFragment.class), bar = cart.findViewById(R.id.rl_bottom);
        dishes = cart.findViewById(R.id.lv_right);
        num = bar.findViewById(R.id.tv_num);
        price = bar.findViewById(R.id.tv_price);
        waitUntil(() -> dishes.getAdapter() != null);
    }

    /** Adds one of the dish, until the cart's count and sum come back from the stand-in. */
    private void add(int dish, String count, String sum) {
        dishes.getAdapter().getView(dish, null, dishes).findViewById(R.id.bt_add).performClick();
        waitUntil(() -> num.getText().toString().equals(count) && price.getText().toString().equals(sum));
    }

    /** The data fill as the cart's settle opens it, with the shop's empty takeaway cart, once the default address and ways to pay are in. */
    private static TakeAwayDataFillActivity fill() {
        signIn();
        Intent i = new Intent(RuntimeEnvironment.getApplication(), TakeAwayDataFillActivity.class).putExtra("shopId", 3001)
                .putExtra("shopName", "山城火锅(解放碑店)").putExtra("type", 1);
        TakeAwayDataFillActivity f = Robolectric.buildActivity(TakeAwayDataFillActivity.class, i).setup().get();
        waitUntil(() -> text(f, R.id.tv_Fee).length() > 0 && text(f, R.id.tv_payType).length() > 0);
        return f;
    }

    private static View page(FragmentActivity a, Class<? extends Fragment> type) {
        for (Fragment p : a.getSupportFragmentManager().getFragments()) if (type.isInstance(p)) return p.getView();
        return null;
    }

    private static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }
}
