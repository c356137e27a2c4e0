package com.quavivel.usercenter;

import static com.alnorex.manji.Jobs.signIn;
import static com.alnorex.manji.Jobs.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alnorex.manji.AppTestRunner;
import com.kotlin.base.bussiness.user.UserRouteUtils;
import com.quavivel.usercenter.ui.datum.view.activity.AccountNameActivity;
import com.quavivel.usercenter.ui.datum.view.activity.UserInfoActivity;
import com.quavivel.usercenter.ui.datum.view.activity.UserNameEditActivity;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import stubs.server.StubServer;

/** User info: the profile, the nickname edit, and the user name that changes only once. */
@RunWith(AppTestRunner.class)
public class UserInfoTest {

    @After
    public void resetSchedulers() {
        RxJavaPlugins.reset();
    }

    @Test
    public void editsTheNicknameAndTheUserNameOnce() {
        TestScheduler clock = new TestScheduler();
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        StubServer.reset();
        signIn();
        UserRouteUtils.INSTANCE.userInfoActivity().navigation();
        ActivityController<UserInfoActivity> c = Robolectric.buildActivity(UserInfoActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        UserInfoActivity info = c.get();
        TextView nick = info.findViewById(R.id.tv_nickName), userName = info.findViewById(R.id.tv_userName);
        waitUntil(() -> nick.getText().toString().equals("演示用户"));
        assertEquals("demo", userName.getText().toString());

        info.findViewById(R.id.rl_nick_name).performClick();
        AccountNameActivity edit = Robolectric.buildActivity(AccountNameActivity.class,
                shadowOf(info).getNextStartedActivity()).setup().get();
        EditText value = edit.findViewById(R.id.mEditTextView);
        value.setText(" ");
        edit.findViewById(R.id.mSaveView).performClick();
        assertEquals("请输入账户昵称", ShadowToast.getTextOfLatestToast());
        value.setText("小明同学");
        clock.advanceTimeBy(3, TimeUnit.SECONDS);
        edit.findViewById(R.id.mSaveView).performClick();
        waitUntil(edit::isFinishing);
        c.pause().resume();
        waitUntil(() -> nick.getText().toString().equals("小明同学"));

        info.findViewById(R.id.rl_user_name).performClick();
        UserNameEditActivity name = Robolectric.buildActivity(UserNameEditActivity.class,
                shadowOf(info).getNextStartedActivity()).setup().get();
        EditText field = name.findViewById(R.id.mEditTextView);
        field.setText("abc");
        assertEquals(false, name.findViewById(R.id.mSaveView).isEnabled());
        field.setText("xiaoming");
        name.findViewById(R.id.mSaveView).performClick();
        waitUntil(name::isFinishing);
        c.pause().resume();
        waitUntil(() -> userName.getText().toString().equals("xiaoming"));
        assertEquals(View.GONE, info.findViewById(R.id.iv_sanjiao_name).getVisibility());
        info.findViewById(R.id.rl_user_name).performClick();
        assertEquals("用户名不可编辑", ShadowToast.getTextOfLatestToast());
    }
}
