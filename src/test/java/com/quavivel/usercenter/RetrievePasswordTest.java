package com.quavivel.usercenter;

import static com.alnorex.manji.Jobs.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alnorex.manji.AppTestRunner;
import com.kotlin.base.bussiness.user.UserRouteUtils;
import com.kotlin.base.utils.CommonUtil;
import com.quavivel.usercenter.ui.retrieve.view.PhoneSmsRetrieveActivity;
import com.quavivel.usercenter.ui.retrieve.view.RetrievePasswordActivity;
import com.quavivel.usercenter.ui.retrieve.view.RetrievePasswordTypeActivity;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubs.server.StubServer;

/** Retrieve password: the account, the ways offered for it, a new password by SMS code with its checks. */
@RunWith(AppTestRunner.class)
public class RetrievePasswordTest {

    @After
    public void resetSchedulers() {
        RxJavaPlugins.reset();
    }

    @Test
    public void resetsThePasswordByPhone() {
        TestScheduler clock = new TestScheduler();
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        StubServer.reset();
        CommonUtil.INSTANCE.setSessionId("", "test");
        UserRouteUtils.INSTANCE.retrievePasswordActivity("").navigation();
        RetrievePasswordActivity start = Robolectric.buildActivity(RetrievePasswordActivity.class, next()).setup().get();
        EditText account = start.findViewById(R.id.mEtUserName);
        account.setText("nobody");
        start.findViewById(R.id.mTvNextStep).performClick();
        waitUntil(() -> "该账号不存在".equals(ShadowToast.getTextOfLatestToast()));
        account.setText("demo");
        clock.advanceTimeBy(3, TimeUnit.SECONDS);
        start.findViewById(R.id.mTvNextStep).performClick();
        waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);

        // the seed account has a phone, a card and a real name: both ways are offered
        RetrievePasswordTypeActivity type = Robolectric.buildActivity(RetrievePasswordTypeActivity.class, next()).setup().get();
        waitUntil(() -> ((TextView) type.findViewById(R.id.mTvPhone)).getText().toString().equals("13800000000"));
        assertEquals(View.VISIBLE, type.findViewById(R.id.mLlBandCardRetrieve).getVisibility());
        assertEquals(View.GONE, type.findViewById(R.id.mLlPurchasedGoodsRetrieve).getVisibility());
        type.findViewById(R.id.mLlBindPhoneRetrieve).performClick();

        PhoneSmsRetrieveActivity sms = Robolectric.buildActivity(PhoneSmsRetrieveActivity.class, next()).setup().get();
        View confirm = sms.findViewById(R.id.mTvConfirm);
        confirm.performClick();
        assertEquals("请输入4位数验证码", ShadowToast.getTextOfLatestToast());
        ((EditText) sms.findViewById(R.id.mEtSmsCode)).setText("1234");
        ((EditText) sms.findViewById(R.id.mEtNewPwd)).setText("abc123");
        ((EditText) sms.findViewById(R.id.mEtAgainNewPwd)).setText("abc124");
        clock.advanceTimeBy(3, TimeUnit.SECONDS);
        confirm.performClick();
        assertEquals("两次输入的密码不一致，请重新输入", ShadowToast.getTextOfLatestToast());
        ((EditText) sms.findViewById(R.id.mEtAgainNewPwd)).setText("abc123");
        clock.advanceTimeBy(3, TimeUnit.SECONDS);
        confirm.performClick();
        waitUntil(() -> "密码重置成功".equals(ShadowToast.getTextOfLatestToast()));
        // then the log-in screen, with the phone filled in
        assertEquals("13800000000", next().getStringExtra("phoneNumber"));
    }

    private static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}
