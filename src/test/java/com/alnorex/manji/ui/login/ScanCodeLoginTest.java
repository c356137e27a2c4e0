/*
 * Signs in, then drives the QR-code login confirm screen twice with one token and checks the
 * latest toast after each press. The first confirm succeeds, and the second, with the same token,
 * is refused.
 */
package com.alnorex.manji.ui.login;

import static com.alnorex.manji.Jobs.signIn;
import static com.alnorex.manji.Jobs.waitUntil;
import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.alnorex.manji.AppTestRunner;
import com.alnorex.manji.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Log a PC page in by its QR code: confirmed once; the same code again is refused. */
@RunWith(AppTestRunner.class)
public class ScanCodeLoginTest {

    /**
     * Starts the confirm screen with the token extra, presses its confirm button and waits until
     * the screen finishes, so the toast the caller reads is the one this request left.
     */
    private static ScanCodeLoginActivity confirm(String token) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), ScanCodeLoginActivity.class).putExtra("token", token);
        ScanCodeLoginActivity a = Robolectric.buildActivity(ScanCodeLoginActivity.class, i).setup().get();
        a.findViewById(R.id.ensure_scan_code_login).performClick();
        waitUntil(a::isFinishing);
        return a;
    }

    @Test
    public void aCodeLogsInOnce() {
        signIn();
        confirm("pc-token-1");
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        confirm("pc-token-1");
        assertEquals("二维码已失效，请刷新后重试", ShadowToast.getTextOfLatestToast());
    }
}
