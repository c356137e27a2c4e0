/*
 * Loads a page in the no-title web screen and sends it a share bridge action. It then taps the
 * fifth dialog option, expecting the copy-link entry, and reads the link back from the system
 * clipboard.
 */
package com.alnorex.manji.webview;

import static com.quavivel.share.ShareDialogTest.tap;
import static org.junit.Assert.assertEquals;

import android.content.ClipboardManager;
import android.content.Context;

import com.alnorex.manji.AppTestRunner;
import com.alnorex.manji.R;

import org.junit.Test;
import org.junit.runner.RunWith;

/** The page's share action opens the share dialog with the options the page gives. */
@RunWith(AppTestRunner.class)
public class WebShareTest {

    @Test
    public void shareActionOpensTheShareDialog() throws Exception {
        NoTitleWebViewActivity a = WebBridgeTest.open("http://wap.shop.example/activity/2.html");
        // data is a JSON string inside the outer JSON, so its quotes are escaped twice.
        WebBridgeTest.js(a.findViewById(R.id.webView), "{\"action\":\"share\",\"data\":\"{\\\"generalOptions\\\":{\\\"title\\\":\\\"年货节\\\","
                + "\\\"linkurl\\\":\\\"http://wap.shop.example/activity/2.html\\\"},\\\"linkCopyOptions\\\":{\\\"linkurl\\\":\\\"http://wap.shop.example/activity/2.html\\\"}}\"}");
        // WeChat, moments, QQ, QZone, then the link
        assertEquals("复制链接", tap(a, "Share", 4));
        // The copied text is read from the first item of the clipboard's primary clip.
        ClipboardManager clip = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("http://wap.shop.example/activity/2.html", clip.getPrimaryClip().getItemAt(0).getText().toString());
    }
}
