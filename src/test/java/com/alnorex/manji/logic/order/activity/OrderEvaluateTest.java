package com.alnorex.manji.logic.order.activity;

import static com.alnorex.manji.Jobs.signIn;
import static com.alnorex.manji.Jobs.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alnorex.manji.AppTestRunner;
import com.alnorex.manji.R;
import com.alnorex.manji.logic.order.api.buyerorder.BuyerOrderApi;
import com.alnorex.manji.logic.order.api.req.OrderConfirmReceivingGoodsReq;
import com.alnorex.manji.logic.order.my.adapter.MyOrderAdapter;
import com.alnorex.manji.logic.order.my.ui.MyOrderFragment;
import com.alnorex.manji.logic.order.my.ui.MyOrdersActivity;
import com.kotlin.base.data.net.BaseClient;
import com.kotlin.base.router.RouteOrderUtils;
import com.kotlin.base.utils.CommonUtil;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Evaluate a received order's goods from my orders: text and the shop's three ratings are needed. */
@RunWith(AppTestRunner.class)
public class OrderEvaluateTest {

    private static TextView find(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return (TextView) v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView t = find(((ViewGroup) v).getChildAt(i), text);
                if (t != null) return t;
            }
        return null;
    }

    @Test
    public void evaluateChecksTextAndRatingsThenSucceeds() {
        signIn();
        BaseClient.INSTANCE.getApi(BuyerOrderApi.class).confirmReceivingGoods(new OrderConfirmReceivingGoodsReq(
                "5003", "1", CommonUtil.INSTANCE.getSessionId(), "App_Android", "1.0", "", "goods", new ArrayList<>())).blockingFirst();
        RouteOrderUtils.INSTANCE.allOrderActivity("4").navigation();
        MyOrdersActivity orders = Robolectric.buildActivity(MyOrdersActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        MyOrderFragment f = (MyOrderFragment) orders.getFragments().get(4);
        waitUntil(() -> f.getView() != null);
        RecyclerView list = f.getView().findViewById(R.id.lv_list_all);
        waitUntil(() -> ((MyOrderAdapter) list.getAdapter()).getData().size() == 1);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        find(list, "评价").performClick();

        Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        OrderEvaluateActivity a = Robolectric.buildActivity(OrderEvaluateActivity.class, i).setup().get();
        waitUntil(() -> "棉质毛巾 三条装".contentEquals(((TextView) a.findViewById(R.id.tvTitle)).getText()));
        a.findViewById(R.id.btSubmit).performClick();
        assertEquals("请填写商品评价", ShadowToast.getTextOfLatestToast());
        ((EditText) a.findViewById(R.id.etContent)).setText("毛巾很柔软，吸水好");
        a.findViewById(R.id.btSubmit).performClick();
        assertEquals("请选择店铺包装评分", ShadowToast.getTextOfLatestToast());
        a.findViewById(R.id.ivEvaluate3).performClick();
        a.findViewById(R.id.ivSeEvaluate2).performClick();
        a.findViewById(R.id.btSubmit).performClick();
        assertEquals("请选择店铺物流评分", ShadowToast.getTextOfLatestToast());
        a.findViewById(R.id.ivLoEvaluate3).performClick();
        a.findViewById(R.id.btSubmit).performClick();
        waitUntil(a::isFinishing);
        assertEquals(OrderEvaluateSuccessActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }
}
