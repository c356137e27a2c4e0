/*
 * Robolectric tests for the feedback screen and the complaint screens, each reached through an app
 * route and then through the intents each screen starts. Every following activity is built from
 * the intent the previous one started, and waitUntil polls until network-fed lists and texts
 * arrive. The rows helper gives the waits a count they can safely poll. The three complaint tests
 * open the same list and wait for its two complaints first. The detail test keeps an
 * ActivityController so it can pause and resume the detail and see the message added from the
 * replenish screen.
 */
package com.alnorex.manji.ui.feedback;

import static com.alnorex.manji.Jobs.bluePicture;
import static com.alnorex.manji.Jobs.middle;
import static com.alnorex.manji.Jobs.next;
import static com.alnorex.manji.Jobs.shown;
import static com.alnorex.manji.Jobs.signIn;
import static com.alnorex.manji.Jobs.tap;
import static com.alnorex.manji.Jobs.text;
import static com.alnorex.manji.Jobs.texts;
import static com.alnorex.manji.Jobs.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alnorex.manji.AppTestRunner;
import com.alnorex.manji.R;
import com.alnorex.manji.logic.order.detail.ui.OrderDetailActivity;
import com.alnorex.manji.utils.AppJumpUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quavivel.usercenter.ui.wallet.view.activity.AccountFlowActivity;
import com.yancy.gallerypick.activity.GalleryPickActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Feedback (a type and a text), and complaints: the list and its filters, a complaint's detail, a replenish with a picture chosen in the gallery. */
@RunWith(AppTestRunner.class)
public class FeedbackTest {

    /**
     * Returns -1 while the ListView has no adapter yet, so a poll reads "not loaded" instead of
     * failing. Otherwise it counts only the wrapped adapter's rows, so any header or footer views
     * are left out. The cast requires the list to have been given a HeaderViewListAdapter.
     */
    private static int rows(ListView list) {
        return list.getAdapter() == null ? -1 : ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount();
    }

    @Test
    public void feedbackNeedsATypeAndATextThenIsSent() {
        signIn();
        AppJumpUtil.getInstance().AppJump("manji://push/feedback");
        FeedbackActivity a = Robolectric.buildActivity(FeedbackActivity.class, next()).setup().get();
        a.findViewById(R.id.right_txt).performClick();
        assertEquals("请选择反馈类型", ShadowToast.getTextOfLatestToast());

        a.findViewById(R.id.rl_type).performClick();
        // Waits for a dialog that also carries list items, so a dialog shown without its items
        // does not end the wait.
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null && shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getItems() != null);
        AlertDialog types = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(4, shadowOf(types).getItems().length);
        // Picks the second of the four offered types, which the type label must then show as 物流问题.
        shadowOf(types).clickOnItem(1);
        assertEquals("物流问题", ((TextView) a.findViewById(R.id.tv_type)).getText().toString());

        a.findViewById(R.id.right_txt).performClick();
        assertEquals("反馈内容不能为空!", ShadowToast.getTextOfLatestToast());
        ((EditText) a.findViewById(R.id.et_content)).setText("快递太慢了");
        // The counter shows the characters left: the five characters just typed, taken from the
        // 200 allowed, give 195/200.
        assertEquals("195/200", ((TextView) a.findViewById(R.id.tv_num)).getText().toString());
        a.findViewById(R.id.right_txt).performClick();
        // A sent feedback is seen only as the screen finishing and the thanks toast after it.
        waitUntil(a::isFinishing);
        assertEquals("感谢您的反馈", ShadowToast.getTextOfLatestToast());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the chosen picture decoded, as on a phone
    public void aComplaintShowsItsDetailAndTakesMoreWithAPicture() throws Exception {
        signIn();
        AppJumpUtil.getInstance().AppJump("manji://push/complaintlist");
        ComplainListActivity complaints = Robolectric.buildActivity(ComplainListActivity.class, next()).setup().get();
        ListView list = complaints.findViewById(R.id.lv_list);
        waitUntil(() -> rows(list) == 2);
        // The positions given to performItemClick count the adapter's header rows as well as the
        // complaints, so 1 and 2 pick different rows.
        list.performItemClick(null, 1, 0);

        ActivityController<ComplainDetailActivity> c = Robolectric.buildActivity(ComplainDetailActivity.class, shadowOf(complaints).getNextStartedActivity()).setup();
        ListView messages = c.get().findViewById(R.id.xl_list);
        waitUntil(() -> rows(messages) == 1);
        TextView status = null;
        // Every header view is built fresh, and the last one holding a status title is kept.
        for (int i = 0; i < ((HeaderViewListAdapter) messages.getAdapter()).getHeadersCount(); i++) {
            TextView t = messages.getAdapter().getView(i, null, messages).findViewById(R.id.tv_statusTitle);
            if (t != null) status = t;
        }
        assertEquals("处理中", status.getText().toString());
        // the complaint's message row under the headers
        assertEquals("收到的毛巾与描述不符", text(messages.getAdapter().getView(((HeaderViewListAdapter) messages.getAdapter()).getHeadersCount(), null, messages), R.id.tv_content));
        // its 订单详情 opens the order complained of
        c.get().findViewById(R.id.tv_orderdetail).performClick();
        OrderDetailActivity order = Robolectric.buildActivity(OrderDetailActivity.class, next()).setup().get();
        waitUntil(() -> shown(order.findViewById(R.id.mRecyclerView)).contains("棉质毛巾 三条装|"));
        String page = shown(order.findViewById(R.id.mRecyclerView));
        assertTrue(page, page.contains("|GD202612030003|"));

        c.get().findViewById(R.id.bt_btn).performClick();
        ComplainReplenishActivity more = Robolectric.buildActivity(ComplainReplenishActivity.class, shadowOf(c.get()).getNextStartedActivity()).setup().get();
        more.findViewById(R.id.bt_commit).performClick();
        // Checks run in this order: first the text is required, then a picture.
        assertEquals("请完善补充信息（必填）", ShadowToast.getTextOfLatestToast());
        ((EditText) more.findViewById(R.id.et_edittext)).setText("补充快递单照片");
        more.findViewById(R.id.bt_commit).performClick();
        assertEquals("请上传凭证", ShadowToast.getTextOfLatestToast());
        // an upload whose every picture failed sends nothing
        more.onBusinessResponse("{\"Code\":1,\"Datas\":[{\"Status\":0,\"Message\":\"上传失败\",\"Path\":\"\"}]}", 4);
        assertEquals("糟糕，部分图片上传失败，请重新上传", ShadowToast.getTextOfLatestToast());
        // a picture in the device's pictures, chosen in the gallery
        bluePicture("proof.png");
        // Grants these permissions up front so the picture picker is not held up by a permission
        // request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        GridView grid = more.findViewById(R.id.gv_grideview);
        // The grid's first cell is its add cell while no picture is chosen.
        tap(more.getWindow().getDecorView(), grid.getChildAt(0));
        Dialog ways = ShadowDialog.getLatestDialog();
        tap(ways.getWindow().getDecorView(), ways.findViewById(R.id.tv_photo));
        // the gallery lists it; it is checked, 完成 hands it on, and the grid shows it before its add cell
        GalleryPickActivity gallery = Robolectric.buildActivity(GalleryPickActivity.class, next()).setup().get();
        View screen = gallery.getWindow().getDecorView();
        ViewGroup shown = (ViewGroup) ((ViewGroup) gallery.findViewById(android.R.id.content)).getChildAt(0);
        // The gallery lists exactly one picture's name and the 完成 button.
        assertEquals("proof.png|完成|", texts(shown));
        // The first item's first child checks the picture; the second child of the content is 完成.
        tap(screen, ((ViewGroup) shown.getChildAt(0)).getChildAt(0));
        tap(screen, shown.getChildAt(1));
        assertEquals(true, gallery.isFinishing());
        // The grid now holds the chosen picture plus its add cell.
        assertEquals(2, grid.getAdapter().getCount());
        more.findViewById(R.id.bt_commit).performClick();
        waitUntil(more::isFinishing);

        // back on the detail, the new message shows
        c.pause().resume();
        // Pausing and resuming the detail is what makes its message list load again with the new
        // message.
        waitUntil(() -> rows(messages) == 2);
        // the new message shows the picture taken, drawn from the uploaded one
        GridView pics = messages.getAdapter().getView(((HeaderViewListAdapter) messages.getAdapter()).getHeadersCount() + 1, null, messages).findViewById(R.id.im_user_replies);
        assertEquals(1, pics.getAdapter().getCount());
        View pic = pics.getAdapter().getView(0, null, pics);
        // The image loads asynchronously, so this polls until the middle pixel of the picture
        // reads as strong blue with little red.
        waitUntil(() -> Color.blue(middle(pic)) > 200 && Color.red(middle(pic)) < 50);
    }

    /** The complaint won (胜诉) says its order was refunded in full: its order shows the refund done, without 申请退款, and the flow the money back. */
    @Test
    public void theWonComplaintsOrderIsRefundedInFull() {
        signIn();
        AppJumpUtil.getInstance().AppJump("manji://push/complaintlist");
        ComplainListActivity complaints = Robolectric.buildActivity(ComplainListActivity.class, next()).setup().get();
        ListView list = complaints.findViewById(R.id.lv_list);
        waitUntil(() -> rows(list) == 2);
        list.performItemClick(null, 2, 0);
        ComplainDetailActivity c = Robolectric.buildActivity(ComplainDetailActivity.class, next()).setup().get();
        // contentEquals compares the CharSequence directly, so there is no toString on every poll.
        waitUntil(() -> "(已全额退款，请注意查收)".contentEquals(((TextView) c.findViewById(R.id.tv_remark)).getText()));
        c.findViewById(R.id.tv_orderdetail).performClick();
        OrderDetailActivity order = Robolectric.buildActivity(OrderDetailActivity.class, next()).setup().get();
        waitUntil(() -> shown(order.findViewById(R.id.mRecyclerView)).contains("高山绿茶 250g|"));
        // The whole window is read, not only the list, so the absence of 申请退款 is checked over the
        // entire screen.
        String page = shown(order.getWindow().getDecorView());
        assertTrue(page, page.contains("|GD202611100006|") && page.contains("|退款成功|") && !page.contains("申请退款"));

        // The account flow is built without an intent, as a plain launch.
        RecyclerView flow = Robolectric.buildActivity(AccountFlowActivity.class).setup().get().findViewById(R.id.mRecyclerView);
        waitUntil(() -> ((BaseQuickAdapter<?, ?>) flow.getAdapter()).getData().size() == 4);
        // matches needs the whole string to fit, so the leading and trailing .* allow other
        // entries around a 商品退款 entry with a later +74.00.
        assertTrue(shown(flow).matches(".*商品退款\\|.*\\+74.00\\|.*"));
    }

    @Test
    public void theComplaintsFilterByStatusAndOrderNumber() {
        signIn();
        AppJumpUtil.getInstance().AppJump("manji://push/complaintlist");
        ComplainListActivity complaints = Robolectric.buildActivity(ComplainListActivity.class, next()).setup().get();
        ListView list = complaints.findViewById(R.id.lv_list);
        waitUntil(() -> rows(list) == 2);
        // The title opens a popup of status filters; its second text picks 胜诉, leaving one
        // complaint.
        complaints.findViewById(R.id.lay_title).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_text2).performClick();
        assertEquals("胜诉", ((TextView) complaints.findViewById(R.id.tv_title)).getText().toString());
        waitUntil(() -> rows(list) == 1);
        complaints.findViewById(R.id.lay_title).performClick();
        // The first filter text brings both complaints back.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_text1).performClick();
        waitUntil(() -> rows(list) == 2);

        // The right icon reveals the search field. The part of an order number typed into it
        // matches one complaint.
        complaints.findViewById(R.id.iv_rightImg).performClick();
        EditText search = complaints.findViewById(R.id.ed_search);
        search.setText("030003");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitUntil(() -> rows(list) == 1);
    }
}
