/*
 * Takes the old-password change screen through its rejected inputs and then one accepted change.
 * Each case row fills the three fields, taps confirm and compares the newest toast; the rows are
 * ordered so each one fixes what stopped the row before and reaches a later check. The accepted
 * change is async: the test waits for the screen to finish, then expects the success toast, an
 * empty stored session id and the login screen as the next started activity.
 */
package com.alnorex.manji.ui.userinfo;

import static com.alnorex.manji.Jobs.signIn;
import static com.alnorex.manji.Jobs.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.method.HideReturnsTransformationMethod;
import android.widget.EditText;

import com.alnorex.manji.AppTestRunner;
import com.alnorex.manji.R;
import com.alnorex.manji.logic.user.activity.UserLoginActivity;
import com.kotlin.base.utils.CommonUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowToast;

/** Change the login password with the old one: the checks, then the new one kept and a new log in asked. */
@RunWith(AppTestRunner.class)
public class OldPasswordTest {

    @Test
    public void checksThePasswordsThenLogsOut() {
        signIn();
        // worked by finger: in touch mode no field takes focus by itself
        ShadowInstrumentation.getInstrumentation().setInTouchMode(true);
        OldPasswordActivity a = Robolectric.buildActivity(OldPasswordActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), OldPasswordActivity.class)).setup().get();
        EditText old = a.findViewById(R.id.et_pwd), pwd = a.findViewById(R.id.et_newpwd), again = a.findViewById(R.id.et_suerpwd);
        // the show-password toggle, tapped before any field is focused, shows the passwords as typed
        a.findViewById(R.id.lay_isshowpwd).performClick();
        // Only the old-password field is checked here; the new and repeat fields are not asserted.
        assertTrue(old.getTransformationMethod() instanceof HideReturnsTransformationMethod);
        // Each row is old, new, repeat and expected toast: letters alone fail the new password's
        // format, abc123 passes the format but differs from abc124, and a new password equal to
        // the old one is refused last.
        String[][] cases = {
                {"", "", "", "原密码不能为空!"},
                {"secret1", "", "", "新密码不能为空"},
                {"secret1", "abcdef", "abcdef", "您输入的新密码格式错误"},
                {"secret1", "abc123", "abc124", "两次输入密码不一致!"},
                {"abc123", "abc123", "abc123", "新密码与原密码相同"}};
        // Toasts are not reset between rows; every expected message differs, so a click that
        // showed no toast would leave the previous one latest and fail the assert.
        for (String[] c : cases) {
            old.setText(c[0]);
            pwd.setText(c[1]);
            again.setText(c[2]);
            a.findViewById(R.id.bt_complect).performClick();
            assertEquals(c[3], ShadowToast.getTextOfLatestToast());
        }

        // The old password differs from the new one, and abc123 already passed the format check in
        // the fourth row.
        old.setText("secret1");
        pwd.setText("abc123");
        again.setText("abc123");
        a.findViewById(R.id.bt_complect).performClick();
        waitUntil(a::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        // An empty session id after success means the change also logged the user out.
        assertEquals("", CommonUtil.INSTANCE.getSessionId());
        assertEquals(UserLoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }
}
