package com.quavivel.usercenter;

import static com.alnorex.manji.Jobs.texts;
import static com.alnorex.manji.Jobs.signIn;
import static com.alnorex.manji.Jobs.waitUntil;
import static com.quavivel.usercenter.SecurityCenterTest.clock;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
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
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.server.StubServer;

/** Bank cards: the list, unbinding a card with the pay password, adding one with its SMS code. */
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

    @Test
    public void addsACardWithItsSmsCode() {
        TestScheduler clock = clock();
        StubServer.reset();
        signIn();
        // the seed cards unbound first, with the account's pay password (another is refused): the list is empty
        UserCenterApi api = BaseClient.INSTANCE.getApi(UserCenterApi.class);
        assertEquals("支付密码错误", api.userBankDelete("1", "222222", CommonUtil.INSTANCE.getSessionId()).blockingFirst().getDesc());
        for (String id : new String[]{"1", "2"}) assertEquals(1, api.userBankDelete(id, "111111", CommonUtil.INSTANCE.getSessionId()).blockingFirst().getCode());
        UserRouteUtils.INSTANCE.userBankAddActivity(0, true).navigation();
        UserBankAddActivity add = Robolectric.buildActivity(UserBankAddActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        waitUntil(() -> ((TextView) add.findViewById(R.id.tv_name)).getText().toString().equals("*用户"));
        EditText number = add.findViewById(R.id.et_card_number);
        ((EditText) add.findViewById(R.id.mobile_number_view)).setText("13800000000");

        // a card of no bank served is not taken
        number.setText("9999990000001111");
        number.requestFocus();
        add.findViewById(R.id.btn_submit).performClick();
        clock.advanceTimeBy(3, TimeUnit.SECONDS);
        add.findViewById(R.id.btn_submit).performClick();
        waitUntil(() -> "请输入正确的卡号！".equals(ShadowToast.getTextOfLatestToast()));

        number.setText("6228480000001111");
        number.requestFocus();
        clock.advanceTimeBy(3, TimeUnit.SECONDS);
        add.findViewById(R.id.btn_submit).performClick();
        waitUntil(() -> shadowOf(add).peekNextStartedActivity() != null);
        assertEquals("农业银行 借记卡", ((TextView) add.findViewById(R.id.mBankNameView)).getText().toString());
        UserBankAddVerifyCodeActivity code = Robolectric.buildActivity(UserBankAddVerifyCodeActivity.class,
                shadowOf(add).getNextStartedActivity()).setup().get();
        ((EditText) code.findViewById(R.id.et_code)).setText("123456");
        code.findViewById(R.id.tvNext).performClick();
        waitUntil(code::isFinishing);
        assertEquals("添加银行卡成功", ShadowToast.getTextOfLatestToast());

        // the list shows the card added
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        UserRouteUtils.INSTANCE.userBankActivity().navigation();
        UserBankListActivity list = Robolectric.buildActivity(UserBankListActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        RecyclerView rows = list.findViewById(R.id.mRcvBank);
        waitUntil(() -> ((BaseQuickAdapter<?, ?>) rows.getAdapter()).getData().size() == 1);
        WalletTest.layout(rows);
        assertTrue(texts(rows).contains("农业银行"));
        assertTrue(texts(rows).contains("480000001111"));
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
