package com.alnorex.manji.logic.order.aftersale.money.ui;

import static com.alnorex.manji.Jobs.signIn;
import static com.alnorex.manji.Jobs.waitUntil;
import static com.alnorex.manji.logic.order.OrderViews.find;
import static com.alnorex.manji.logic.order.OrderViews.layout;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alnorex.manji.AppTestRunner;
import com.alnorex.manji.R;
import com.alnorex.manji.dialogfragment.BottomTextListDialog;
import com.alnorex.manji.logic.order.api.buyerorderback.BuyerOrderBackApi;
import com.alnorex.manji.logic.order.entity.orderback.OrderBackDetailResultDto;
import com.alnorex.manji.logic.order.my.adapter.MyOrderAdapter;
import com.alnorex.manji.logic.order.my.ui.MyOrderFragment;
import com.alnorex.manji.logic.order.my.ui.MyOrdersActivity;
import com.kotlin.base.data.net.BaseClient;
import com.kotlin.base.router.RouteOrderUtils;
import com.kotlin.base.utils.CommonUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** After-sale of a shipped order not received: the complex apply with its reason, remark and an uploaded voucher. */
@RunWith(AppTestRunner.class)
public class ComplexApplyMoneyTest {

    /** The server paths of the vouchers uploaded so far. */
    private static List<?> uploaded(ComplexApplyMoneyActivity a) throws ReflectiveOperationException {
        Field f = ComplexApplyMoneyActivity.class.getDeclaredField("workPic");
        f.setAccessible(true);
        return (List<?>) f.get(a);
    }

    @Test
    public void notReceivedIsAppliedForWithAReasonAndAVoucher() throws Exception {
        signIn();
        RouteOrderUtils.INSTANCE.allOrderActivity("3").navigation();
        MyOrdersActivity orders = Robolectric.buildActivity(MyOrdersActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        MyOrderFragment f = (MyOrderFragment) orders.getFragments().get(3);
        waitUntil(() -> f.getView() != null);
        RecyclerView rows = f.getView().findViewById(R.id.lv_list_all);
        waitUntil(() -> ((MyOrderAdapter) rows.getAdapter()).getData().size() == 1);
        layout(rows);
        find(rows, "没收到货").performClick();

        ComplexApplyMoneyActivity a = Robolectric.buildActivity(ComplexApplyMoneyActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        waitUntil(() -> "张三".contentEquals(((TextView) a.findViewById(R.id.name)).getText()));
        a.findViewById(R.id.mSubmit).performClick();
        assertEquals(a.getString(R.string.order_back_money_hint), ShadowToast.getTextOfLatestToast());

        a.findViewById(R.id.tv_type).performClick();
        waitUntil(() -> reasons(a) != null && reasons(a).getView() != null);
        View sheet = reasons(a).getView();
        RecyclerView list = sheet.findViewById(R.id.item_recyclerView);
        layout(list);
        list.getChildAt(0).performClick();
        sheet.findViewById(R.id.btn_commit).performClick();
        assertEquals("我不想买了", ((TextView) a.findViewById(R.id.tv_type)).getText().toString());

        // the gallery's answer: one picture, compressed and uploaded
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "voucher.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        a.onSuccess(Collections.singletonList(picture.getPath()));
        waitUntil(() -> {
            try {
                return uploaded(a).size() == 1;
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        });
        a.findViewById(R.id.mSubmit).performClick();
        waitUntil(a::isFinishing);
        assertEquals(a.getString(R.string.common_apply_success), ShadowToast.getTextOfLatestToast());

        OrderBackDetailResultDto back = BaseClient.INSTANCE.getApi(BuyerOrderBackApi.class).getOrderBackDetail("SH5003", "goods",
                CommonUtil.INSTANCE.getSessionId(), "App_Android", "1.0", "").blockingFirst().getData();
        assertEquals("我不想买了", back.getBackReason());
        assertTrue(back.getBackPics().get(0).startsWith("/upload/"));
    }

    private static BottomTextListDialog reasons(ComplexApplyMoneyActivity a) {
        for (Fragment f : a.getSupportFragmentManager().getFragments())
            if (f instanceof BottomTextListDialog) return (BottomTextListDialog) f;
        return null;
    }
}
