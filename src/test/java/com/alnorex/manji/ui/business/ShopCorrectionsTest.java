package com.alnorex.manji.ui.business;

import static com.alnorex.manji.Jobs.signIn;
import static com.alnorex.manji.Jobs.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.alnorex.manji.AppTestRunner;
import com.alnorex.manji.R;
import com.alnorex.manji.ui.goods.ShopHomeActivity;
import com.kotlin.base.router.RouteShopUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Shop corrections, from the shop home's menu: the shop's values filled in, a corrected name sent. */
@RunWith(AppTestRunner.class)
public class ShopCorrectionsTest {

    @Test
    public void aCorrectionFromTheShopMenuIsSent() {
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
        fix.findViewById(R.id.bt_submit).performClick();
        waitUntil(fix::isFinishing);
        // the answer names what the correction changes
        assertEquals("已提交满集服饰旗舰店的纠错：名称", ShadowToast.getTextOfLatestToast());
    }
}
