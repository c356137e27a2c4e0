/*
 * Checks that the message detail screen shows the title and content passed in its intent, and that
 * opening an unread message lowers the server's unread count for its category. It also checks that
 * a comment message colors its quoted part. The unreadTrade helper reads that count straight from
 * the user center API with the session signIn returns, so the count is compared before and after
 * the screen opens.
 */
package com.alnorex.manji.ui.message;

import static com.alnorex.manji.Jobs.signIn;
import static com.alnorex.manji.Jobs.waitUntil;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.alnorex.manji.AppTestRunner;
import com.alnorex.manji.R;
import com.kotlin.base.data.net.BaseClient;
import com.quavivel.usercenter.UserCenterApi;
import com.quavivel.usercenter.ui.message.data.UsersMessageListGetBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** A message's detail: its texts, the quoted part of a comment message marked, an unread message read. */
@RunWith(AppTestRunner.class)
public class MessageDetailTest {

    /**
     * Returns the count of the category 2 entry in the message list for the session, or -1 when no
     * such entry is listed; blockingFirst makes the API call synchronous.
     */
    private static int unreadTrade(String session) {
        for (UsersMessageListGetBean.DataBean c : BaseClient.INSTANCE.getApi(UserCenterApi.class).usersMessageListGet(session).blockingFirst().getData())
            if (c.getCategoryId() == 2) return c.getCount();
        return -1;
    }

    @Test
    public void showsTheMessageAndReadsIt() {
        String session = signIn();
        assertEquals(2, unreadTrade(session));
        Intent i = new Intent(RuntimeEnvironment.getApplication(), MessageDetailActivity.class).putExtra("id", 2).putExtra("isread", 0)
                .putExtra("title", "订单已发货").putExtra("time", "2026-12-11 14:30:00").putExtra("content", "您的订单M201612100001已发货。");
        MessageDetailActivity a = Robolectric.buildActivity(MessageDetailActivity.class, i).setup().get();
        assertEquals("订单已发货", ((TextView) a.findViewById(R.id.tv_subtitle)).getText().toString());
        assertEquals("您的订单M201612100001已发货。", ((TextView) a.findViewById(R.id.tv_content)).getText().toString());
        // This waits instead of asserting because marking the message read finishes only after
        // setup returns; the count is expected to drop from 2 to 1.
        waitUntil(() -> unreadTrade(session) == 1);

        // a comment message marks the quoted words
        Intent c = new Intent(RuntimeEnvironment.getApplication(), MessageDetailActivity.class).putExtra("title", "您的评论有新回复").putExtra("content", "商家回复：“感谢您的支持”");
        TextView content = Robolectric.buildActivity(MessageDetailActivity.class, c).setup().get().findViewById(R.id.tv_content);
        Spanned text = (Spanned) content.getText();
        ForegroundColorSpan[] marks = text.getSpans(0, text.length(), ForegroundColorSpan.class);
        // Exactly one color span is expected, and it must cover the quoted words together with
        // both curly quote marks.
        assertEquals(1, marks.length);
        assertEquals("“感谢您的支持”", text.subSequence(text.getSpanStart(marks[0]), text.getSpanEnd(marks[0])).toString());
    }
}
