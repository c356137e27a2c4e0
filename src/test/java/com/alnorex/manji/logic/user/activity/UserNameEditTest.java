/*
 * Tests the user name edit screen, started directly with "demo" as the name extra. The server
 * state is reset and a user signed in first. The test then types names and checks when saving is
 * allowed. After saving it reads the name back from UserCenterApi with the same session.
 */
package com.alnorex.manji.logic.user.activity;

import static com.alnorex.manji.Jobs.signIn;
import static com.alnorex.manji.Jobs.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.alnorex.manji.AppTestRunner;
import com.alnorex.manji.R;
import com.kotlin.base.data.net.BaseClient;
import com.quavivel.usercenter.UserCenterApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import stubs.server.StubServer;

/** The user name edit that no screen opens: opened with the name it reads, a new name is saved. */
@RunWith(AppTestRunner.class)
public class UserNameEditTest {

    @Test
    public void savesANewUserName() {
        // The reset comes first so the name read back later is the one this test saves.
        StubServer.reset();
        String session = signIn();
        UserNameEditActivity a = Robolectric.buildActivity(UserNameEditActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), UserNameEditActivity.class).putExtra("userName", "demo")).setup().get();
        EditText field = a.findViewById(R.id.mEditTextView);
        View save = a.findViewById(R.id.mSaveView);
        // 4 is the length of "demo", so the cursor starts at the end of the name.
        assertEquals(4, field.getSelectionStart());
        field.setText("12345");
        // "12345" leaves save disabled.
        assertFalse(save.isEnabled());
        field.setText("ab12");
        // "ab12" enables save.
        assertTrue(save.isEnabled());
        save.performClick();
        waitUntil(a::isFinishing);
        // The saved name is read back from the server, not from the screen.
        assertEquals("ab12", BaseClient.INSTANCE.getApi(UserCenterApi.class).userInfo(session).blockingFirst().getData().getUserName());
    }
}
