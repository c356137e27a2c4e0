package com.quavivel.usercenter;

import static com.alnorex.manji.Jobs.next;
import static com.alnorex.manji.Jobs.texts;
import static com.alnorex.manji.Jobs.signIn;
import static com.alnorex.manji.Jobs.waitUntil;
import static com.alnorex.manji.ui.business.ShopJobs.reachable;
import static com.quavivel.usercenter.SecurityCenterTest.clock;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alnorex.manji.AppTestRunner;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.kotlin.base.bussiness.user.UserRouteUtils;
import com.kotlin.base.data.net.BaseClient;
import com.kotlin.base.utils.CommonUtil;
import com.quavivel.usercenter.ui.bank.view.activity.UserBankAddActivity;
import com.quavivel.usercenter.ui.bank.view.activity.UserBankAddVerifyCodeActivity;
import com.quavivel.usercenter.ui.bank.view.activity.UserBankDetailsActivity;
import com.quavivel.usercenter.ui.bank.view.activity.UserBankListActivity;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.server.StubServer;

/** Bank cards: the list, unbinding a card with the pay password, adding a debit and a credit card with their SMS codes. */
@RunWith(AppTestRunner.class)
public class BankCardTest {

    @Test
    public void unbindsACardFromTheList() {
        StubServer.reset();
        signIn();
        UserRouteUtils.INSTANCE.userBankActivity().navigation();
        ActivityController<UserBankListActivity> list = Robolectric.buildActivity(UserBankListActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        RecyclerView rows = list.get().findViewById(R.id.mRcvBank);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) rows.getAdapter();
        waitUntil(() -> adapter.getData().size() == 2);
        WalletTest.layout(rows);
        assertTrue(texts(rows).contains("招商银行"));

        rows.getChildAt(0).performClick();
        AlertDialog choice = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(choice).clickOnItem(1);
        UserBankDetailsActivity details = Robolectric.buildActivity(UserBankDetailsActivity.class,
                shadowOf(list.get()).getNextStartedActivity()).setup().get();
        assertEquals("880012345678", ((TextView) details.findViewById(R.id.tv_number)).getText().toString());
        unbind(details, "解绑尾号为5678的银行卡");

        list.pause().resume();
        waitUntil(() -> adapter.getData().size() == 1);
        WalletTest.layout(rows);
        assertTrue(texts(rows).contains("中国银行"));
        assertTrue(!texts(rows).contains("招商银行"));

        // the last card unbound: the list is empty
        rows.getChildAt(0).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        unbind(Robolectric.buildActivity(UserBankDetailsActivity.class, shadowOf(list.get()).getNextStartedActivity()).setup().get(), null);
        list.pause().resume();
        waitUntil(() -> adapter.getData().isEmpty());
    }

    /** Unbinds the card of the screen with the account's pay password, on the popup of that title (any title: null). */
    private static void unbind(UserBankDetailsActivity details, String title) {
        details.findViewById(R.id.btn_unbundling).performClick();
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        if (title != null) assertEquals(title, ((TextView) popup.findViewById(R.id.pwd_title)).getText().toString());
        for (int i = 0; i < 6; i++) key((ViewGroup) popup.findViewById(R.id.ll_keyboard), "1").performClick();
        waitUntil(details::isFinishing);
        assertEquals("解绑成功", ShadowToast.getTextOfLatestToast());
    }

    /** At a small window: a debit card (its credit rows hidden) from the empty list's 添加, then a credit card with its validity and check code. */
    @Test
    @Config(qualifiers = "w320dp-h470dp")
    public void addsADebitAndACreditCardWithTheirSmsCodes() throws InterruptedException {
        TestScheduler clock = clock();
        StubServer.reset();
        signIn();
        // the seed cards unbound first, with the account's pay password (another is refused): the list is empty
        UserCenterApi api = BaseClient.INSTANCE.getApi(UserCenterApi.class);
        assertEquals("支付密码错误", api.userBankDelete("1", "222222", CommonUtil.INSTANCE.getSessionId()).blockingFirst().getDesc());
        for (String id : new String[]{"1", "2"}) assertEquals(1, api.userBankDelete(id, "111111", CommonUtil.INSTANCE.getSessionId()).blockingFirst().getCode());
        UserRouteUtils.INSTANCE.userBankActivity().navigation();
        ActivityController<UserBankListActivity> list = Robolectric.buildActivity(UserBankListActivity.class, next()).setup();
        RecyclerView rows = list.get().findViewById(R.id.mRcvBank);
        BaseQuickAdapter<?, ?> cards = (BaseQuickAdapter<?, ?>) rows.getAdapter();
        waitUntil(() -> cards.getEmptyView() != null);
        cards.getEmptyView().findViewById(R.id.tv_add_bank_card).performClick();
        UserBankAddActivity add = form();
        // the form scrolls: its phone line and 下一步 within reach
        assertTrue(reachable(add.findViewById(R.id.iv_back)) && reachable(add.findViewById(R.id.mobile_number_view)) && reachable(add.findViewById(R.id.btn_submit)));

        // a card of no bank served is not taken
        submit(add, clock, "9999990000001111");
        clock.advanceTimeBy(3, TimeUnit.SECONDS);
        add.findViewById(R.id.btn_submit).performClick();
        waitUntil(() -> "请输入正确的卡号！".equals(ShadowToast.getTextOfLatestToast()));

        // the number verified as the empty phone line is tapped: no code screen opens until the phone is typed
        EditText number = add.findViewById(R.id.et_card_number);
        number.setText("6228480000001111");
        number.requestFocus();
        add.findViewById(R.id.mobile_number_view).requestFocus();
        waitUntil(() -> "农业银行 借记卡".equals(((TextView) add.findViewById(R.id.mBankNameView)).getText().toString()));
        StubServer.awaitQuiet(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(null, shadowOf(add).peekNextStartedActivity());
        ((EditText) add.findViewById(R.id.mobile_number_view)).setText("13800000000");

        submit(add, clock, "6228480000001111");
        waitUntil(() -> shadowOf(add).peekNextStartedActivity() != null);
        assertEquals("农业银行 借记卡", ((TextView) add.findViewById(R.id.mBankNameView)).getText().toString());
        assertTrue(!add.findViewById(R.id.valid_number_view).isShown() && !add.findViewById(R.id.mCheckNoRuleView).isShown());
        smsCode(add);

        // a credit card, on the form 添加 opens (the list offers it only while empty): its validity and check code asked, their rows within reach
        UserRouteUtils.INSTANCE.userBankAddActivity(0, true).navigation();
        UserBankAddActivity credit = form();
        ((EditText) credit.findViewById(R.id.mobile_number_view)).setText("13800000000");
        submit(credit, clock, "6222520000002222");
        waitUntil(() -> "请填写有效期！".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("交通银行 信用卡", ((TextView) credit.findViewById(R.id.mBankNameView)).getText().toString());
        assertTrue(reachable(credit.findViewById(R.id.mValidNoRuleView)) && reachable(credit.findViewById(R.id.mCheckNoRuleView)));
        credit.findViewById(R.id.valid_number_view).performClick();
        key((ViewGroup) ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        ((EditText) credit.findViewById(R.id.check_number_view)).setText("123");
        clock.advanceTimeBy(3, TimeUnit.SECONDS);
        credit.findViewById(R.id.btn_submit).performClick();
        waitUntil(() -> shadowOf(credit).peekNextStartedActivity() != null);
        smsCode(credit);

        // the list shows both cards added
        list.pause().resume();
        waitUntil(() -> cards.getData().size() == 2);
        WalletTest.layout(rows);
        assertTrue(texts(rows).contains("480000001111") && texts(rows).contains("交通银行") && texts(rows).contains("信用卡"));
    }

    /** The add form that the app started, once its holder's name is in. */
    private static UserBankAddActivity form() {
        UserBankAddActivity add = Robolectric.buildActivity(UserBankAddActivity.class, next()).setup().get();
        waitUntil(() -> ((TextView) add.findViewById(R.id.tv_name)).getText().toString().equals("*用户"));
        return add;
    }

    /** Types the card number and taps 下一步 while the number has the focus, as a person does. */
    private static void submit(UserBankAddActivity add, TestScheduler clock, String number) {
        EditText field = add.findViewById(R.id.et_card_number);
        field.setText(number);
        field.requestFocus();
        clock.advanceTimeBy(3, TimeUnit.SECONDS);
        add.findViewById(R.id.btn_submit).performClick();
    }

    /** Gives the SMS code on the screen the form opened: the card is added. */
    private static void smsCode(UserBankAddActivity add) {
        UserBankAddVerifyCodeActivity code = Robolectric.buildActivity(UserBankAddVerifyCodeActivity.class,
                shadowOf(add).getNextStartedActivity()).setup().get();
        ((EditText) code.findViewById(R.id.et_code)).setText("123456");
        code.findViewById(R.id.tvNext).performClick();
        waitUntil(code::isFinishing);
        assertEquals("添加银行卡成功", ShadowToast.getTextOfLatestToast());
        // the code screen's SMS permission request passed over
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
    }

    @After
    public void resetSchedulers() {
        RxJavaPlugins.reset();
    }

    static View key(ViewGroup g, String text) {
        for (int i = 0; i < g.getChildCount(); i++) {
            View v = g.getChildAt(i);
            if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)) return v;
            View in = v instanceof ViewGroup ? key((ViewGroup) v, text) : null;
            if (in != null) return in;
        }
        return null;
    }
}
