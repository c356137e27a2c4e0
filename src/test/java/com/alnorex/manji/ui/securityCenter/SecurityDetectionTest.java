/*
 * Opens the password-retrieval screen for the user given in the "usename" extra, waits for the
 * account's contacts to load, and checks that the phone and mailbox are shown masked. Tapping the
 * mailbox row starts the mailbox screen, built from the started intent, which must give the full,
 * unmasked address in its message.
 */
package com.alnorex.manji.ui.securityCenter;

import static com.alnorex.manji.Jobs.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.alnorex.manji.AppTestRunner;
import com.alnorex.manji.R;
import com.alnorex.manji.ui.userinfo.MailboxPasswordActicity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Retrieve a password (legacy): the account's bound phone and mailbox, masked; the reset mail sent, then the mailbox page. */
@RunWith(AppTestRunner.class)
public class SecurityDetectionTest {

    @Test
    public void sendsTheResetMailToTheBoundMailbox() {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), SecurityDetectionActivity.class).putExtra("usename", "demo");
        SecurityDetectionActivity a = Robolectric.buildActivity(SecurityDetectionActivity.class, i).setup().get();
        TextView phone = a.findViewById(R.id.tv_phone);
        // The phone field is empty until the account lookup returns, so the masks are checked only
        // after it fills.
        waitUntil(() -> phone.getText().length() > 0);
        assertEquals("138****0000", phone.getText().toString());
        assertEquals("d****mo@example.com", ((TextView) a.findViewById(R.id.tv_email)).getText().toString());

        assertEquals(View.VISIBLE, a.findViewById(R.id.rl_email).getVisibility());
        a.findViewById(R.id.rl_email).performClick();
        // peek leaves the intent in place; getNextStartedActivity below consumes it to build the
        // mailbox screen.
        waitUntil(() -> shadowOf(a).peekNextStartedActivity() != null);
        MailboxPasswordActicity mail = Robolectric.buildActivity(MailboxPasswordActicity.class, shadowOf(a).getNextStartedActivity()).setup().get();
        assertEquals("重置密码邮件已发送至 demo@example.com，请登录邮箱按提示设置新密码",
                ((TextView) mail.findViewById(R.id.tv_email)).getText().toString());
    }
}
