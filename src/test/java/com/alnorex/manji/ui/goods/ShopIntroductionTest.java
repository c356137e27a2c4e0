package com.alnorex.manji.ui.goods;

import static com.alnorex.manji.Jobs.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import com.alnorex.manji.AppTestRunner;
import com.alnorex.manji.R;
import com.kotlin.base.router.RouteShopUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The shop's introduction, from the shop home's logo: its name, area, followers and review score, then its QR code page (the code is drawn once the logo loads, and no image is served here). */
@RunWith(AppTestRunner.class)
public class ShopIntroductionTest {

    /** The introduction opened from shop 5's home, once its name shows. */
    static ShopIntroductionActivity intro() {
        RouteShopUtils.INSTANCE.shopHomeActivity(5L).navigation();
        ShopHomeActivity shop = Robolectric.buildActivity(ShopHomeActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        TextView name = shop.findViewById(R.id.shop_home_name);
        waitUntil(() -> "满集服饰旗舰店".equals(name.getText().toString()));
        shop.findViewById(R.id.head_img).performClick();
        return Robolectric.buildActivity(ShopIntroductionActivity.class, shadowOf(shop).getNextStartedActivity()).setup().get();
    }

    @Test
    public void showsTheShopAndItsQrCode() {
        ShopIntroductionActivity intro = intro();
        assertEquals("满集服饰旗舰店", ((TextView) intro.findViewById(R.id.shop_home_name)).getText().toString());
        assertEquals("广东省广州市天河区", ((TextView) intro.findViewById(R.id.tv_Area)).getText().toString());
        assertEquals("3560人", ((TextView) intro.findViewById(R.id.tv_shop_home_follower)).getText().toString());
        assertEquals("4.8分", ((TextView) intro.findViewById(R.id.tv_ReviewScore)).getText().toString());
        intro.findViewById(R.id.lay_Qrcode).performClick();

        StoreCode code = Robolectric.buildActivity(StoreCode.class, shadowOf(intro).getNextStartedActivity()).setup().get();
        assertEquals("满集服饰旗舰店", ((TextView) code.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("店铺二维码", ((TextView) code.findViewById(R.id.tv_title)).getText().toString());
    }
}
