/*
 * Drives two coupon screens from deep-link URIs. Each test fires an AppJump URI, builds the target
 * activity with next(), then waits for the late-loading content before it asserts. The gift is
 * read from the latest AlertDialog rather than from the activity. The invite page is checked only
 * after signIn().
 */
package com.alnorex.manji.ui.platformactivity;

import static com.alnorex.manji.Jobs.next;
import static com.alnorex.manji.Jobs.signIn;
import static com.alnorex.manji.Jobs.waitUntil;
import static org.junit.Assert.assertEquals;

import android.app.AlertDialog;
import android.text.Html;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alnorex.manji.AppTestRunner;
import com.alnorex.manji.R;
import com.alnorex.manji.utils.AppJumpUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

/** Platform coupon activities opened by URI: the new user's gift of an activity code, and invite friends to earn coupons. */
@RunWith(AppTestRunner.class)
public class PlatformCouponTest {

    @Test
    public void theInviteCodeShowsTheNewUsersGift() {
        AppJumpUtil.getInstance().AppJump("manji://alert/registrationcoupons?activities_code=NEW2016");
        Robolectric.buildActivity(InviteCouponActivity.class, next()).setup();
        // Both checks are needed: the dialog can exist before its package text view does, so
        // waiting on the dialog alone could read a missing view.
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.tv_new_package) != null);
        AlertDialog gift = ShadowAlertDialog.getLatestAlertDialog();
        // The expected text is also passed through Html.fromHtml, so both sides compare with the
        // font markup stripped, e.g. "恭喜您已获得30元新人大礼包！".
        assertEquals(Html.fromHtml("恭喜您已获得<font size='50' color='#e60012' >30元</font>新人大礼包！").toString(),
                ((TextView) gift.findViewById(R.id.tv_new_package)).getText().toString());
        ViewGroup coupons = gift.findViewById(R.id.ll_container);
        assertEquals(2, coupons.getChildCount());
        assertEquals("满99使用 (30天内有效)", ((TextView) coupons.getChildAt(0).findViewById(R.id.tv_use_condition)).getText().toString());
    }

    @Test
    public void inviteFriendsShowsWhatEachEarns() {
        // Signing in comes before the jump, so the earnings page opens for a signed-in user.
        signIn();
        AppJumpUtil.getInstance().AppJump("manji://push/invitingfriends");
        EarnDiscountActivity a = Robolectric.buildActivity(EarnDiscountActivity.class, next()).setup().get();
        TextView earn = a.findViewById(R.id.tv_how_money);
        // The earnings text is filled after setup(), so the test waits for "赚30元" before reading
        // the texts the same load fills.
        waitUntil(() -> "赚30元".equals(earn.getText().toString()));
        assertEquals("还可助好友获得10元新人大礼包", ((TextView) a.findViewById(R.id.tv_people_money)).getText().toString());
        ViewGroup coupons = a.findViewById(R.id.ll_container);
        assertEquals(2, coupons.getChildCount());
        assertEquals("限服饰类商品", ((TextView) coupons.getChildAt(1).findViewById(R.id.tv_title)).getText().toString());
    }
}
