package com.quavivel.usercenter;

import static com.alnorex.manji.Jobs.waitUntil;
import static com.quavivel.usercenter.SecurityCenterTest.clock;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.widget.EditText;

import com.alnorex.manji.AppTestRunner;
import com.kotlin.base.data.net.BaseClient;
import com.kotlin.base.utils.CommonUtil;
import com.quavivel.usercenter.ui.login.data.UserLoginQueryDto;
import com.quavivel.usercenter.ui.register.view.UserRegisterActivity;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** Register: the checks on the form, then a new account that can log in where an unknown one couldn't. */
@RunWith(AppTestRunner.class)
public class UserRegisterTest {

    @After
    public void resetSchedulers() {
        RxJavaPlugins.reset();
    }

    @Test
    public void checksTheFormThenRegistersANewAccount() {
        // the register button takes one tap in two seconds: the test moves that clock
        TestScheduler clock = clock();
        CommonUtil.INSTANCE.setSessionId("", "test");
        UserCenterApi api = BaseClient.INSTANCE.getApi(UserCenterApi.class);
        assertEquals(960000, api.userLogin(new UserLoginQueryDto("13911112222", "x")).blockingFirst().getCode());
        UserRegisterActivity a = Robolectric.buildActivity(UserRegisterActivity.class).setup().get();
        ((EditText) a.findViewById(R.id.mEtPhoneNumber)).setText("13911112222");
        ((EditText) a.findViewById(R.id.mEtSmsCode)).setText("1234");
        ((EditText) a.findViewById(R.id.mEtPwd)).setText("abc123");
        ((EditText) a.findViewById(R.id.mEtRePwd)).setText("abc124");
        a.findViewById(R.id.mTvRegister).performClick();
        assertEquals("两次输入的密码不一致，请重新输入", ShadowToast.getTextOfLatestToast());

        clock.advanceTimeBy(3, TimeUnit.SECONDS);
        ((EditText) a.findViewById(R.id.mEtRePwd)).setText("abc123");
        a.findViewById(R.id.mTvRegister).performClick();
        waitUntil(() -> !CommonUtil.INSTANCE.getSessionId().isEmpty());

        // the account now exists on the server: it logs in
        assertNotEquals(null, api.userLogin(new UserLoginQueryDto("13911112222", "x")).blockingFirst().getData());
    }
}
