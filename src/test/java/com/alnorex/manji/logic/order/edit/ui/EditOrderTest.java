/*
 * Signs in, opens the order editor from the 修改订单 button of a row on tab 1 of my orders, and waits
 * for the form to be filled from the loaded order. An empty consignee is refused with a toast. A
 * filled one is saved, finishes the activity, and is read back from the order detail API to prove
 * the server holds the new receiver.
 */
package com.alnorex.manji.logic.order.edit.ui;

import static com.alnorex.manji.Jobs.signIn;
import static com.alnorex.manji.Jobs.waitUntil;
import static com.alnorex.manji.logic.order.OrderViews.find;
import static com.alnorex.manji.logic.order.OrderViews.myOrders;
import static com.alnorex.manji.logic.order.OrderViews.rows;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import com.alnorex.manji.AppTestRunner;
import com.alnorex.manji.R;
import com.alnorex.manji.logic.order.api.buyerorder.BuyerOrderApi;
import com.kotlin.base.data.net.BaseClient;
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
        find(rows(myOrders("1"), 1, 1), "修改订单").performClick();

        // The edit button starts its activity through the application, so the recorded intent is
        // popped and built with setup.
        EditOrderActivity a = Robolectric.buildActivity(EditOrderActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        EditText consignee = a.findViewById(R.id.etConsignee);
        // The form fills asynchronously; editing before this wait would be overwritten by the
        // loaded values.
        waitUntil(() -> "张三".contentEquals(consignee.getText()));
        consignee.setText("");
        a.findViewById(R.id.mSubmit).performClick();
        // With the consignee blank, submit stops at this toast and the activity stays open.
        assertEquals("请填写完整的收货信息", ShadowToast.getTextOfLatestToast());
        consignee.setText("李四");
        a.findViewById(R.id.mSubmit).performClick();
        waitUntil(a::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        // The order GD202612010001 read from the API must carry the new receiver name, proving the
        // edit was stored.
        assertEquals("李四", BaseClient.INSTANCE.getApi(BuyerOrderApi.class).orderDetail("GD202612010001", "5001", "goods",
                CommonUtil.INSTANCE.getSessionId(), "App_Android", "1.0", "").blockingFirst().getData().getRecipient().getName());
    }
}
