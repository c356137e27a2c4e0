package com.alnorex.manji.logic.order.edit.ui;

import static com.alnorex.manji.Jobs.signIn;
import static com.alnorex.manji.Jobs.waitUntil;
import static com.alnorex.manji.logic.order.OrderViews.find;
import static com.alnorex.manji.logic.order.OrderViews.layout;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alnorex.manji.AppTestRunner;
import com.alnorex.manji.R;
import com.alnorex.manji.logic.order.api.buyerorder.BuyerOrderApi;
import com.alnorex.manji.logic.order.my.adapter.MyOrderAdapter;
import com.alnorex.manji.logic.order.my.ui.MyOrderFragment;
import com.alnorex.manji.logic.order.my.ui.MyOrdersActivity;
import com.kotlin.base.data.net.BaseClient;
import com.kotlin.base.router.RouteOrderUtils;
import com.kotlin.base.utils.CommonUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Edit order: an unpaid order's receiver, from my orders; every field is needed. */
@RunWith(AppTestRunner.class)
public class EditOrderTest {

    @Test
    public void receiverIsChangedOnTheOrder() {
        signIn();
        RouteOrderUtils.INSTANCE.allOrderActivity("1").navigation();
        MyOrdersActivity orders = Robolectric.buildActivity(MyOrdersActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        MyOrderFragment f = (MyOrderFragment) orders.getFragments().get(1);
        waitUntil(() -> f.getView() != null);
        RecyclerView list = f.getView().findViewById(R.id.lv_list_all);
        waitUntil(() -> ((MyOrderAdapter) list.getAdapter()).getData().size() == 1);
        layout(list);
        find(list, "修改订单").performClick();

        EditOrderActivity a = Robolectric.buildActivity(EditOrderActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        EditText consignee = a.findViewById(R.id.etConsignee);
        waitUntil(() -> "张三".contentEquals(consignee.getText()));
        consignee.setText("");
        a.findViewById(R.id.mSubmit).performClick();
        assertEquals("请填写完整的收货信息", ShadowToast.getTextOfLatestToast());
        consignee.setText("李四");
        a.findViewById(R.id.mSubmit).performClick();
        waitUntil(a::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals("李四", BaseClient.INSTANCE.getApi(BuyerOrderApi.class).orderDetail("GD202612010001", "5001", "goods",
                CommonUtil.INSTANCE.getSessionId(), "App_Android", "1.0", "").blockingFirst().getData().getRecipient().getName());
    }
}
