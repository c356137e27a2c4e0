/*
 * Exercises the profile screens, with each test resetting StubServer and signing in by itself,
 * since no shared rule is attached. The profile screen is opened by its route, and each row tap
 * starts an edit screen that is built from the recorded intent. After an edit finishes, the
 * profile activity is paused and resumed before its text is checked. Saved changes are then
 * checked on the profile screen or directly on the server through profile(session), and the @After
 * method removes any clock() that a test installed.
 */
package com.quavivel.usercenter;

import static com.alnorex.manji.Jobs.bluePicture;
import static com.alnorex.manji.Jobs.middle;
import static com.alnorex.manji.Jobs.next;
import static com.alnorex.manji.Jobs.signIn;
import static com.alnorex.manji.Jobs.tap;
import static com.alnorex.manji.Jobs.texts;
import static com.alnorex.manji.Jobs.waitUntil;
import static com.quavivel.usercenter.SecurityCenterTest.clock;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alnorex.manji.AppTestRunner;
import com.alnorex.manji.ui.main.MainActivity;
import com.kotlin.base.bussiness.user.UserRouteUtils;
import com.kotlin.base.data.net.BaseClient;
import com.kotlin.base.utils.CommonUtil;
import com.quavivel.usercenter.ui.datum.data.UserInfoResponse;
import com.quavivel.usercenter.ui.datum.view.activity.AccountNameActivity;
import com.quavivel.usercenter.ui.datum.view.activity.UserInfoActivity;
import com.quavivel.usercenter.ui.datum.view.activity.UserNameEditActivity;
import com.quavivel.usercenter.ui.register.data.request.UserRegisterQueryDto;
import com.yancy.gallerypick.activity.GalleryPickActivity;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.server.StubServer;

/** User info: the profile, the nickname edit, the user name that changes only once, sex, birthday and portrait (from the gallery); every account's own. */
@RunWith(AppTestRunner.class)
public class UserInfoTest {

    /**
     * Removes the clock() handler after each test, as SecurityCenterTest's rule does in its after
     * step.
     */
    @After
    public void resetSchedulers() {
        RxJavaPlugins.reset();
    }

    @Test
    public void editsTheNicknameAndTheUserNameOnce() {
        // The clock is installed before any screen is built, so repeated save taps can be let
        // through by advancing it.
        TestScheduler clock = clock();
        StubServer.reset();
        signIn();
        UserRouteUtils.INSTANCE.userInfoActivity().navigation();
        ActivityController<UserInfoActivity> c = Robolectric.buildActivity(UserInfoActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        UserInfoActivity info = c.get();
        TextView nick = info.findViewById(R.id.tv_nickName), userName = info.findViewById(R.id.tv_userName);
        // Waits for the seed nickname before reading the user name, which is only filled once the
        // profile has loaded.
        waitUntil(() -> nick.getText().toString().equals("演示用户"));
        assertEquals("demo", userName.getText().toString());

        info.findViewById(R.id.rl_nick_name).performClick();
        AccountNameActivity edit = Robolectric.buildActivity(AccountNameActivity.class,
                shadowOf(info).getNextStartedActivity()).setup().get();
        EditText value = edit.findViewById(R.id.mEditTextView);
        // A single space counts as no nickname and is rejected with a toast.
        value.setText(" ");
        edit.findViewById(R.id.mSaveView).performClick();
        assertEquals("请输入账户昵称", ShadowToast.getTextOfLatestToast());
        value.setText("小明同学");
        // Three seconds of test time pass so the second save tap is not dropped after the first.
        clock.advanceTimeBy(3, TimeUnit.SECONDS);
        edit.findViewById(R.id.mSaveView).performClick();
        waitUntil(edit::isFinishing);
        // The profile screen shows the new nickname only after this pause and resume; the wait
        // below depends on it.
        c.pause().resume();
        waitUntil(() -> nick.getText().toString().equals("小明同学"));

        info.findViewById(R.id.rl_user_name).performClick();
        UserNameEditActivity name = Robolectric.buildActivity(UserNameEditActivity.class,
                shadowOf(info).getNextStartedActivity()).setup().get();
        EditText field = name.findViewById(R.id.mEditTextView);
        field.setText("abc");
        // With abc the save button stays disabled, so no request can be sent; xiaoming enables it.
        assertEquals(false, name.findViewById(R.id.mSaveView).isEnabled());
        field.setText("xiaoming");
        // No clock advance is needed because this is the first tap on this screen's button.
        name.findViewById(R.id.mSaveView).performClick();
        waitUntil(name::isFinishing);
        c.pause().resume();
        waitUntil(() -> userName.getText().toString().equals("xiaoming"));
        // After the one allowed change the edit arrow is hidden, and a further tap on the row only
        // shows a toast.
        assertEquals(View.GONE, info.findViewById(R.id.iv_sanjiao_name).getVisibility());
        info.findViewById(R.id.rl_user_name).performClick();
        assertEquals("用户名不可编辑", ShadowToast.getTextOfLatestToast());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the portrait decoded and drawn
    public void editsSexBirthdayAndPortrait() throws IOException {
        StubServer.reset();
        String session = signIn();
        UserRouteUtils.INSTANCE.userInfoActivity().navigation();
        UserInfoActivity info = Robolectric.buildActivity(UserInfoActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        TextView sex = info.findViewById(R.id.tv_sex);
        waitUntil(() -> sex.getText().toString().equals("男"));
        info.findViewById(R.id.rl_sex).performClick();
        // Item 1 of the sex list is 女; the screen text changes at once, while the server copy is
        // polled afterwards.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        assertEquals("女", sex.getText().toString());
        waitUntil(() -> profile(session).getSex().equals("女"));

        info.findViewById(R.id.rl_birthday).performClick();
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from zero, so month 4 with day 20 is 20 May, saved as 1992/5/20
        // without zero padding.
        date.updateDate(1992, 4, 20);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(() -> profile(session).getBirthday().equals("1992/5/20"));

        // the portrait from the gallery: with no picture in the device's pictures the pick ends cancelled;
        // with one, a tap on it there uploads it and it becomes the portrait
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        View screen = info.getWindow().getDecorView();
        tap(screen, info.findViewById(R.id.rl_user_portrait));
        assertEquals(null, next());
        bluePicture("me.jpg");
        tap(screen, info.findViewById(R.id.rl_user_portrait));
        GalleryPickActivity gallery = Robolectric.buildActivity(GalleryPickActivity.class, next()).setup().get();
        // The image list has no id, so it is reached as the first child of the content view's
        // first child.
        ListView images = (ListView) ((ViewGroup) ((ViewGroup) gallery.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
        assertEquals("me.jpg|", texts(images));
        tap(gallery.getWindow().getDecorView(), images.getChildAt(0));
        // The portrait is polled on the server until it holds the uploaded picture's address.
        waitUntil(() -> profile(session).getPortrait().startsWith("http://img.mallhub.example/upload/"));
        // the 我的 tab shows it, drawn from the uploaded picture
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(main.getWindow().getDecorView(), main.findViewById(R.id.main_tab_user));
        // The header icon may be absent until the user tab is shown, so it is null-checked before
        // its middle() colour is compared with Color.BLUE.
        waitUntil(() -> main.findViewById(R.id.header_rl_icon) != null && middle(main.findViewById(R.id.header_rl_icon)) == Color.BLUE);
    }

    @Test
    public void theSecondAccountAndANewUserHaveTheirOwnProfile() {
        TestScheduler clock = clock();
        StubServer.reset();
        // friend is a second signed-in account whose nickname and user name differ from the seed
        // account's.
        signIn("friend");
        UserRouteUtils.INSTANCE.userInfoActivity().navigation();
        UserInfoActivity friend = Robolectric.buildActivity(UserInfoActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        waitUntil(() -> ((TextView) friend.findViewById(R.id.tv_nickName)).getText().toString().equals("好友用户"));
        assertEquals("friend", ((TextView) friend.findViewById(R.id.tv_userName)).getText().toString());

        // a new user: named by the number it registered, and its nickname edit is kept
        CommonUtil.INSTANCE.setSessionId(BaseClient.INSTANCE.getApi(UserCenterApi.class)
                .userRegister(new UserRegisterQueryDto("1234", "", "13955556666", "x", "")).blockingFirst().getData().getSessionID(), "test");
        UserRouteUtils.INSTANCE.userInfoActivity().navigation();
        ActivityController<UserInfoActivity> c = Robolectric.buildActivity(UserInfoActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        TextView nick = c.get().findViewById(R.id.tv_nickName);
        waitUntil(() -> nick.getText().toString().equals("13955556666"));
        c.get().findViewById(R.id.rl_nick_name).performClick();
        AccountNameActivity edit = Robolectric.buildActivity(AccountNameActivity.class,
                shadowOf(c.get()).getNextStartedActivity()).setup().get();
        ((EditText) edit.findViewById(R.id.mEditTextView)).setText("新来的");
        clock.advanceTimeBy(3, TimeUnit.SECONDS);
        edit.findViewById(R.id.mSaveView).performClick();
        waitUntil(edit::isFinishing);
        // Same pause and resume as in the first test, so the new user's edited nickname shows.
        c.pause().resume();
        waitUntil(() -> nick.getText().toString().equals("新来的"));
    }

    /**
     * Reads the profile straight from the server for the given session, blocking; inside waitUntil
     * each poll calls userInfo again.
     */
    private static UserInfoResponse profile(String session) {
        return BaseClient.INSTANCE.getApi(UserCenterApi.class).userInfo(session).blockingFirst().getData();
    }
}
