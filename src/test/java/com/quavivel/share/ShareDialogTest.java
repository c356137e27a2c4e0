/*
 * Drives a shop's share dialog under Robolectric. shop() signs in, follows the shop route and
 * builds the activity that was started. Each test taps the share icon, and tap() picks an option
 * from the dialog fragment tagged "shop" and returns that option's label. The tests then check
 * what each option leaves behind: a toast, a link on the clipboard, or a QR dialog whose title,
 * fans chip and sizes are measured. A separate test calls the /share/info service directly and
 * collects its failure event through onFail while registered on the default EventBus.
 */
package com.quavivel.share;

import static com.alnorex.manji.Jobs.signIn;
import static com.alnorex.manji.Jobs.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alnorex.manji.AppTestRunner;
import com.alnorex.manji.ui.goods.ShopHomeActivity;
import com.kotlin.base.bussiness.share.ShareOutInfoFail;
import com.kotlin.base.bussiness.share.ShareService;
import com.kotlin.base.router.RouteShopUtils;
import com.kotlin.base.widgets.androidtagview.TagContainerLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Share: a shop's share config from the /share/info provider opens the share dialog; each option shares. */
@RunWith(AppTestRunner.class)
public class ShareDialogTest {

    /**
     * Failure events that onFail records; the refusal test polls this list until an event arrives.
     */
    private final List<Object> fails = new ArrayList<>();

    /**
     * EventBus calls this only while this instance is registered, which the refusal test does
     * around its single request.
     */
    @Subscribe
    public void onFail(ShareOutInfoFail e) {
        fails.add(e);
    }

    /** Waits for the share dialog the screen shows under the tag, and taps its option. */
    public static String tap(FragmentActivity a, String tag, int option) {
        // The dialog is added asynchronously after the share icon is tapped, so poll for the tag
        // before looking it up; the type assertion fails fast if another fragment holds the tag.
        waitUntil(() -> a.getSupportFragmentManager().findFragmentByTag(tag) != null);
        Fragment f = a.getSupportFragmentManager().findFragmentByTag(tag);
        assertTrue(f instanceof ShareDialogFragment);
        RecyclerView rv = f.getView().findViewById(R.id.rv_share);
        // Robolectric lays nothing out by itself: measure at an exact 1080 px width with an
        // unspecified height (a spec of 0), then lay out into 1080 by 600 so the option rows exist
        // as children.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), 0);
        rv.layout(0, 0, 1080, 600);
        // getChildAt counts only laid-out children, so option picks a row among those that fit in
        // the 600 px box.
        View item = rv.getChildAt(option);
        // The label is read before the click, since each click is followed by the dialog going
        // away.
        String label = ((TextView) item.findViewById(R.id.wachat)).getText().toString();
        item.performClick();
        // Runs the main-looper work the click posted, so its toast, clipboard write or dialog
        // exists when the caller checks.
        ShadowLooper.idleMainLooper();
        return label;
    }

    /** Signs in and opens the shop's home by the app's shop route. */
    private static ShopHomeActivity shop(long id) {
        signIn();
        RouteShopUtils.INSTANCE.shopHomeActivity(id).navigation();
        // Navigation only records the intent here; the activity is built from that intent and
        // taken through setup to the resumed state.
        Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return Robolectric.buildActivity(ShopHomeActivity.class, i).setup().get();
    }

    @Test
    public void sharesTheShopFromItsConfig() {
        ShopHomeActivity shop = shop(5L);

        shop.findViewById(com.alnorex.manji.R.id.iv_share).performClick();
        assertEquals("微信好友", tap(shop, "shop", 0));
        // one-key share goes to the share SDK, whose stand-in can't reach its services
        assertEquals("分享服务不可用：满集服饰旗舰店", ShadowToast.getTextOfLatestToast());
        // Waits for the dialog to go before the next tap; otherwise tap() would find the old
        // fragment under the same tag.
        waitUntil(() -> shop.getSupportFragmentManager().findFragmentByTag("shop") == null);

        shop.findViewById(com.alnorex.manji.R.id.iv_share).performClick();
        assertEquals("复制链接", tap(shop, "shop", 6));
        ClipboardManager clip = (ClipboardManager) shop.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("http://wap.shop.example/shop/5.html", clip.getPrimaryClip().getItemAt(0).getText().toString());
        waitUntil(() -> shop.getSupportFragmentManager().findFragmentByTag("shop") == null);

        // the QR card of a shop: its name, and fans as its page counts them
        shop.findViewById(com.alnorex.manji.R.id.iv_share).performClick();
        assertEquals("二维码", tap(shop, "shop", 5));
        QrDialog qr = (QrDialog) ShadowDialog.getLatestDialog();
        assertTrue(qr.isShowing());
        assertEquals("满集服饰旗舰店", ((TextView) qr.findViewById(R.id.tv_title)).getText().toString());
        String fans = ((TextView) shop.findViewById(com.alnorex.manji.R.id.tv_shop_home_follower)).getText().toString();
        assertEquals("3560人", fans);
        // The chip repeats the page's count without its unit: "3560人" becomes "粉丝 3560".
        assertEquals("粉丝 " + fans.replace("人", ""), ((TextView) ((TagContainerLayout) qr.findViewById(R.id.chipGroup)).getChildAt(0)).getText().toString());
        // drawn at its width (300dp): the title on one line, 保存图片 on a readable button
        float dp = qr.getContext().getResources().getDisplayMetrics().density;
        TextView title = qr.findViewById(R.id.tv_title);
        // Widths are in pixels, so the dp limits are scaled by density: at a density of 2 the
        // title needs at least 500 px; the failure message reports the actual width.
        assertTrue(title.getWidth() + "px", title.getWidth() >= 250 * dp && title.getLineCount() == 1);
        assertTrue(qr.findViewById(R.id.tv_save).getWidth() >= 60 * dp);
        // The close button must dismiss the dialog itself, not just hide its content.
        qr.findViewById(R.id.iv_guanbi).performClick();
        assertTrue(!qr.isShowing());
    }

    /** A shop without its own config shares its name and page link from its record. */
    @Test
    public void sharesAShopWithoutAConfigFromItsRecord() {
        ShopHomeActivity shop = shop(6L);
        shop.findViewById(com.alnorex.manji.R.id.iv_share).performClick();
        assertEquals("复制链接", tap(shop, "shop", 6));
        ClipboardManager clip = (ClipboardManager) shop.getSystemService(Context.CLIPBOARD_SERVICE);
        // The link carries the shop id, 6 here, taken from the shop's record.
        assertEquals("http://wap.shop.example/shop/6.html", clip.getPrimaryClip().getItemAt(0).getText().toString());
        waitUntil(() -> shop.getSupportFragmentManager().findFragmentByTag("shop") == null);

        shop.findViewById(com.alnorex.manji.R.id.iv_share).performClick();
        assertEquals("二维码", tap(shop, "shop", 5));
        QrDialog qr = (QrDialog) ShadowDialog.getLatestDialog();
        assertEquals("满集家居馆", ((TextView) qr.findViewById(R.id.tv_title)).getText().toString());
    }

    @Test
    public void aConfigTheServerHasNotIsRefused() {
        ShareService service = (ShareService) ARouter.getInstance().build("/share/info").navigation();
        EventBus.getDefault().register(this);
        // Asks for a shop id the server has no share info for; the refusal reaches this test only
        // as an event, so it waits for one before unregistering and checking the toast.
        service.getShareInfo("shop", "999");
        waitUntil(() -> !fails.isEmpty());
        EventBus.getDefault().unregister(this);
        assertEquals("暂无分享信息", ShadowToast.getTextOfLatestToast());
    }
}
