/*
 * Checks that the detail screen for password-free small payments shows the limit and switches the
 * feature off. An enabled state with a 200.0 limit is seeded through the real API client, then the
 * settings screen and the detail screen are opened. The status is read back from the same API to
 * confirm the change.
 */
package com.quavivel.usercenter.ui.pay.view.activity;

import static com.alnorex.manji.Jobs.next;
import static com.alnorex.manji.Jobs.signIn;
import static com.alnorex.manji.Jobs.text;
import static com.alnorex.manji.Jobs.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import com.alnorex.manji.AppTestRunner;
import com.kotlin.base.bussiness.user.UserRouteUtils;
import com.kotlin.base.data.net.BaseClient;
import com.kotlin.base.utils.CommonUtil;
import com.quavivel.usercenter.R;
import com.quavivel.usercenter.UserCenterApi;
import com.quavivel.usercenter.ui.pay.data.SetSmallfreepaymentQueryDto;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import stubs.server.StubServer;

/** Small amounts without password, open: the detail shows the limit and turns it off. */
@RunWith(AppTestRunner.class)
public class SmallMoneyNoPwdDetailTest {

    @Test
    public void turnsSmallAmountsWithoutPasswordOff() {
        StubServer.reset();
        signIn();
        UserCenterApi api = BaseClient.INSTANCE.getApi(UserCenterApi.class);
        // Turns the feature on with a 200.0 limit (status 1) before any screen opens.
        // blockingFirst waits for the stub's reply.
        api.setSmallfreepayment(new SetSmallfreepaymentQueryDto(200.0, 1, "encrypted"), CommonUtil.INSTANCE.getSessionId()).blockingFirst();
        UserRouteUtils.INSTANCE.paySettingsActivity().navigation();
        PaySettingsActivity settings = Robolectric.buildActivity(PaySettingsActivity.class, next()).setup().get();
        TextView status = settings.findViewById(R.id.mSmallMoneyNoPwdStatusView);
        // The settings screen loads the status asynchronously, so the test polls for the 200.0
        // limit in the label.
        waitUntil(() -> status.getText().toString().equals("200.0元/笔"));

        settings.findViewById(R.id.mSmallMoneyNoPwdContainerView).performClick();
        SmallMoneyNoPwdDetailActivity detail = Robolectric.buildActivity(SmallMoneyNoPwdDetailActivity.class,
                shadowOf(settings).getNextStartedActivity()).setup().get();
        assertEquals("支付金额≤200.0元/笔时无需输入支付密码", text(detail.getWindow().getDecorView(), R.id.mTipView));
        detail.findViewById(R.id.mCommitView).performClick();
        waitUntil(detail::isFinishing);
        // After committing, the detail screen finishes and the settings screen is started again.
        assertEquals(PaySettingsActivity.class.getName(), next().getComponent().getClassName());
        // Reads the status back through the API: 0 means the commit turned the feature off.
        assertEquals(0, (int) api.getSmallfreepayment(CommonUtil.INSTANCE.getSessionId()).blockingFirst().getData().getStatus());
    }
}
