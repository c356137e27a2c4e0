/*
 * Exercises the message centre and a category's message list against a freshly reset stub server
 * after signing in. The first test reads the category at position 1, which has two unread
 * messages, and opens it. After the centre is paused and resumed, it expects that category's count
 * to drop to 0. It then clears the category from the list's toolbar and expects the centre to show
 * no latest content for it. The second test opens the category list by route, checks that a tap on
 * a message's text opens the orders screen and that a long press offers delete and forward, and
 * follows the list's reloads after each.
 */
package com.quavivel.usercenter;

import static com.alnorex.manji.Jobs.texts;
import static com.alnorex.manji.Jobs.press;
import static com.alnorex.manji.Jobs.signIn;
import static com.alnorex.manji.Jobs.tap;
import static com.alnorex.manji.Jobs.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.alnorex.manji.AppTestRunner;
import com.alnorex.manji.logic.order.my.ui.MyOrdersActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.kotlin.base.bussiness.user.UserRouteUtils;
import com.kotlin.base.data.net.BaseClient;
import com.kotlin.base.utils.CommonUtil;
import com.quavivel.usercenter.ui.message.data.UsersMessageListGetBean;
import com.quavivel.usercenter.ui.message.view.activity.CategoryMessageListActivity;
import com.quavivel.usercenter.ui.message.view.activity.MessageListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.server.StubServer;

/** Message centre: each category with its latest message and unread count; a category's list, which reads them, deleting one, and clearing it. */
@RunWith(AppTestRunner.class)
public class MessageCentreTest {

    @Test
    public void opensACategoryAndItsMessagesAreRead() {
        StubServer.reset();
        signIn();
        UserRouteUtils.INSTANCE.messageListActivity().navigation();
        // The route only records an intent; the centre is built from it and kept as a controller
        // so it can be paused and resumed later.
        ActivityController<MessageListActivity> centre = Robolectric.buildActivity(MessageListActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        RecyclerView rows = centre.get().findViewById(R.id.mRecyclerView);
        // The adapter may be set only once the load arrives, so it is checked for null before its
        // size is read.
        waitUntil(() -> rows.getAdapter() != null && ((BaseQuickAdapter<?, ?>) rows.getAdapter()).getData().size() == 3);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) rows.getAdapter();
        // Position 1 is the category this test follows throughout; its count field carries the
        // unread number.
        UsersMessageListGetBean.DataBean orders = (UsersMessageListGetBean.DataBean) adapter.getData().get(1);
        assertEquals(2, orders.getCount());
        // Rows must be laid out before their text can be read.
        WalletTest.layout(rows);
        assertTrue(texts(rows).contains("您的订单M201612100001已签收。"));

        // Tapping the row starts the category screen, which is built from the recorded intent.
        rows.getChildAt(1).performClick();
        CategoryMessageListActivity list = Robolectric.buildActivity(CategoryMessageListActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        RecyclerView messages = list.findViewById(R.id.mRecyclerView);
        waitUntil(() -> ((BaseQuickAdapter<?, ?>) messages.getAdapter()).getData().size() == 2);
        WalletTest.layout(messages);
        assertTrue(texts(messages).contains("订单已发货"));

        // back in the centre, the category has nothing unread
        centre.pause().resume();
        // Opening the list is what reads the messages: the centre's reload after resume shows the
        // category's unread count as 0.
        waitUntil(() -> ((UsersMessageListGetBean.DataBean) adapter.getData().get(1)).getCount() == 0);

        // clearing the category empties it
        list.findViewById(R.id.mToolbarRightTitle).performClick();
        // The confirmation is matched by its text within the dialog's view tree.
        BankCardTest.key((ViewGroup) ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确认").performClick();
        waitUntil(list::isFinishing);
        centre.pause().resume();
        // A cleared category may come back with no content at all or with an empty string, so both
        // count as cleared.
        waitUntil(() -> ((UsersMessageListGetBean.DataBean) adapter.getData().get(1)).getContent() == null
                || ((UsersMessageListGetBean.DataBean) adapter.getData().get(1)).getContent().isEmpty());
    }

    @Test
    public void deletesOneMessage() {
        StubServer.reset();
        signIn();
        // The category screen is opened directly by its route, skipping the centre.
        UserRouteUtils.INSTANCE.categoryMessageListActivity(2, "订单消息", 2).navigation();
        ActivityController<CategoryMessageListActivity> list = Robolectric.buildActivity(CategoryMessageListActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        RecyclerView messages = list.get().findViewById(R.id.mRecyclerView);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) messages.getAdapter();
        waitUntil(() -> adapter.getData().size() == 2);
        WalletTest.layout(messages);
        // a finger on the message's words: a tap opens it, a long press offers 删除
        tap(messages, messages.getChildAt(0).findViewById(R.id.mTvContent));
        // The tap started the orders screen; reading it here also takes it off the queue of
        // started activities.
        assertEquals(MyOrdersActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        press(messages, messages.getChildAt(0).findViewById(R.id.mTvContent));
        // The long press shows a popup window; its delete entry is found by text in the popup's
        // views.
        BankCardTest.key((ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "删除").performClick();
        waitUntil(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        // The row leaves the adapter as soon as the delete succeeds, before any reload.
        assertEquals(1, adapter.getData().size());
        // the stand-in kept it: a reload lists the other one only
        list.pause().resume();
        waitUntil(() -> adapter.getData().size() == 1);
        WalletTest.layout(messages);
        assertTrue(texts(messages).contains("订单已发货"));

        // back from forwarding it the list is kept, but a later return reloads: it went elsewhere
        press(messages, messages.getChildAt(0).findViewById(R.id.mTvContent));
        // Forwarding starts another activity; the test waits for that start, then returns to the
        // list.
        BankCardTest.key((ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "转发").performClick();
        waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null);
        list.pause().resume();
        // Deleting the remaining message on the server behind the list's back makes a reload
        // visible: only the second resume's reload can empty the adapter.
        BaseClient.INSTANCE.getApi(UserCenterApi.class).usersMessageDelete("2", CommonUtil.INSTANCE.getSessionId()).blockingFirst();
        list.pause().resume();
        waitUntil(() -> adapter.getData().isEmpty());
    }
}
