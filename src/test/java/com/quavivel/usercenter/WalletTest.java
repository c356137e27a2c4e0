/*
 * Exercises the wallet screens of the account that SecurityCenterTest.signedIn() prepares, under
 * Robolectric. Each step builds the next activity from the intent the previous tap started, polls
 * with waitUntil until asynchronous data reaches the views, and compares text read from them.
 * layout() gives each RecyclerView a fixed size so its rows exist as children before getChildAt is
 * used. typePassword enters the pay password on the popup keyboard, and started() looks through
 * started intents for one class. Within a test, later screens see the results of earlier steps:
 * balances, fee counts, records and flow rows reflect the withdrawals, transfer and cancellation
 * made before them.
 */
package com.quavivel.usercenter;

import static com.alnorex.manji.Jobs.next;
import static com.alnorex.manji.Jobs.shown;
import static com.alnorex.manji.Jobs.tap;
import static com.alnorex.manji.Jobs.texts;
import static com.alnorex.manji.Jobs.waitUntil;
import static com.alnorex.manji.ui.business.ShopJobs.reachable;
import static com.quavivel.usercenter.SecurityCenterTest.clock;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alnorex.manji.AppTestRunner;
import com.alnorex.manji.ui.main.MainActivity;
import com.alnorex.manji.ui.userinfo.TransferConfirmationActivity;
import com.alnorex.manji.ui.userinfo.TransferTest;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.alnorex.manji.ui.mymoneybag.AccountFlowDetailActivity;
import com.kotlin.base.bussiness.user.UserRouteUtils;
import com.kotlin.base.data.net.BaseClient;
import com.kotlin.base.data.protocol.customer.UserLoginData;
import com.kotlin.base.utils.CommonUtil;
import com.quavivel.usercenter.ui.bank.view.activity.BankRealNameActivity;
import com.quavivel.usercenter.ui.register.data.request.UserRegisterQueryDto;
import com.quavivel.usercenter.ui.wallet.view.activity.AccountFlowActivity;
import com.quavivel.usercenter.ui.wallet.view.activity.CashWithdrawActivity;
import com.quavivel.usercenter.ui.wallet.view.activity.CashWithdrawRecordActivity;
import com.quavivel.usercenter.ui.wallet.view.activity.CashWithdrawResultActivity;
import com.quavivel.usercenter.ui.wallet.view.activity.MyWalletActivity;
import com.quavivel.usercenter.ui.wallet.view.activity.WithdrawBankSelectActivity;
import com.quavivel.usercenter.ui.wallet.view.adapter.CashWithdrawRecordAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import io.reactivex.schedulers.TestScheduler;

import java.util.concurrent.TimeUnit;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Wallet: the balance, the account flow and its detail, the recharge, transfer and receive buttons, a withdrawal with its checks and its fee (a day's first free), what may be withdrawn after a transfer, its card, its result, its record and its flow row (paid out before the next, or cancelled), and a new user verified first, with no card and no vouchers. */
@RunWith(AppTestRunner.class)
public class WalletTest {

    /**
     * The rule wraps every test; the figures these tests expect (balance 1,288.50, ¥1000.00
     * withdrawable, pay password 123456) belong to the account it sets up.
     */
    @Rule
    public final TestRule signedIn = SecurityCenterTest.signedIn();

    @Test
    public void walletShowsTheBalanceAndTheFlow() {
        UserRouteUtils.INSTANCE.walletActivity(0).navigation();
        MyWalletActivity wallet = Robolectric.buildActivity(MyWalletActivity.class, next()).setup().get();
        TextView amount = wallet.findViewById(R.id.tvAmount);
        // The balance arrives asynchronously and is formatted with a thousands separator, so the
        // test polls for the exact string.
        waitUntil(() -> amount.getText().toString().equals("1,288.50"));

        wallet.findViewById(R.id.tvFlowingWater).performClick();
        // The flow screen is built from the intent the tap started, taken from the wallet's
        // shadow.
        Intent flowIntent = shadowOf(wallet).getNextStartedActivity();
        AccountFlowActivity flow = Robolectric.buildActivity(AccountFlowActivity.class, flowIntent).setup().get();
        RecyclerView rows = flow.findViewById(R.id.mRecyclerView);
        // Polls the adapter's data, not its views, since rows are bound only after layout().
        waitUntil(() -> ((BaseQuickAdapter<?, ?>) rows.getAdapter()).getData().size() == 4);
        // layout(rows) is called again after every data change so texts() sees the rows now bound.
        layout(rows);
        assertTrue(texts(rows).contains("账户充值"));

        // the type filter: the order rows only, then all again
        flow.findViewById(R.id.typeAccountContainerView).performClick();
        // The type filter opens as a popup window; the latest one is fetched from the application
        // shadow and its order entry tapped.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.order_tv).performClick();
        waitUntil(() -> ((BaseQuickAdapter<?, ?>) rows.getAdapter()).getData().size() == 1);
        layout(rows);
        assertTrue(texts(rows).contains("商品购买"));
        assertTrue(!texts(rows).contains("账户充值"));
        // the withdrawals: none, the empty view instead of the rows
        flow.findViewById(R.id.typeAccountContainerView).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.withdraw_tv).performClick();
        // Filtering to withdrawals empties the adapter, and the list then shows the empty-view
        // text instead of rows.
        waitUntil(() -> ((BaseQuickAdapter<?, ?>) rows.getAdapter()).getData().isEmpty());
        layout(rows);
        assertTrue(texts(rows).contains("您当前暂无提现流水"));
        flow.findViewById(R.id.typeAccountContainerView).performClick();
        // Back to all types, the same 4 rows as before load again.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.all_tv).performClick();
        waitUntil(() -> ((BaseQuickAdapter<?, ?>) rows.getAdapter()).getData().size() == 4);
        layout(rows);

        // a row opens its detail
        rows.getChildAt(1).performClick();
        AccountFlowDetailActivity detail = Robolectric.buildActivity(AccountFlowDetailActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        TextView value = detail.findViewById(com.alnorex.manji.R.id.tv_amount);
        waitUntil(() -> value.getText().toString().equals("500.00"));
        // texts() ends each text with '|', so the parent of the order-number view holds exactly
        // the label and the number.
        assertEquals("订单号|R201612080001|", texts((View) detail.findViewById(com.alnorex.manji.R.id.tv_orderno).getParent()));
        // pull-to-refresh, off while the withdrawals showed none, is back with the rows
        assertTrue(((SmartRefreshLayout) flow.findViewById(R.id.mSmartRefresh)).autoRefresh());
    }

    @Test
    public void theButtonsRechargeTransferAndReceive() {
        UserRouteUtils.INSTANCE.walletActivity(0).navigation();
        MyWalletActivity wallet = Robolectric.buildActivity(MyWalletActivity.class, next()).setup().get();
        RecyclerView buttons = wallet.findViewById(R.id.mRecyclerView);
        // The wallet's button list has 6 entries once loaded; rows 3, 4 and 5 are the three
        // checked here.
        waitUntil(() -> buttons.getAdapter().getItemCount() == 6);
        layout(buttons);
        String[] screens = {".RechargeActivity", ".TransferUserActivity", ".QrCodeReceiveActivity"};
        // k runs over 0 to 2 and taps child 3+k. For example, k = 1 taps child 4, and the screen
        // it starts must end in ".TransferUserActivity".
        for (int k = 0; k < screens.length; k++) {
            buttons.getChildAt(3 + k).findViewById(R.id.llRight).performClick();
            String opened = next().getComponent().getClassName();
            // The started class name doubles as the failure message, so a wrong screen is named in
            // the report.
            assertTrue(opened, opened.endsWith(screens[k]));
        }
    }

    /** Opened by a QR payment (qrPay 1) over the main screen: another key keeps the wallet, back closes it once and keeps the main screen. */
    @Test
    public void keysOfAQrPayWallet() {
        // The main screen is built first so the wallet opened after it sits above it.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        UserRouteUtils.INSTANCE.walletActivity(1).navigation();
        MyWalletActivity wallet = Robolectric.buildActivity(MyWalletActivity.class, next()).setup().get();
        // The first pass checks that the wallet is open and sends volume-up. The second checks
        // that it is still open after volume-up, then sends back. Both down and up events are sent
        // for each key.
        for (int code : new int[]{KeyEvent.KEYCODE_VOLUME_UP, KeyEvent.KEYCODE_BACK}) {
            assertFalse(wallet.isFinishing());
            wallet.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
            wallet.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
        }
        // Only the wallet finishes on back; the main screen below it stays.
        assertTrue(wallet.isFinishing() && !main.isFinishing());
    }

    @Test
    public void withdrawChecksTheAmountAndTheNextPaysOutTheOneBefore() {
        UserRouteUtils.INSTANCE.walletActivity(0).navigation();
        MyWalletActivity wallet = Robolectric.buildActivity(MyWalletActivity.class, next()).setup().get();
        RecyclerView buttons = wallet.findViewById(R.id.mRecyclerView);
        waitUntil(() -> buttons.getAdapter().getItemCount() == 6);
        layout(buttons);
        // the withdraw row's label asks the safety check first: the seed account passed it
        tap(buttons.getChildAt(1), buttons.getChildAt(1).findViewById(R.id.tvName));
        waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        CashWithdrawActivity form = Robolectric.buildActivity(CashWithdrawActivity.class, next()).setup().get();
        TextView allowed = form.findViewById(R.id.tv_amount);
        // The withdrawable amount, ¥1000.00, is less than the 1,288.50 balance.
        waitUntil(() -> allowed.getText().toString().equals("¥1000.00"));

        EditText amount = form.findViewById(R.id.et_amount);
        View sure = form.findViewById(R.id.tv_withdraw_sure);
        sure.performClick();
        // The checks on tapping are taken in order: empty, below the ¥10.00 minimum, above what
        // may be withdrawn.
        assertEquals("您没有输入提现金额", ShadowToast.getTextOfLatestToast());
        amount.setText("5");
        sure.performClick();
        assertEquals("输入金额未达到最低的提现金额:¥10.00", ShadowToast.getTextOfLatestToast());
        amount.setText("60000");
        sure.performClick();
        assertEquals("输入金额已超过可提现余额", ShadowToast.getTextOfLatestToast());
        amount.setText("1500");
        // The fee line updates as the amount is typed, without any tap: 1500 exceeds the 1000
        // allowed.
        assertEquals("已超过可提现余额", ((TextView) form.findViewById(R.id.tv_counter_fee)).getText().toString());

        // 100 of 1000 allowed, first of the day: free, as the wallet's rule says
        amount.setText("100");
        // For the day's first withdrawal the fee is 0.00, so the full 100.00 arrives.
        assertEquals("本次提现服务费0.00元，预计到账金额100.00元", ((TextView) form.findViewById(R.id.tv_counter_fee)).getText().toString());
        // reachable() is checked, and the button's height must be at least one line of its text.
        assertTrue(reachable(sure) && sure.getHeight() >= ((TextView) sure).getLineHeight());
        sure.performClick();
        // Six digits complete the password and submit the withdrawal.
        typePassword("123456");
        // a seventh key while the first is checked sends nothing more
        typePassword("7");
        waitUntil(() -> shadowOf(form).peekNextStartedActivity() != null);
        // The form's next started activity must be the result screen.
        assertEquals(CashWithdrawResultActivity.class.getName(), shadowOf(form).getNextStartedActivity().getComponent().getClassName());

        // a second request is made: the first, pending till then, is paid out; the amount was taken off
        CashWithdrawActivity again = Robolectric.buildActivity(CashWithdrawActivity.class).setup().get();
        TextView left = again.findViewById(R.id.tv_amount);
        waitUntil(() -> left.getText().toString().equals("¥900.00"));
        ((EditText) again.findViewById(R.id.et_amount)).setText("50");
        again.findViewById(R.id.tv_withdraw_sure).performClick();
        typePassword("123456");
        waitUntil(() -> shadowOf(again).peekNextStartedActivity() != null);
        assertEquals(CashWithdrawResultActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());

        // the records show the first done, the second pending
        again.findViewById(R.id.mTvRightTitle).performClick();
        CashWithdrawRecordActivity records = Robolectric.buildActivity(CashWithdrawRecordActivity.class,
                shadowOf(again).getNextStartedActivity()).setup().get();
        RecyclerView list = records.findViewById(R.id.mRecyclerView);
        // Three records: the two made here plus one that already existed.
        waitUntil(() -> list.getAdapter().getItemCount() == 3);
        layout(list);
        // Rows 0 and 1 read 提现成功 and row 2 reads 处理中; texts() ends each with '|', so the three are
        // joined into one string.
        assertEquals("提现成功|提现成功|处理中|", texts(list.getChildAt(0).findViewById(R.id.tv_status))
                + texts(list.getChildAt(1).findViewById(R.id.tv_status)) + texts(list.getChildAt(2).findViewById(R.id.tv_status)));
        // a finished withdrawal offers no 撤销
        assertFalse(list.getChildAt(0).findViewById(R.id.tv_revoke).isShown());
    }

    @Test
    public void aDaysFirstThreeWithdrawalsGoWithoutAFee() {
        // the wallet's rule: the first 3 of a day free, then the rate's, 100 × 0.001 + 1
        String[] fees = {"0.00", "0.00", "0.00", "1.10"};
        for (String fee : fees) {
            UserRouteUtils.INSTANCE.cashWithdrawActivity().navigation();
            CashWithdrawActivity form = Robolectric.buildActivity(CashWithdrawActivity.class, next()).setup().get();
            // Waits until the withdrawable amount is filled in before typing, since the fee line
            // is computed against it.
            waitUntil(() -> ((TextView) form.findViewById(R.id.tv_amount)).length() > 0);
            ((EditText) form.findViewById(R.id.et_amount)).setText("100");
            // The expected arrival is 100.00 even when the fee is 1.10, so the fee is charged on
            // top of the amount.
            assertEquals("本次提现服务费" + fee + "元，预计到账金额100.00元", ((TextView) form.findViewById(R.id.tv_counter_fee)).getText().toString());
            form.findViewById(R.id.tv_withdraw_sure).performClick();
            typePassword("123456");
            waitUntil(() -> shadowOf(form).peekNextStartedActivity() != null);
            CashWithdrawResultActivity result = Robolectric.buildActivity(CashWithdrawResultActivity.class, next()).setup().get();
            // The result screen shows the same fee as the form did.
            assertEquals("¥" + fee, ((TextView) result.findViewById(R.id.tv_counter_fee)).getText().toString());
        }
        // the four and the one fee were taken off
        CashWithdrawActivity after = Robolectric.buildActivity(CashWithdrawActivity.class).setup().get();
        // 1000 − 4 × 100 − 1.10 = 598.90.
        waitUntil(() -> ((TextView) after.findViewById(R.id.tv_amount)).getText().toString().equals("¥598.90"));
    }

    @Test
    public void aTransferLeavesNoMoreToWithdrawThanTheBalance() {
        // the form opened before demo transfers 1200 of its 1288.50 to friend
        UserRouteUtils.INSTANCE.cashWithdrawActivity().navigation();
        // This form loads ¥1000.00 before the transfer and is not reloaded by it.
        CashWithdrawActivity before = Robolectric.buildActivity(CashWithdrawActivity.class, next()).setup().get();
        waitUntil(() -> ((TextView) before.findViewById(R.id.tv_amount)).getText().toString().equals("¥1000.00"));
        TransferConfirmationActivity transfer = TransferTest.confirmation("friend");
        ((EditText) transfer.findViewById(com.alnorex.manji.R.id.ed_price)).setText("1200");
        transfer.findViewById(com.alnorex.manji.R.id.btn_commit).performClick();
        // The transfer's password popup must be showing before TransferTest.password types into
        // it.
        waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        TransferTest.password("111111");
        // After the transfer of 1200, 1288.50 − 1200 = 88.50 is left.
        waitUntil(() -> shadowOf(transfer).peekNextStartedActivity() != null);
        // its 500 passes the 88.50 left: refused
        ((EditText) before.findViewById(R.id.et_amount)).setText("500");
        before.findViewById(R.id.tv_withdraw_sure).performClick();
        // The stale form still treats 1000 as withdrawable, so 500 passes its own checks; the
        // refusal arrives as a toast after the password.
        typePassword("123456");
        waitUntil(() -> "提现金额超过可提现余额".equals(ShadowToast.getTextOfLatestToast()));
        // back from its records it has the balance anew, and its 500 reads as too much at once
        before.findViewById(R.id.mTvRightTitle).performClick();
        // Delivers RESULT_CANCELED for the records screen the form started for a result. Even on
        // cancel, the form reloads the withdrawable amount, and the fee line then rejects the 500
        // already typed.
        shadowOf(before).receiveResult(shadowOf(before).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        waitUntil(() -> "已超过可提现余额".equals(((TextView) before.findViewById(R.id.tv_counter_fee)).getText().toString()));
        // the form opened now offers 88.50 at most
        CashWithdrawActivity form = Robolectric.buildActivity(CashWithdrawActivity.class).setup().get();
        // A new form loads the 88.50 that the transfer left.
        waitUntil(() -> ((TextView) form.findViewById(R.id.tv_amount)).getText().toString().equals("¥88.50"));
        form.findViewById(R.id.tv_all_withdraw).performClick();
        // The withdraw-all control fills in exactly the withdrawable amount.
        assertEquals("88.50", ((EditText) form.findViewById(R.id.et_amount)).getText().toString());
        ((EditText) form.findViewById(R.id.et_amount)).setText("500");
        assertEquals("已超过可提现余额", ((TextView) form.findViewById(R.id.tv_counter_fee)).getText().toString());
    }

    @Test
    public void withdrawsToTheCardChosenAndShowsTheResult() {
        UserRouteUtils.INSTANCE.cashWithdrawActivity().navigation();
        CashWithdrawActivity form = Robolectric.buildActivity(CashWithdrawActivity.class, next()).setup().get();
        TextView bank = form.findViewById(R.id.tv_bank_title);
        // The default card loads asynchronously.
        waitUntil(() -> bank.getText().toString().equals("招商银行"));
        form.findViewById(R.id.layout).performClick();
        Intent selectIntent = shadowOf(form).getNextStartedActivityForResult().intent;
        // Clears the queue so that peekNextStartedActivity below finds only the result screen, not
        // this selection screen.
        shadowOf(form).clearNextStartedActivities();
        WithdrawBankSelectActivity select = Robolectric.buildActivity(WithdrawBankSelectActivity.class, selectIntent).setup().get();
        RecyclerView cards = select.findViewById(R.id.mRcvBank);
        // Two cards to choose from; child 1 is the second, 中国银行.
        waitUntil(() -> cards.getAdapter().getItemCount() == 2);
        layout(cards);
        cards.getChildAt(1).performClick();
        waitUntil(select::isFinishing);
        // Hands the selection screen's result code and intent back to the form, as the system
        // would when the screen finishes.
        shadowOf(form).receiveResult(selectIntent, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
        assertEquals("中国银行", bank.getText().toString());
        // tv_number shows the chosen card's number as 4321.
        assertEquals("4321", ((TextView) form.findViewById(R.id.tv_number)).getText().toString());

        ((EditText) form.findViewById(R.id.et_amount)).setText("100");
        form.findViewById(R.id.tv_withdraw_sure).performClick();
        typePassword("123456");
        waitUntil(() -> shadowOf(form).peekNextStartedActivity() != null);
        CashWithdrawResultActivity result = Robolectric.buildActivity(CashWithdrawResultActivity.class,
                shadowOf(form).getNextStartedActivity()).setup().get();
        assertEquals("中国银行", ((TextView) result.findViewById(R.id.tv_back_name)).getText().toString());
        assertEquals("¥100.00", ((TextView) result.findViewById(R.id.tv_money)).getText().toString());
        // The first withdrawal in this test is free.
        assertEquals("¥0.00", ((TextView) result.findViewById(R.id.tv_counter_fee)).getText().toString());
        // each value beside its word
        assertTrue(shown(result.getWindow().getDecorView()).startsWith("提现金额|¥100.00|到账银行|中国银行|手续费|¥0.00|到账金额|¥"));
        result.findViewById(R.id.tv_balance).performClick();
        // The balance button opens the wallet.
        assertEquals(MyWalletActivity.class.getName(), shadowOf(result).getNextStartedActivity().getComponent().getClassName());
        // back home: the main screen opens on its user tab
        result.findViewById(R.id.tv_go_home).performClick();
        // Going home starts an intent with index 4, the user tab; 0 would mean the extra is
        // missing.
        assertEquals(4, next().getIntExtra("index", 0));

        // the account flow keeps the withdrawal
        AccountFlowActivity flow = Robolectric.buildActivity(AccountFlowActivity.class).setup().get();
        RecyclerView rows = flow.findViewById(R.id.mRecyclerView);
        // The flow now has 5 rows, one more than the 4 seen in the first test, for this
        // withdrawal.
        waitUntil(() -> ((BaseQuickAdapter<?, ?>) rows.getAdapter()).getData().size() == 5);
        layout(rows);
        // texts() joins with '|', so the pattern looks for 提现, then -100.00, then 处理中 in that
        // order anywhere in the list.
        assertTrue(texts(rows).matches(".*提现\\|.*-100.00\\|处理中\\|.*"));

        // cancelled (by the records' handler: the first commit shows no 撤销 on a record), it reads so in its flow row
        CashWithdrawRecordActivity records = Robolectric.buildActivity(CashWithdrawRecordActivity.class).setup().get();
        RecyclerView list = records.findViewById(R.id.mRecyclerView);
        // Two records: the one that already existed and this withdrawal, at index 1.
        waitUntil(() -> list.getAdapter().getItemCount() == 2);
        CashWithdrawRecordAdapter adapter = (CashWithdrawRecordAdapter) list.getAdapter();
        // Calls the adapter's callback directly with (0, 1, record) for the record at index 1.
        adapter.getCallBack().callBack(0, 1, adapter.getData().get(1));
        // Polls the record's own data until its status tip reads 已撤销.
        waitUntil(() -> "已撤销".equals(adapter.getData().get(1).getStatustip()));
        AccountFlowActivity after = Robolectric.buildActivity(AccountFlowActivity.class).setup().get();
        RecyclerView cancelled = after.findViewById(R.id.mRecyclerView);
        // Six rows, one more than before the cancel, and none of them still reads 处理中.
        waitUntil(() -> ((BaseQuickAdapter<?, ?>) cancelled.getAdapter()).getData().size() == 6);
        layout(cancelled);
        assertTrue(texts(cancelled).matches(".*提现\\|.*-100.00\\|已撤销\\|.*") && !texts(cancelled).contains("处理中"));
    }

    @Test
    public void aNewUserVerifiesBeforeWithdrawing() {
        // The clock moves the verification screen's second tap out of the tap window of the first.
        TestScheduler clock = clock();
        UserLoginData user = BaseClient.INSTANCE.getApi(UserCenterApi.class)
                .userRegister(new UserRegisterQueryDto("1234", "", "13955556666", "x", "")).blockingFirst().getData();
        CommonUtil.INSTANCE.setSessionId(user.getSessionID(), "test");
        UserRouteUtils.INSTANCE.walletActivity(0).navigation();
        MyWalletActivity wallet = Robolectric.buildActivity(MyWalletActivity.class, next()).setup().get();
        RecyclerView buttons = wallet.findViewById(R.id.mRecyclerView);
        waitUntil(() -> buttons.getAdapter().getItemCount() == 6);
        layout(buttons);
        // no satisfaction vouchers of its own
        assertEquals("暂无满意劵", ((TextView) buttons.getChildAt(0).findViewById(R.id.tvDesc)).getText().toString());
        // neither real name nor pay password: real-name verification comes first
        buttons.getChildAt(1).findViewById(R.id.llRight).performClick();
        // The withdraw row starts real-name verification for a result; the wait polls until that
        // activity is the one pending.
        waitUntil(() -> BankRealNameActivity.class.getName().equals(
                shadowOf(wallet).peekNextStartedActivityForResult().intent.getComponent().getClassName()));
        BankRealNameActivity real = Robolectric.buildActivity(BankRealNameActivity.class,
                shadowOf(wallet).getNextStartedActivityForResult().intent).setup().get();
        assertEquals("请输入真实姓名|请输入18位身份证号码", ((EditText) real.findViewById(R.id.mEtName)).getHint() + "|" + ((EditText) real.findViewById(R.id.mEtCardID)).getHint());
        ((EditText) real.findViewById(R.id.mEtName)).setText("赵六");
        ((EditText) real.findViewById(R.id.mEtCardID)).setText("11010519491231002X");
        real.findViewById(R.id.mTvNext).performClick();
        // Once name and ID number are accepted, the pay-password section becomes visible on the
        // same screen.
        waitUntil(() -> real.findViewById(R.id.llPayPwd).getVisibility() == View.VISIBLE);
        assertEquals("请输入6位支付密码|请再次输入支付密码", ((EditText) real.findViewById(R.id.etCode1)).getHint() + "|" + ((EditText) real.findViewById(R.id.etCode2)).getHint());
        ((EditText) real.findViewById(R.id.etCode1)).setText("246810");
        ((EditText) real.findViewById(R.id.etCode2)).setText("246811");
        // The two passwords differ in their last digit.
        real.findViewById(R.id.tvSure).performClick();
        assertEquals("两次输入密码不正确", ShadowToast.getTextOfLatestToast());
        ((EditText) real.findViewById(R.id.etCode2)).setText("246810");
        // Without moving the clock, this second tap on tvSure would fall in the first tap's
        // window.
        clock.advanceTimeBy(3, TimeUnit.SECONDS);
        real.findViewById(R.id.tvSure).performClick();
        waitUntil(real::isFinishing);
        // The screen finishes with result code 101.
        assertEquals(101, shadowOf(real).getResultCode());

        // verified now: the withdraw row opens the form
        clock.advanceTimeBy(3, TimeUnit.SECONDS);
        buttons.getChildAt(1).findViewById(R.id.llRight).performClick();
        // Other activities may have been started before the form; started() passes over them.
        waitUntil(() -> started(CashWithdrawActivity.class));
        // no card yet: the form offers to add one and refuses the withdrawal
        CashWithdrawActivity form = Robolectric.buildActivity(CashWithdrawActivity.class).setup().get();
        waitUntil(() -> ((TextView) form.findViewById(R.id.tv_amount)).length() > 0);
        // With no bank card, the add-card section is shown.
        assertEquals(View.VISIBLE, form.findViewById(R.id.lay_add_bank_card).getVisibility());
        ((EditText) form.findViewById(R.id.et_amount)).setText("50");
        form.findViewById(R.id.tv_withdraw_sure).performClick();
        // The amount passes the form's checks, but the missing card is refused.
        assertEquals("您没有可提现的银行卡", ShadowToast.getTextOfLatestToast());
    }

    /** Whether an activity of the class was started, the ones started before it passed over. */
    private static boolean started(Class<?> cls) {
        // Each next() call takes an intent off the queue, so every intent up to and including the
        // match is gone afterwards. Returns false once next() gives null.
        for (Intent i = next(); i != null; i = next())
            if (cls.getName().equals(i.getComponent().getClassName())) return true;
        return false;
    }

    /** Taps the digits on the pay password keyboard that pops up. */
    private static void typePassword(String digits) {
        // The keyboard is looked up in the latest popup window, so this must run after the popup
        // is shown.
        View keyboard = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.ll_keyboard);
        // Taps one key per character: "123456" gives six taps, and "7" one more.
        for (char d : digits.toCharArray()) BankCardTest.key((ViewGroup) keyboard, String.valueOf(d)).performClick();
    }

    /**
     * Measures at exactly 1080 by 1920 and lays out at that size, so a RecyclerView binds rows as
     * children that getChildAt and texts() can reach.
     */
    static void layout(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 1920);
    }
}
