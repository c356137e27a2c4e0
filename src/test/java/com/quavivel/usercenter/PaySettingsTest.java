package com.quavivel.usercenter;

import static com.alnorex.manji.Jobs.signIn;
import static com.alnorex.manji.Jobs.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alnorex.manji.AppTestRunner;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.kotlin.base.bussiness.user.UserRouteUtils;
import com.quavivel.usercenter.ui.pay.view.activity.PaySettingsActivity;
import com.quavivel.usercenter.ui.pay.view.activity.SmallMoneyNoPwdActivity;
import com.quavivel.usercenter.ui.pay.view.activity.SmallMoneyNoPwdSelectMoneyActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import stubs.server.StubServer;

/** Pay settings: opening small amounts without password, with the amount chosen and the pay password. */
@RunWith(AppTestRunner.class)
public class PaySettingsTest {

    @Test
    public void opensSmallAmountsWithoutPassword() {
        StubServer.reset();
        signIn();
        UserRouteUtils.INSTANCE.paySettingsActivity().navigation();
        ActivityController<PaySettingsActivity> c = Robolectric.buildActivity(PaySettingsActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        TextView status = c.get().findViewById(R.id.mSmallMoneyNoPwdStatusView);
        waitUntil(() -> status.getText().toString().equals("未开启"));

        c.get().findViewById(R.id.mSmallMoneyNoPwdContainerView).performClick();
        SmallMoneyNoPwdActivity intro = Robolectric.buildActivity(SmallMoneyNoPwdActivity.class,
                shadowOf(c.get()).getNextStartedActivity()).setup().get();
        intro.findViewById(R.id.mConfirmView).performClick();
        SmallMoneyNoPwdSelectMoneyActivity select = Robolectric.buildActivity(SmallMoneyNoPwdSelectMoneyActivity.class,
                shadowOf(intro).getNextStartedActivity()).setup().get();
        RecyclerView amounts = select.findViewById(R.id.mRecyclerView);
        waitUntil(() -> amounts.getAdapter() != null && ((BaseQuickAdapter<?, ?>) amounts.getAdapter()).getData().size() == 3);
        WalletTest.layout(amounts);
        amounts.getChildAt(1).performClick();
        assertEquals("支付金额≤500.0元/笔时无需输入支付密码", ((TextView) select.findViewById(R.id.mTipView)).getText().toString());
        select.findViewById(R.id.mCommitView).performClick();
        ViewGroup keyboard = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.ll_keyboard);
        for (int i = 0; i < 6; i++) BankCardTest.key(keyboard, "2").performClick();
        waitUntil(select::isFinishing);

        c.pause().resume();
        waitUntil(() -> status.getText().toString().equals("500.0元/笔"));
    }
}
