/*
 * Exercises gift card binding under Robolectric: typing a card number and password on
 * BindGiftCardActivity, and binding cards shown by SeeCardPasswordActivity after a card order's
 * 查看卡密 asks for the pay password. find searches a view tree depth first for an exact text, and
 * payPassword types on the popup keyboard. Each network step is awaited with waitUntil, and
 * started screens are read through next() in order, so an intent not consumed would be returned to
 * the wrong step.
 */
package com.alnorex.manji.logic.giftcard;

import static com.alnorex.manji.Jobs.next;
import static com.alnorex.manji.Jobs.signIn;
import static com.alnorex.manji.Jobs.text;
import static com.alnorex.manji.Jobs.waitUntil;
import static com.alnorex.manji.logic.order.OrderViews.myOrders;
import static com.alnorex.manji.logic.order.OrderViews.rows;
import static com.alnorex.manji.logic.order.OrderViews.starting;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alnorex.manji.AppTestRunner;
import com.alnorex.manji.R;
import com.alnorex.manji.logic.giftcard.activity.BindGiftCardActivity;
import com.alnorex.manji.logic.giftcard.activity.SeeCardPasswordActivity;
import com.alnorex.manji.logic.order.detail.ui.OrderDetailActivity;
import com.kotlin.base.router.RouteGiftCardUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Gift cards bound to the account: by number and password, and from the card passwords of a card order (its row's and its detail's 查看卡密). */
@RunWith(AppTestRunner.class)
public class GiftCardBindTest {

    /** The view under v that shows the text. */
    private static View find(View v, String text) {
        // Exact text match, unlike containment; the first match in child order wins.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup)
            for (int k = 0; k < ((ViewGroup) v).getChildCount(); k++) {
                View f = find(((ViewGroup) v).getChildAt(k), text);
                if (f != null) return f;
            }
        // Callers chain performClick, so they expect a match to exist.
        return null;
    }

    /** Six keys typed on the pay password keyboard that shows. */
    private static void payPassword() {
        // The keyboard is read from the most recent popup window, which the 查看卡密 click has just
        // opened.
        ViewGroup keys = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.ll_keyboard);
        // Presses the first key of the first row six times, so the password is that key's digit
        // repeated six times.
        for (int k = 0; k < 6; k++) ((ViewGroup) keys.getChildAt(0)).getChildAt(0).performClick();
    }

    @Test
    public void bindsACardByItsNumberAndPassword() {
        signIn();
        RouteGiftCardUtils.INSTANCE.bindGiftCardActivity("").navigation();
        BindGiftCardActivity a = Robolectric.buildActivity(BindGiftCardActivity.class, next()).setup().get();
        EditText number = a.findViewById(R.id.etNumber), pwd = a.findViewById(R.id.etPwd);
        View bind = a.findViewById(R.id.tvBind);
        // Clicked with both fields empty: the number is checked first, so only its toast shows.
        bind.performClick();
        assertEquals("卡号不能为空", ShadowToast.getTextOfLatestToast());
        number.setText("MJ5000000009");
        bind.performClick();
        assertEquals("密码不能为空", ShadowToast.getTextOfLatestToast());
        pwd.setText("000000");
        bind.performClick();
        // A wrong password is answered by a dialog after the server replies, not by a toast, hence
        // the wait.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "卡号或密码错误") != null);
        // Dismissed so the retry starts with no error dialog on screen.
        ShadowDialog.getLatestDialog().dismiss();

        pwd.setText("551902");
        bind.performClick();
        // Success finishes the screen and opens the user's card list on the web.
        waitUntil(a::isFinishing);
        // then the user's gift cards, on the web
        assertTrue(next().getStringExtra("url").startsWith("https://wap.shop.example/AppFinance/car.html?sessionid="));
    }

    @Test
    public void showsTheCardPasswordsOfAnOrderAndBindsThem() {
        // the other seed account's card order: its row's and its detail's 查看卡密 ask the pay password, then show the cards
        signIn("friend");
        RecyclerView orders = rows(myOrders("0"), 0, 2);
        find(orders.getChildAt(0), "查看卡密").performClick();
        payPassword();
        // The row's 查看卡密 only starts the card screen after the password is typed; next() then
        // discards that intent so the following next() returns the detail screen's intent.
        waitUntil(() -> starting(SeeCardPasswordActivity.class));
        next();
        orders.getChildAt(0).findViewById(R.id.children).performClick();
        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class, next()).setup().get();
        ViewGroup buttons = detail.findViewById(R.id.llBottom);
        // This order's detail bar ends with one button, filled after its load.
        waitUntil(() -> buttons.getChildCount() == 1);
        assertEquals("查看卡密", ((TextView) buttons.getChildAt(0)).getText().toString());
        buttons.getChildAt(0).performClick();
        payPassword();
        waitUntil(() -> starting(SeeCardPasswordActivity.class));
        SeeCardPasswordActivity a = Robolectric.buildActivity(SeeCardPasswordActivity.class, next()).setup().get();
        RecyclerView cards = a.findViewById(R.id.mRcvCardPwd);
        waitUntil(() -> cards.getAdapter().getItemCount() == 2);
        // Measuring and laying out by hand makes the RecyclerView create row views; 3000 pixels of
        // height leaves room for both cards.
        cards.measure(0, 0);
        cards.layout(0, 0, 1000, 3000);
        assertEquals("卡号：MJ1000000001", text(cards.getChildAt(0), R.id.tvCardNumber));
        assertEquals("密码：837261", text(cards.getChildAt(0), R.id.tvCardPwd));
        assertEquals("全部绑定到当前账号", text(a.getWindow().getDecorView(), R.id.tvAllBind));

        // one card, then the list again
        cards.getChildAt(0).findViewById(R.id.tvBindAccount).performClick();
        // Laid out again on each poll because the bound row's state view is only updated after a
        // new layout.
        waitUntil(() -> {
            cards.measure(0, 0);
            cards.layout(0, 0, 1000, 3000);
            return cards.getChildAt(0).findViewById(R.id.tvState).getVisibility() == View.VISIBLE;
        });
        assertEquals("已绑定", text(cards.getChildAt(0), R.id.tvState));

        // all the others, after a warning
        a.findViewById(R.id.tvAllBind).performClick();
        // 确定 on the warning dialog confirms binding all the remaining cards.
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        // Binding all of them finishes the card screen.
        waitUntil(a::isFinishing);
    }
}
