/*
 * Tests the buyer's side of return TH5003, which the shop has agreed to, by driving its screens
 * under Robolectric: each screen is built from the Intent that `next()` hands back after a router
 * call or a click, and the test then waits for it to show its data. `detail()` opens the refund
 * detail, from which the tests go on to the logistics form, the consult history and the message
 * form. `status()` reads the return's state straight from the server, and `uploaded()` reads the
 * logistics screen's private voucher list. Each test calls `signIn()` before it routes, and it
 * routes or clicks before it takes `next()`.
 */
package com.alnorex.manji.logic.order.activity;

import static com.alnorex.manji.Jobs.next;
import static com.alnorex.manji.Jobs.signIn;
import static com.alnorex.manji.Jobs.waitUntil;
import static com.alnorex.manji.logic.order.OrderViews.find;
import static com.alnorex.manji.logic.order.OrderViews.layout;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alnorex.manji.AppTestRunner;
import com.alnorex.manji.R;
import com.alnorex.manji.dialog.CusOrderReasonDialog;
import com.alnorex.manji.entity.basics.other.UploadFiles;
import com.alnorex.manji.logic.order.aftersale.ui.OrderRefundDetailActivity;
import com.alnorex.manji.logic.order.api.buyerorderback.BuyerOrderBackApi;
import com.kotlin.base.data.net.BaseClient;
import com.kotlin.base.data.protocol.BaseResponse;
import com.kotlin.base.router.RouteOrderUtils;
import com.kotlin.base.utils.CommonUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import okio.Okio;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** A return the shop agreed to, from its refund detail: the return logistics; the consult history and leaving a message. */
@RunWith(AppTestRunner.class)
public class ReturnGoodsTest {

    /**
     * Signs in first, then routes to the detail of TH5003 of kind goods, then builds the activity
     * from the Intent the navigation left. It returns only when the status view shows the
     * awaiting-return text, so callers always start on a loaded page.
     */
    private static OrderRefundDetailActivity detail() {
        signIn();
        RouteOrderUtils.INSTANCE.orderRefundDetailActivity("TH5003", "goods").navigation();
        OrderRefundDetailActivity d = Robolectric.buildActivity(OrderRefundDetailActivity.class, next()).setup().get();
        // The status text arrives after `setup()` returns, so the test waits for it rather than
        // reading it right away.
        waitUntil(() -> "待买家退货".contentEquals(((TextView) d.findViewById(R.id.mStatusView)).getText()));
        return d;
    }

    /**
     * Skips the UI and asks the API for the same detail with the current session and the fixed
     * client fields. `blockingFirst` makes the call synchronous, so the caller sees the state the
     * server holds at that moment.
     */
    private static String status() {
        return BaseClient.INSTANCE.getApi(BuyerOrderBackApi.class).getOrderBackDetail("TH5003", "goods",
                CommonUtil.INSTANCE.getSessionId(), "App_Android", "1.0", "").blockingFirst().getData().getStatusText();
    }

    /** The server paths of the vouchers uploaded so far. */
    private static List<?> uploaded(ReturnGoodsLogisticsActivity a) {
        // Reflection reads the private `workPic` field. `f.get` returns the list object the field
        // currently holds, so each call sees the uploads made up to then.
        try {
            Field f = ReturnGoodsLogisticsActivity.class.getDeclaredField("workPic");
            f.setAccessible(true);
            return (List<?>) f.get(a);
        } catch (ReflectiveOperationException e) {
            // Wrapping the checked exception lets the helper be called inside the lambdas passed
            // to `waitUntil`, as the deleting test does.
            throw new IllegalStateException(e);
        }
    }

    /**
     * Submit is refused three times: first with no company, then with no number, then while
     * pictures are marked as uploading. It goes through only once the upload flag is cleared, and
     * then the server's status moves on to awaiting the shop's receipt.
     */
    @Test
    public void returnLogisticsNeedTheCompanyAndTheNumber() {
        OrderRefundDetailActivity d = detail();
        ((View) find(d.getWindow().getDecorView(), "填写退货物流").getParent()).performClick();
        ReturnGoodsLogisticsActivity a = Robolectric.buildActivity(ReturnGoodsLogisticsActivity.class, next()).setup().get();
        assertEquals("棉质毛巾 三条装", ((TextView) a.findViewById(R.id.mTvGoodsTitle)).getText().toString());
        a.findViewById(R.id.mSubmit).performClick();
        assertEquals("请选择物流公司", ShadowToast.getTextOfLatestToast());

        // The company list comes from `getExpressResult`, which is filled after setup. Opening the
        // picker before it is filled would give the test nothing to pick.
        waitUntil(() -> a.getExpressResult() != null);
        a.findViewById(R.id.mRlLogisticsCompany).performClick();
        Dialog companies = null;
        // The shown-dialogs list also keeps earlier dialogs, so the loop keeps the last showing
        // `CusOrderReasonDialog`. If none matches, `companies` stays null and the next line
        // throws.
        for (Dialog c : ShadowDialog.getShownDialogs()) if (c instanceof CusOrderReasonDialog && c.isShowing()) companies = c;
        ListView list = companies.findViewById(R.id.reason_list);
        // Builds the view for adapter position 0 and clicks it as item 0, which chooses the first
        // company in the loaded list.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        assertEquals("顺丰速运", ((TextView) a.findViewById(R.id.mTvLogisticsCompany)).getText().toString());
        a.findViewById(R.id.mSubmit).performClick();
        assertEquals("请填写物流单号", ShadowToast.getTextOfLatestToast());
        // an upload whose every picture failed keeps none of them
        a.onUploadFilesResult(new BaseResponse<>(1, "", Collections.singletonList(new UploadFiles("voucher.png", 0, "上传失败", "")), "", true));
        // Joining the toast text and the kept count with "|" checks both in one equality: the
        // failure toast, and 0 paths kept.
        assertEquals("部分图片上传失败，请重新上传！|0", ShadowToast.getTextOfLatestToast() + "|" + uploaded(a).size());
        ((EditText) a.findViewById(R.id.mEtLogisticsNumber)).setText("SF2000000002");
        a.setLoadImage(true); // pictures still on their way are not left out
        a.findViewById(R.id.mSubmit).performClick();
        // Company and number are both filled here, so the upload flag is what refuses the submit.
        assertEquals("正在上传图片！", ShadowToast.getTextOfLatestToast());
        a.setLoadImage(false);
        a.findViewById(R.id.mSubmit).performClick();
        // The form finishes only after a successful submit, so waiting on `isFinishing` makes sure
        // the server took the logistics before `status()` asks for it.
        waitUntil(a::isFinishing);
        assertEquals("待商家收货", status());
    }

    /** Two vouchers, a big photo and then a small picture, which is kept as it is and so is uploaded first: deleting the photo keeps the picture's upload. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the photo decoded and compressed
    public void deletingAVoucherDropsItsOwnUpload() throws Exception {
        // The photo is sent first and the picture second, but the picture finishes uploading
        // first. So the order of `workPic` does not match the order of the vouchers on screen.
        OrderRefundDetailActivity d = detail();
        ((View) find(d.getWindow().getDecorView(), "填写退货物流").getParent()).performClick();
        ReturnGoodsLogisticsActivity a = Robolectric.buildActivity(ReturnGoodsLogisticsActivity.class, next()).setup().get();
        File photo = new File(a.getCacheDir(), "photo.jpg"), picture = new File(a.getCacheDir(), "picture.png");
        // 2000 × 2000 random pixels with a fixed seed make the same photo on every run. OR-ing
        // with `Color.BLACK` sets each pixel's alpha to full, and the noise keeps the JPEG large
        // even at quality 100.
        int[] noise = new int[2000 * 2000];
        Random random = new Random(1);
        for (int i = 0; i < noise.length; i++) noise[i] = random.nextInt() | Color.BLACK;
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(noise, 2000, 2000, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // An 8 × 8 blank PNG is only a few bytes, so it can go up unchanged.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Calls the picker's callback directly with two local paths, photo first.
        a.onSuccess(Arrays.asList(photo.getPath(), picture.getPath()));
        // Both uploads must have landed before the delete, or the test could not tell which path
        // was removed.
        waitUntil(() -> uploaded(a).size() == 2);
        // Index 0 is the photo, the first voucher shown. The delete asks for confirmation, and
        // `mButton3View` confirms it.
        a.onDeleteClick(0);
        ShadowDialog.getLatestDialog().findViewById(R.id.mButton3View).performClick();
        assertEquals(1, uploaded(a).size());
        // Fetches the remaining server path and compares its bytes with the local PNG. If they
        // match, the path removed was the photo's, even though the picture's upload came first.
        try (InputStream kept = new URL((String) uploaded(a).get(0)).openStream()) {
            assertArrayEquals(Okio.buffer(Okio.source(picture)).readByteArray(), Okio.buffer(Okio.source(kept)).readByteArray());
        }
    }

    /** The record tells how many were asked for and when: the buyer's request, the oldest step of its history. */
    @Test
    public void theRecordShowsTheQuantityAndTheTimeAsked() {
        // The refund record's text is read on the detail page before the history screen opens.
        OrderRefundDetailActivity d = detail();
        String record = ((TextView) d.findViewById(R.id.mRefundDetailView)).getText().toString();
        d.findViewById(R.id.mRlConsultHistory).performClick();
        ConsultHistoryActivity c = Robolectric.buildActivity(ConsultHistoryActivity.class, next()).setup().get();
        RecyclerView history = c.findViewById(R.id.mRcvConsult);
        // The history holds two steps for this return. The adapter is filled after setup, so the
        // test waits for the count before it lays out the list.
        waitUntil(() -> history.getAdapter().getItemCount() == 2);
        // A RecyclerView creates no child views until it is laid out, so `getChildAt` needs this
        // call first.
        layout(history);
        // Child 1 is the second row, which is the request itself. Passing `record` as the message
        // prints the full text if the assertion fails.
        assertTrue(record, record.endsWith("\n申请数量：1\n申请时间：" + ((TextView) history.getChildAt(1).findViewById(R.id.mTvTime)).getText()));
    }

    @Test
    public void aMessageLeftShowsInTheConsultHistory() {
        OrderRefundDetailActivity d = detail();
        d.findViewById(R.id.mRlConsultHistory).performClick();
        // The controller is kept, not just the activity, so the test can pause and resume the
        // history screen later.
        ActivityController<ConsultHistoryActivity> c = Robolectric.buildActivity(ConsultHistoryActivity.class, next()).setup();
        RecyclerView history = c.get().findViewById(R.id.mRcvConsult);
        waitUntil(() -> history.getAdapter().getItemCount() == 2);

        c.get().findViewById(R.id.mTvLeaveMsg).performClick();
        LeavingMessageActivity m = Robolectric.buildActivity(LeavingMessageActivity.class, next()).setup().get();
        // Submitting an empty message is refused with a toast, and the form stays open.
        m.findViewById(R.id.mSubmit).performClick();
        assertEquals("留言内容不可为空", ShadowToast.getTextOfLatestToast());
        ((EditText) m.findViewById(R.id.etContent)).setText("已按要求包装好，明天寄出");
        m.findViewById(R.id.mSubmit).performClick();
        // The form finishes once the message is accepted.
        waitUntil(m::isFinishing);

        // Pausing and resuming the history screen, as coming back from the form would, is what
        // brings the third entry in.
        c.pause().resume();
        waitUntil(() -> history.getAdapter().getItemCount() == 3);
        layout(history);
        // The new message is at child 0, so the history lists its newest entry first.
        assertEquals("买家留言", ((TextView) history.getChildAt(0).findViewById(R.id.mTvTitle)).getText().toString());
    }
}
