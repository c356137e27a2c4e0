package com.alnorex.manji.ui.business;

import static com.alnorex.manji.Jobs.bluePicture;
import static com.alnorex.manji.Jobs.next;
import static com.alnorex.manji.Jobs.signIn;
import static com.alnorex.manji.Jobs.tap;
import static com.alnorex.manji.Jobs.texts;
import static com.alnorex.manji.Jobs.waitUntil;
import static com.alnorex.manji.ui.business.ShopJobs.nearbyShop;
import static com.alnorex.manji.ui.business.ShopJobs.reachable;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.alnorex.manji.AppTestRunner;
import com.alnorex.manji.R;
import com.alnorex.manji.imagepicker.ui.ImageGridActivity;
import com.alnorex.manji.ui.goods.ShopHomeActivity;
import com.alnorex.manji.ui.subpages.fooddrink.NewBusinessDetailActivity;
import com.alnorex.manji.ui.subpages.fooddrink.NewGrouponDetailActivity;
import com.alnorex.manji.ui.subpages.hotelquarter.HotelDetailsActivity;
import com.alnorex.manji.utils.AppJumpUtil;
import com.kotlin.base.router.RouteShopUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/** Shop corrections, from the shop home's menu: the shop's values filled in, a corrected name sent; from the local shops' pages (a shop's by its link, its ticket's, and a hotel's and a restaurant's from the nearby tab), with two pictures checked in the picker that the form's grid opens, at a small window, to their shop. */
@RunWith(AppTestRunner.class)
public class ShopCorrectionsTest {

    @Test
    public void aCorrectionFromTheShopMenuIsSent() throws Exception {
        signIn();
        RouteShopUtils.INSTANCE.shopHomeActivity(5L).navigation();
        Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ShopHomeActivity shop = Robolectric.buildActivity(ShopHomeActivity.class, i).setup().get();
        TextView name = shop.findViewById(R.id.shop_home_name);
        waitUntil(() -> "满集服饰旗舰店".equals(name.getText().toString()));
        shop.findViewById(R.id.iv_more).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.rl_jiucuo).performClick();

        ShopCorrectionsActivity fix = Robolectric.buildActivity(ShopCorrectionsActivity.class, shadowOf(shop).getNextStartedActivity()).setup().get();
        EditText shopName = fix.findViewById(R.id.tv_editname);
        assertEquals("满集服饰旗舰店", shopName.getText().toString());
        shopName.setText("满集服饰官方旗舰店");
        // an upload whose every picture failed sends nothing
        Method uploaded = ShopCorrectionsActivity.class.getDeclaredMethod("setJson", String.class);
        uploaded.setAccessible(true);
        uploaded.invoke(fix, "{\"Code\":1,\"Datas\":[{\"Status\":0,\"Message\":\"上传失败\",\"Path\":\"\"}]}");
        assertEquals("部分图片上传失败，请重新上传！", ShadowToast.getTextOfLatestToast());
        fix.findViewById(R.id.bt_submit).performClick();
        waitUntil(fix::isFinishing);
        // the answer names what the correction changes
        assertEquals("已提交满集服饰旗舰店的纠错：名称", ShadowToast.getTextOfLatestToast());
    }

    @Test
    @Config(qualifiers = "w320dp-h470dp")
    public void correctionsFromLocalShopsATicketAndAHotelReachTheirShop() throws Exception {
        signIn();
        bluePicture("room.png");
        bluePicture("shop.png");
        AppJumpUtil.getInstance().AppJump("manji://mjwebRouter/shopdetail?shoptype=4&shopid=3001");
        BusinessDetailsActivity shop = Robolectric.buildActivity(BusinessDetailsActivity.class, next()).setup().get();
        waitUntil(() -> ((TextView) shop.findViewById(R.id.tv_Name)).getText().length() > 0);
        correct(shop, "山城火锅(解放碑店)");
        ((ListView) shop.findViewById(R.id.lv_tiket)).performItemClick(null, 0, 0);
        NewGrouponDetailActivity ticket = Robolectric.buildActivity(NewGrouponDetailActivity.class, shadowOf(shop).getNextStartedActivity()).setup().get();
        waitUntil(() -> ((TextView) ticket.findViewById(R.id.tv_title)).getText().toString().equals("双人火锅套餐"));
        correct(ticket, "山城火锅(解放碑店)");
        // 附近 › 观音桥商务酒店 and 附近 › 蜀香川菜馆, from the launcher
        HotelDetailsActivity hotel = Robolectric.buildActivity(HotelDetailsActivity.class, nearbyShop("500105001")).setup().get();
        waitUntil(() -> ((TextView) hotel.findViewById(R.id.hotel_title)).getText().length() > 0);
        correct(hotel, "观音桥商务酒店");
        NewBusinessDetailActivity food = Robolectric.buildActivity(NewBusinessDetailActivity.class, nearbyShop("510703")).setup().get();
        waitUntil(() -> ((TextView) food.findViewById(R.id.tv_Name)).getText().length() > 0);
        correct(food, "蜀香川菜馆");
    }

    /** 纠错 in the page's ⋯ menu, a new name and two pictures from the form's grid 提交: the answer names the page's shop. */
    private static void correct(Activity page, String shop) throws Exception {
        page.findViewById(R.id.ll_more).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.rl_jiucuo).performClick();
        ShopCorrectionsActivity fix = Robolectric.buildActivity(ShopCorrectionsActivity.class, shadowOf(page).getNextStartedActivity()).setup().get();
        ((EditText) fix.findViewById(R.id.tv_editname)).setText(shop + "新店");
        // the grid's add cell, scrolled to in the form, opens the picker: it lists the device's pictures
        GridView grid = fix.findViewById(R.id.gv_photo);
        assertTrue(reachable(grid) && grid.getChildAt(0).getHeight() > 0 && reachable(grid.getChildAt(0)));
        tap(fix.getWindow().getDecorView(), grid.getChildAt(0));
        Intent pick = shadowOf(fix).getNextStartedActivityForResult().intent;
        assertEquals(ImageGridActivity.class.getName(), pick.getComponent().getClassName());
        ImageGridActivity picker = Robolectric.buildActivity(ImageGridActivity.class, pick).setup().get();
        View screen = picker.getWindow().getDecorView();
        ViewGroup shown = (ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("room.png|shop.png|完成|", texts(shown));
        // both checked, 完成 hands them on: the grid shows them before its add cell
        ViewGroup rows = (ViewGroup) shown.getChildAt(0);
        tap(screen, rows.getChildAt(0));
        tap(screen, rows.getChildAt(1));
        tap(screen, shown.getChildAt(1));
        assertTrue(picker.isFinishing());
        shadowOf(fix).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals(3, grid.getAdapter().getCount());
        // 提交 uploads both and sends them with the correction
        fix.findViewById(R.id.bt_submit).performClick();
        waitUntil(fix::isFinishing);
        assertEquals("已提交" + shop + "的纠错：名称、图片", ShadowToast.getTextOfLatestToast());
        Field pics = ShopCorrectionsActivity.class.getDeclaredField("pics");
        pics.setAccessible(true);
        assertEquals(2, ((String) pics.get(fix)).split("/upload/", -1).length - 1);
    }
}
