package com.alnorex.manji.ui.consumptiontickets;

import static com.alnorex.manji.Jobs.signIn;
import static com.alnorex.manji.Jobs.waitUntil;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alnorex.manji.AppTestRunner;
import com.alnorex.manji.R;
import com.alnorex.manji.ui.goods.ShopHomeActivity;
import com.kotlin.base.router.RouteShopUtils;
import com.kotlin.base.router.RouteUserUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** My coupons: a coupon taken in a shop shows among the unused ones. */
@RunWith(AppTestRunner.class)
public class UserCouponTest {

    @Test
    public void aCouponTakenInAShopShowsUnused() {
        signIn();
        RouteShopUtils.INSTANCE.shopHomeActivity(5L).navigation();
        Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ShopHomeActivity shop = Robolectric.buildActivity(ShopHomeActivity.class, i).setup().get();
        RecyclerView coupons = shop.findViewById(R.id.recyclerview_coupon);
        waitUntil(() -> coupons.getAdapter().getItemCount() == 2);
        coupons.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), 0);
        coupons.layout(0, 0, 1080, 300);
        coupons.getChildAt(0).performClick();
        waitUntil(() -> "领取成功".equals(ShadowToast.getTextOfLatestToast()));

        RouteUserUtils.INSTANCE.userCouponActivity().navigation();
        Intent c = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        UserCouponActivity mine = Robolectric.buildActivity(UserCouponActivity.class, c).setup().get();
        RecyclerView unused = null;
        for (Fragment f : mine.getSupportFragmentManager().getFragments())
            if (f.getView() != null && unused == null) unused = f.getView().findViewById(R.id.expired_recylerview);
        RecyclerView list = unused;
        StringBuilder shown = new StringBuilder();
        waitUntil(() -> {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), 0);
            list.layout(0, 0, 1080, 1920);
            shown.setLength(0);
            collect(list, shown);
            return shown.indexOf("满99元可用") >= 0;
        });
        assertTrue(shown.toString(), shown.indexOf("满集服饰旗舰店") >= 0);
    }

    private static void collect(View v, StringBuilder out) {
        if (v instanceof TextView) out.append(((TextView) v).getText()).append('|');
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
    }
}
