/*
 * Runs the password-retrieval flows under Robolectric, with each test starting from a reset stub
 * server and ending with RxJava's plugin hooks reset. typeScreen signs the app out, routes to the
 * account screen, submits an account and returns the ways screen once its phone number shows; it
 * also installs the test's TestScheduler as the computation scheduler, which the tests advance by
 * three seconds before repeated clicks. From the ways screen the tests reset the password by SMS
 * code, by a bound card, by adding a new card, or by picking pictures of bought goods through
 * pick, which tells them apart by matching their URLs against BOUGHT. Every screen is built by
 * hand from the intent that the previous step started.
 */
package com.quavivel.usercenter;

import static com.alnorex.manji.Jobs.middle;
import static com.alnorex.manji.Jobs.next;
import static com.alnorex.manji.Jobs.signIn;
import static com.alnorex.manji.Jobs.tap;
import static com.alnorex.manji.Jobs.texts;
import static com.alnorex.manji.Jobs.waitUntil;
import static com.alnorex.manji.logic.order.OrderViews.myOrders;
import static com.alnorex.manji.logic.order.OrderViews.rows;
import static com.alnorex.manji.ui.business.ShopJobs.reachable;
import static com.quavivel.usercenter.SecurityCenterTest.clock;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alnorex.manji.AppTestRunner;
import com.alnorex.manji.logic.order.my.adapter.MyOrderAdapter;
import com.kotlin.base.bussiness.user.UserRouteUtils;
import com.kotlin.base.data.net.BaseClient;
import com.kotlin.base.data.protocol.response.order.OrderDetailResultDto;
import com.kotlin.base.data.protocol.response.user.BankInfoQueryDto;
import com.kotlin.base.utils.CommonUtil;
import com.quavivel.usercenter.ui.bank.data.UserBindBankDto;
import com.quavivel.usercenter.ui.retrieve.data.UserValidationPicturesDto;
import com.quavivel.usercenter.ui.retrieve.view.AddBankCardActivity;
import com.quavivel.usercenter.ui.retrieve.view.BankCardAuthenticationActivity;
import com.quavivel.usercenter.ui.retrieve.view.PhoneSmsRetrieveActivity;
import com.quavivel.usercenter.ui.retrieve.view.PurchasedGoodsRetrieveActivity;
import com.quavivel.usercenter.ui.retrieve.view.RetrievePasswordActivity;
import com.quavivel.usercenter.ui.retrieve.view.RetrievePasswordTypeActivity;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.server.StubServer;

/** Retrieve password: the account, the ways offered for it, a new password by SMS code with its checks, by a bound or a new bank card, by purchased goods. */
@RunWith(AppTestRunner.class)
public class RetrievePasswordTest {

    /** The pictures of the goods demo and friend bought in paid orders. */
    private static final String BOUGHT = ".*/((tea|towel|bathtowel|giftcard)\\.jpg|2004\\.png)";

    /**
     * Runs before each test so that the accounts, cards and wrong-pick counts changed by one test
     * do not carry into the next; the three-error count, for example, must start from zero.
     */
    @Before
    public void resetServer() {
        StubServer.reset();
    }

    @After
    public void resetSchedulers() {
        // Removes the computation scheduler handler that typeScreen installs, so the next test
        // does not run on a TestScheduler it never advances.
        RxJavaPlugins.reset();
    }

    @Test
    public void resetsThePasswordByPhone() {
        TestScheduler clock = clock();
        StubServer.reset();
        // An empty session id starts the flow signed out, as the account screen expects.
        CommonUtil.INSTANCE.setSessionId("", "test");
        UserRouteUtils.INSTANCE.retrievePasswordActivity("").navigation();
        RetrievePasswordActivity start = Robolectric.buildActivity(RetrievePasswordActivity.class, next()).setup().get();
        EditText account = start.findViewById(R.id.mEtUserName);
        // An unknown account name is refused with the not-found toast, and the test then retries
        // with the seed account.
        account.setText("nobody");
        start.findViewById(R.id.mTvNextStep).performClick();
        waitUntil(() -> "该账号不存在".equals(ShadowToast.getTextOfLatestToast()));
        account.setText("demo");
        // The clock is moved on before each repeated click on the same button.
        clock.advanceTimeBy(3, TimeUnit.SECONDS);
        start.findViewById(R.id.mTvNextStep).performClick();
        waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);

        // the seed account has a phone, a card, a real name and three goods bought in paid orders: all ways are offered
        RetrievePasswordTypeActivity type = Robolectric.buildActivity(RetrievePasswordTypeActivity.class, next()).setup().get();
        // The phone number showing means the offered ways have loaded; checking visibility before
        // then would read the layout's defaults.
        waitUntil(() -> ((TextView) type.findViewById(R.id.mTvPhone)).getText().toString().equals("13800000000"));
        assertEquals(View.VISIBLE, type.findViewById(R.id.mLlBandCardRetrieve).getVisibility());
        assertEquals(View.VISIBLE, type.findViewById(R.id.mLlPurchasedGoodsRetrieve).getVisibility());
        type.findViewById(R.id.mLlBindPhoneRetrieve).performClick();

        PhoneSmsRetrieveActivity sms = Robolectric.buildActivity(PhoneSmsRetrieveActivity.class, next()).setup().get();
        View confirm = sms.findViewById(R.id.mTvConfirm);
        // The code check is local, so its toast is there at once and needs no wait.
        confirm.performClick();
        assertEquals("请输入4位数验证码", ShadowToast.getTextOfLatestToast());
        ((EditText) sms.findViewById(R.id.mEtSmsCode)).setText("1234");
        ((EditText) sms.findViewById(R.id.mEtNewPwd)).setText("abc123");
        ((EditText) sms.findViewById(R.id.mEtAgainNewPwd)).setText("abc124");
        clock.advanceTimeBy(3, TimeUnit.SECONDS);
        confirm.performClick();
        assertEquals("两次输入的密码不一致，请重新输入", ShadowToast.getTextOfLatestToast());
        ((EditText) sms.findViewById(R.id.mEtAgainNewPwd)).setText("abc123");
        clock.advanceTimeBy(3, TimeUnit.SECONDS);
        confirm.performClick();
        // Only the matching pair reaches the server, so this success toast needs a wait.
        waitUntil(() -> "密码重置成功".equals(ShadowToast.getTextOfLatestToast()));
        // then the log-in screen, with the phone filled in
        assertEquals("13800000000", next().getStringExtra("phoneNumber"));
    }

    @Test
    public void verifiesABoundCard() {
        // A fresh TestScheduler, which typeScreen installs as the computation scheduler.
        TestScheduler clock = new TestScheduler();
        RetrievePasswordTypeActivity type = typeScreen(clock);
        type.findViewById(R.id.mLlBandCardRetrieve).performClick();
        BankCardAuthenticationActivity bank = Robolectric.buildActivity(BankCardAuthenticationActivity.class, next()).setup().get();
        // The card picker is opened only after the screen's bank data has arrived.
        waitUntil(() -> bank.getBankData() != null);
        bank.findViewById(R.id.mLlBackCard).performClick();
        Dialog cards = ShadowDialog.getLatestDialog();
        RecyclerView list = cards.findViewById(R.id.mRcvBankCardList);
        // Lays out the dialog's list so that its first child exists and can be clicked.
        WalletTest.layout(list);
        list.getChildAt(0).performClick();
        cards.findViewById(R.id.mTvSure).performClick();
        assertEquals("招商银行", ((TextView) bank.findViewById(R.id.mTvBankCard)).getText().toString());
        ((EditText) bank.findViewById(R.id.mEtBackCardNumber)).setText("6225880012345678");
        EditText id = bank.findViewById(R.id.mEtIdCard);
        id.setText("440301199001019999");
        ((EditText) bank.findViewById(R.id.mEtPhoneNumber)).setText("13800000000");
        // a field emptied after the phone turns 下一步 off until it is filled again
        EditText number = bank.findViewById(R.id.mEtBackCardNumber);
        // Emptying the card number after every field has been filled shows that the enabled state
        // is recomputed on each change, not only when the last field is filled.
        number.setText("");
        assertFalse(bank.findViewById(R.id.mTvNext).isEnabled());
        number.setText("6225880012345678");
        assertTrue(bank.findViewById(R.id.mTvNext).isEnabled());
        bank.findViewById(R.id.mTvNext).performClick();
        // With this ID number the server refuses the card details, and the screen stays open.
        waitUntil(() -> "银行卡信息验证失败".equals(ShadowToast.getTextOfLatestToast()));
        // The ID number that matches the seed card's holder lets the check pass.
        id.setText("440301199001011234");
        clock.advanceTimeBy(3, TimeUnit.SECONDS);
        bank.findViewById(R.id.mTvNext).performClick();
        // On success the screen finishes itself and starts the SMS step with the phone number that
        // was entered.
        waitUntil(bank::isFinishing);
        Intent sms = next();
        assertEquals(PhoneSmsRetrieveActivity.class.getName(), sms.getComponent().getClassName());
        assertEquals("13800000000", sms.getStringExtra("mobile"));
    }

    /** At a small window: 验证并绑定 waits for a filled form, a debit card asks no 有效期 nor 校验码, a credit card asks both, and its 验证并绑定 is scrolled to and tapped. */
    @Test
    @Config(qualifiers = "w320dp-h470dp")
    public void bindsANewCardToResetThePassword() {
        TestScheduler clock = new TestScheduler();
        String session = signIn();
        UserCenterApi api = BaseClient.INSTANCE.getApi(UserCenterApi.class);
        // Deleting both seed cards with the pay password leaves a real name but no card, so the
        // card way opens the add-card screen instead of the bound-card one.
        api.userBankDelete("1", "111111", session).blockingFirst();
        api.userBankDelete("2", "111111", session).blockingFirst();
        // a real name but no card: a card is added
        RetrievePasswordTypeActivity type = typeScreen(clock);
        type.findViewById(R.id.mLlBandCardRetrieve).performClick();
        Intent addIntent = next();
        AddBankCardActivity add = Robolectric.buildActivity(AddBankCardActivity.class, addIntent).setup().get();
        // Both the masked holder name and the bank list must have loaded before a number is typed.
        waitUntil(() -> ((TextView) add.findViewById(R.id.mTvCardholderName)).getText().toString().equals("*用户") && add.getBankListDto() != null);
        // the empty form's 验证并绑定 goes nowhere
        tap(add.getWindow().getDecorView(), add.findViewById(R.id.mTvVerificationBind));
        clock.advanceTimeBy(3, TimeUnit.SECONDS);
        EditText number = add.findViewById(R.id.mEtInputBankNumber);
        // A debit card number: its bank is looked up, and the expiry and check-code rows stay
        // hidden.
        number.setText("6228480000001111");
        waitUntil(() -> ((TextView) add.findViewById(R.id.mTvBankCard)).getText().toString().equals("农业银行"));
        assertTrue(!add.findViewById(R.id.mEtFormat).isShown() && !add.findViewById(R.id.mEtCardBackThree).isShown());
        // A credit card number: both rows appear, can be scrolled into view in the small window,
        // and carry their labels.
        number.setText("6222520015151515");
        waitUntil(() -> ((TextView) add.findViewById(R.id.mTvBankCard)).getText().toString().equals("交通银行"));
        assertTrue(reachable(add.findViewById(R.id.mEtFormat)) && texts(add.findViewById(R.id.mLlFormat)).startsWith("有效期|"));
        assertTrue(reachable(add.findViewById(R.id.mEtCardBackThree)) && texts(add.findViewById(R.id.mLlCardBackThree)).startsWith("校验码|"));
        ((EditText) add.findViewById(R.id.mEtFormat)).setText("1225");
        ((EditText) add.findViewById(R.id.mEtCardBackThree)).setText("123");
        ((EditText) add.findViewById(R.id.mEtReservePhone)).setText("13800000000");
        View bind = add.findViewById(R.id.mTvVerificationBind);
        // a number the server rejects turns it off, the right number back on
        number.setText("6200000000000000");
        waitUntil(() -> "暂不支持该银行卡".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(bind.isEnabled());
        number.setText("6222520015151515");
        // The expiry row showing again means the lookup for the restored number has come back, so
        // the enabled check that follows reads the new state.
        waitUntil(() -> add.findViewById(R.id.mEtFormat).isShown());
        assertTrue(bind.isEnabled());
        Rect seen = new Rect();
        // A visible rectangle as tall as the view means the button is fully on screen at 320 by
        // 470 dp, so the tap lands on it.
        assertTrue(reachable(bind) && bind.getGlobalVisibleRect(seen) && seen.height() == bind.getHeight());
        tap(add.getWindow().getDecorView(), bind);
        waitUntil(add::isFinishing);

        Intent smsIntent = next();
        assertEquals("13800000000", smsIntent.getStringExtra("mobile"));
        // the bind sends the bank of its number (交通银行, id 4), not the list's first
        assertEquals(Integer.valueOf(4), ((BankInfoQueryDto) smsIntent.getSerializableExtra("body")).getBankTypeID());
        PhoneSmsRetrieveActivity sms = Robolectric.buildActivity(PhoneSmsRetrieveActivity.class, smsIntent).setup().get();
        ((EditText) sms.findViewById(R.id.mEtSmsCode)).setText("123456");
        ((EditText) sms.findViewById(R.id.mEtNewPwd)).setText("abc123");
        ((EditText) sms.findViewById(R.id.mEtAgainNewPwd)).setText("abc123");
        sms.findViewById(R.id.mTvConfirm).performClick();
        waitUntil(() -> "密码重置成功".equals(ShadowToast.getTextOfLatestToast()));
        // The add screen's session id is used to read back the cards, and exactly one has been
        // stored.
        List<UserBindBankDto> cards = api.getUserBank("", addIntent.getStringExtra("sessionId")).blockingFirst().getData();
        assertEquals(1, cards.size());
        // under the bank of its number, not the list's first
        assertEquals("交通银行|信用卡", cards.get(0).getBankTitle() + "|" + cards.get(0).getCarType());
    }

    @Test
    public void picksAGoodsBoughtAfterAWrongPick() {
        TestScheduler clock = new TestScheduler();
        RetrievePasswordTypeActivity type = typeScreen(clock);
        type.findViewById(R.id.mLlPurchasedGoodsRetrieve).performClick();
        PurchasedGoodsRetrieveActivity goods = Robolectric.buildActivity(PurchasedGoodsRetrieveActivity.class, next()).setup().get();
        // A wrong pick is refused, and new pictures replace the old ones.
        pick(goods, false, clock);
        assertEquals("验证失败", ShadowToast.getTextOfLatestToast());
        // the new pictures wait for a new pick
        assertFalse(goods.findViewById(R.id.mTvSubmit).isEnabled());
        pick(goods, true, clock);
        assertEquals("验证成功", ShadowToast.getTextOfLatestToast());
        assertEquals(PhoneSmsRetrieveActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void threeWrongPicksHideTheWay() {
        TestScheduler clock = new TestScheduler();
        RetrievePasswordTypeActivity type = typeScreen(clock);
        type.findViewById(R.id.mLlPurchasedGoodsRetrieve).performClick();
        PurchasedGoodsRetrieveActivity goods = Robolectric.buildActivity(PurchasedGoodsRetrieveActivity.class, next()).setup().get();
        // Three wrong picks in a row; the server records the errors asynchronously, so the test
        // polls until the count reads three.
        for (int i = 0; i < 3; i++) pick(goods, false, clock);
        String session = goods.getIntent().getStringExtra("sessionId");
        waitUntil(() -> BaseClient.INSTANCE.getApi(UserCenterApi.class).getUserIsBuyRecordError(session).blockingFirst().getData() == 3);
        clock.advanceTimeBy(3, TimeUnit.SECONDS);
        // Submitting now brings up a dialog whose other-ways button leads back to the ways screen,
        // where the goods way is hidden.
        goods.findViewById(R.id.mTvSubmit).performClick();
        BankCardTest.key((ViewGroup) ShadowDialog.getLatestDialog().getWindow().getDecorView(), "其他验证方式").performClick();
        waitUntil(() -> type.findViewById(R.id.mLlPurchasedGoodsRetrieve).getVisibility() == View.GONE);
    }

    /** The goods bought are those of the paid orders: 好友用户's received towels and cards show the way, and one of them passes. */
    @Test
    public void theGoodsOfPaidOrdersShowTheWay() {
        TestScheduler clock = new TestScheduler();
        // The second account, identified by its own phone number, whose paid orders include goods
        // that BOUGHT matches.
        RetrievePasswordTypeActivity type = typeScreen(clock, "friend", "13900001111");
        type.findViewById(R.id.mLlPurchasedGoodsRetrieve).performClick();
        PurchasedGoodsRetrieveActivity goods = Robolectric.buildActivity(PurchasedGoodsRetrieveActivity.class, next()).setup().get();
        pick(goods, true, clock);
        assertEquals("验证成功", ShadowToast.getTextOfLatestToast());
    }

    /** Each picture in a colour of its own: the 帆布收纳袋 bought stands out from the other five, in the colour my orders show it in. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the pictures decoded and drawn
    public void theGoodsBoughtShowsInItsOwnColour() {
        RetrievePasswordTypeActivity type = typeScreen(new TestScheduler());
        type.findViewById(R.id.mLlPurchasedGoodsRetrieve).performClick();
        PurchasedGoodsRetrieveActivity goods = Robolectric.buildActivity(PurchasedGoodsRetrieveActivity.class, next()).setup().get();
        RecyclerView pics = goods.findViewById(R.id.mRcvPurchase);
        // Six pictures are offered, one of which is a goods that was bought.
        waitUntil(() -> goods.getAdapter().getData().size() == 6);
        WalletTest.layout(pics);
        int[] colours = new int[6];
        // each drawn once it has its picture: not nothing, nor the placeholder's grey
        waitUntil(() -> {
            for (int i = 0; i < 6; i++) colours[i] = middle(pics.getChildAt(i).findViewById(R.id.mIvGoods));
            // Zero means nothing has been drawn yet; the test polls until all six views show their
            // real pictures.
            return Arrays.stream(colours).noneMatch(c -> c == 0 || c == 0xffdddddd);
        });
        // b becomes the index of the first picture whose URL matches BOUGHT.
        int b = 0;
        while (!goods.getAdapter().getData().get(b).getUrl().matches(BOUGHT)) b++;
        // The bought picture's colour must differ from each of the other five.
        for (int i = 0; i < 6; i++) if (i != b) assertNotEquals(colours[b], colours[i]);
        String url = goods.getAdapter().getData().get(b).getUrl();
        int bought = colours[b];
        // my orders show that goods in the same colour
        signIn();
        RecyclerView orders = rows(myOrders("0"), 0, 5);
        List<OrderDetailResultDto> data = ((MyOrderAdapter) orders.getAdapter()).getData();
        int row = 0;
        while (!data.get(row).getGoods().get(0).getImage().equals(url)) row++;
        orders.scrollToPosition(row);
        WalletTest.layout(orders);
        View img = orders.findViewHolderForAdapterPosition(row).itemView.findViewById(com.alnorex.manji.R.id.one_img);
        // The same image drawn in the orders list gives the same middle colour.
        waitUntil(() -> middle(img) == bought);
    }

    /** The ways screen of the seed account, reached from the account entry, signed out. */
    private static RetrievePasswordTypeActivity typeScreen(TestScheduler clock) {
        // The seed account, identified by its phone number.
        return typeScreen(clock, "demo", "13800000000");
    }

    private static RetrievePasswordTypeActivity typeScreen(TestScheduler clock, String account, String mobile) {
        // Installed for the rest of the test, so any computation-scheduler timing follows this
        // clock until the @After reset.
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        CommonUtil.INSTANCE.setSessionId("", "test");
        UserRouteUtils.INSTANCE.retrievePasswordActivity("").navigation();
        RetrievePasswordActivity start = Robolectric.buildActivity(RetrievePasswordActivity.class, next()).setup().get();
        ((EditText) start.findViewById(R.id.mEtUserName)).setText(account);
        start.findViewById(R.id.mTvNextStep).performClick();
        // The account check goes to the server, so the test waits until the next screen has been
        // started.
        waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        RetrievePasswordTypeActivity type = Robolectric.buildActivity(RetrievePasswordTypeActivity.class, next()).setup().get();
        // Returning only after the phone number shows means the offered ways have already loaded.
        waitUntil(() -> ((TextView) type.findViewById(R.id.mTvPhone)).getText().toString().equals(mobile));
        return type;
    }

    /** Picks a picture of a goods the seed account bought in a paid order (or of another), submits, and waits for the answer. */
    private static void pick(PurchasedGoodsRetrieveActivity goods, boolean bought, TestScheduler clock) {
        RecyclerView pics = goods.findViewById(R.id.mRcvPurchase);
        waitUntil(() -> goods.getAdapter().getData().size() == 6);
        List<UserValidationPicturesDto> shown = goods.getAdapter().getData();
        int i = 0;
        while (shown.get(i).getUrl().matches(BOUGHT) != bought) i++;
        WalletTest.layout(pics);
        pics.getChildAt(i).performClick();
        // Moves the clock on before submitting, as pick runs several times on the same screen.
        clock.advanceTimeBy(3, TimeUnit.SECONDS);
        goods.findViewById(R.id.mTvSubmit).performClick();
        // After a wrong pick the method waits until the adapter holds a different list object,
        // meaning new pictures have been loaded; a right pick returns without that wait.
        if (!bought) waitUntil(() -> goods.getAdapter().getData() != shown);
    }
}
