/*
 * Each test opens the pop-up by handing an app link to AppJumpUtil, builds CurrencyActivity from
 * the intent that jump started, reads its texts and clicks one button; what the app starts after
 * that is read from Robolectric's queue of started activities.
 */
package com.alnorex.manji;

import static com.alnorex.manji.Jobs.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.alnorex.manji.ui.main.MainActivity;
import com.alnorex.manji.utils.AppJumpUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

/** The general pop-up of the app's links: its texts, "sure" opens the link it carries, "cancel" only closes. */
@RunWith(AppTestRunner.class)
public class CurrencyTest {

    private static CurrencyActivity open(String query) {
        // The link always carries title and content; each test appends its own button texts and a
        // percent-encoded sureevent, so the nested link stays a single query value.
        AppJumpUtil.getInstance().AppJump("manji://alert/generalpopups?title=领取成功&content=优惠券已放入卡包" + query);
        // next() takes the pop-up's own intent off the queue, so a later next() sees only what the
        // click started.
        return Robolectric.buildActivity(CurrencyActivity.class, next()).setup().get();
    }

    private static String text(CurrencyActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void sureOpensTheLinkOfThePopup() {
        CurrencyActivity a = open("&sure=去看看&sureevent=manji%3A%2F%2Fpush%2Fusercenter");
        assertEquals("领取成功|优惠券已放入卡包|取消|去看看", text(a, R.id.tv_head) + "|" + text(a, R.id.tv_contents) + "|" + text(a, R.id.tv_cancel) + "|" + text(a, R.id.tv_sure));
        a.findViewById(R.id.tv_sure).performClick();
        Intent main = next();
        assertEquals(MainActivity.class.getCanonicalName(), main.getAction());
        assertEquals(4, main.getIntExtra("index", -1));
        assertTrue(a.isFinishing());
    }

    @Test
    public void cancelOnlyCloses() {
        CurrencyActivity a = open("&cancel=知道了&sureevent=manji%3A%2F%2Fpush%2Fusercenter");
        assertEquals("知道了|确定", text(a, R.id.tv_cancel) + "|" + text(a, R.id.tv_sure));
        a.findViewById(R.id.tv_cancel).performClick();
        // Nothing is started after the pop-up, so cancel does not follow sureevent.
        assertNull(next());
        assertTrue(a.isFinishing());
    }
}
