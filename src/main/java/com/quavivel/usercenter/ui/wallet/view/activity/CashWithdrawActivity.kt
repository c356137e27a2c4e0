/*
 * Lets the user withdraw account balance to a bank card and shows the service fee and the expected
 * arrival amount before submitting. On start it asks the presenter for withdrawal data, which
 * comes back in userWithdrawalsCould and fills the card, the balance and the limits. Every edit of
 * the amount runs setView, which checks the limits, sets isCanWithdraw and stores withdrawalsMoney
 * and commissionMoney. Confirming opens the trade-password popup, whose callback encrypts the
 * password and submits those stored values; the reply arrives in userWithdrawals. setView
 * therefore has to run after data arrives and before the popup, so that the fee sent matches the
 * amount shown.
 */
package com.quavivel.usercenter.ui.wallet.view.activity

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Route
import com.kotlin.base.bussiness.user.UserRouteUtils
import com.kotlin.base.dialog.RuleDialog
import com.kotlin.base.event.BankAddSuccessedEvent
import com.kotlin.base.ext.add
import com.kotlin.base.ext.formatMoney
import com.kotlin.base.ext.subtract
import com.kotlin.base.ui.activity.BaseMvpActivity
import com.kotlin.base.utils.CommonUtil
import com.kotlin.base.utils.EmptyUtils
import com.kotlin.base.utils.GlideUtils
import com.kotlin.base.utils.RSAUtils
import com.kotlin.base.utils.ToastUtil
import com.quavivel.usercenter.R
import com.quavivel.usercenter.ui.bank.data.UserBindBankDto
import com.quavivel.usercenter.ui.pay.data.UserSafetyVerificationInfo
import com.quavivel.usercenter.ui.wallet.data.UserWithdrawalsBean
import com.quavivel.usercenter.ui.wallet.data.WithdrawBean
import com.quavivel.usercenter.ui.wallet.view.CashWithdrawalView
import com.quavivel.usercenter.ui.wallet.view.presenter.CashWithdrawalPresenter
import com.quavivel.usercenter.widget.CashierInputFilter
import com.quavivel.usercenter.widget.PayKeyboard.TradePwdPopUtils
import com.tencent.bugly.crashreport.CrashReport
import kotlin.text.Charsets
import kotlinx.android.synthetic.main.activity_cash_withdrawal.*
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.DaggerUserCenterComponent
import java.io.Serializable
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * 提现
 */
@Route(path = "/user_center/cash_with_draw_activity")
class CashWithdrawActivity : BaseMvpActivity<CashWithdrawalPresenter>(), CashWithdrawalView,
                                             View.OnClickListener {


    /**
     * 是否可以提现
     */
    private var isCanWithdraw = false
    /**
     * 提现金额
     */
    private var withdrawalsMoney = 0.0
    /**
     * 交易密码
     */
    private var payPassword = ""
    /**
     * 银行卡Id
     */
    private var withdrawalsBankId: Int = -1
    /**
     * Request codes that onActivityResult matches: card selection, add card and withdrawal record.
     */
    private val REQUEST_CODE = 1001
    private val REQUEST_CODE_ADD = 1002
    private val REQUEST_CODE_RECORD = 1003
    /**提现信息*/
    private var data: WithdrawBean.DataBean? = null
    /**平台服务费*/
    private var commissionMoney = 0.0
    /**输入交易密码的框框*/
    private var pop: TradePwdPopUtils? = null

    /**
     * Builds the Dagger component to fill mPresenter and gives the presenter this view, so its
     * results come back to the callbacks below.
     */
    override fun injectComponent() {
        DaggerUserCenterComponent.builder().activityComponent(activityComponent).build().inject(this)
        mPresenter.mView = this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_cash_withdrawal)
        init()
    }

    private fun init() {
        var et_amount: EditText = findViewById(R.id.et_amount)
        //金额输入过滤
        et_amount.filters = arrayOf(CashierInputFilter())
        // Starts loading withdrawal data; until userWithdrawalsCould stores it, setView reports a
        // caught exception and returns early.
        mPresenter.userWithdrawalsCould()
        lay_add_bank_card.setOnClickListener(this)
        layout?.setOnClickListener(this)
        tv_all_withdraw.setOnClickListener(this)
        tv_withdraw_sure.setOnClickListener(this)
        tv_rule.setOnClickListener(this)
        pop = TradePwdPopUtils()
        this.pop?.setCallBackTradePwd(callBackTradePwd)
        // Tapping the field moves the cursor to the end of the text so that new digits are
        // appended.
        et_amount.setOnClickListener {
            et_amount.setSelection(et_amount.text.toString().length)
        }
        et_amount.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence, arg1: Int, arg2: Int, arg3: Int) {

            }

            override fun beforeTextChanged(arg0: CharSequence, arg1: Int, arg2: Int,
                                           arg3: Int) {

            }

            // The confirm button is enabled only while the field has text. Every change, including
            // setText from the withdraw-all button, recalculates the fee through setView.
            override fun afterTextChanged(s: Editable) {
                if (!TextUtils.isEmpty(s)) {
                    tv_withdraw_sure.isEnabled = true
                    tv_withdraw_sure.setBackgroundResource(R.color.read)
                } else {
                    tv_withdraw_sure.isEnabled = false
                    tv_withdraw_sure.setBackgroundResource(R.color.color_F599A1)
                }
                setView(s.toString())
            }
        })
        // edListener returns false, so the keyboard action keeps its default handling.
        et_amount.setOnEditorActionListener(edListener)
        et_amount.setFocusable(true)
        et_amount.setFocusableInTouchMode(true)
        et_amount.requestFocus()
        et_amount.requestFocusFromTouch()
        mTvRightTitle.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.lay_add_bank_card -> {
                //跳转到添加银行卡
                UserRouteUtils.userBankAddActivity(0, false).navigation()
            }
            R.id.mTvRightTitle -> {
                // The record screen is opened for a result so that returning from it reloads the
                // withdrawal data.
                startActivityForResult(
                        Intent(this, CashWithdrawRecordActivity::class.java),
                        REQUEST_CODE_RECORD
                )
            }
            // The current card id goes to the selection screen, and the chosen card comes back
            // under REQUEST_CODE with result code 101.
            R.id.layout -> {
                //选择银行卡
                startActivityForResult(
                        Intent(this, WithdrawBankSelectActivity::class.java).putExtra("withdrawalsBankId", withdrawalsBankId), REQUEST_CODE
                )
            }
            R.id.tv_all_withdraw -> {
                if (data != null) {
                    // Fills the full available balance cut to two decimals, for example 123.456
                    // becomes "123.45". setText already fires the TextWatcher, and the explicit
                    // setView runs the same calculation again.
                    et_amount.setText(BigDecimal.valueOf(data?.accountAllowTx ?: 0.0).setScale(2, RoundingMode.DOWN).toPlainString())
                    et_amount.setSelection(et_amount.text.toString().length)
                    setView(et_amount.text.toString())
                }
            }
            R.id.tv_withdraw_sure -> {//提现
                //关闭输入法
                CommonUtil.changeKeybroad(this, this)
                // Checks run in order: no card, then an amount is present, then the BCMIN minimum,
                // then the NEWBCMAX maximum, then whether data allows a new request. The first
                // match shows its toast and stops.
                when {
                    withdrawalsBankId == -1 -> {
                        ToastUtil.toast("您没有可提现的银行卡")
                    }
                    withdrawalsMoney > 0 || !TextUtils.isEmpty(et_amount.text.toString()) ->
                        when {
                            // While data is null, every limit falls back to 0.0, so any positive
                            // amount passes the minimum and fails the maximum.
                            withdrawalsMoney < (data?.appCalculate?.buyerCfg?.BCMIN
                                    ?: 0.0) -> {
                                ToastUtil.toast("输入金额未达到最低的提现金额:¥${data?.appCalculate?.buyerCfg?.BCMIN?.formatMoney()}")
                            }
                            withdrawalsMoney > (data?.appCalculate?.buyerCfg?.NEWBCMAX
                                    ?: 0.0) ->
                                ToastUtil.toast("输入金额已超过可提现余额")
                            // isAllowTx false means a request is already in progress, so a new one
                            // is refused.
                            data == null ||
                                    data?.isAllowTx == false -> {
                                ToastUtil.toast("您的提现申请处理中，请等待处理后再发起申请")
                            }
                            else -> {
                                // isCanWithdraw also covers the balance check that only setView
                                // makes; when setView rejected the amount, tapping shows nothing
                                // beyond the hint already on screen.
                                if (isCanWithdraw) {
                                    pop?.showPopWindow(
                                            this,
                                            this,
                                            "提现金额¥${withdrawalsMoney.formatMoney()}",
                                            tv_withdraw_sure
                                    )
                                }
                            }
                        }
                    else -> {
                        ToastUtil.toast("您没有输入提现金额")
                    }
                }

            }
            R.id.tv_rule -> {
                if (data != null &&
                        !TextUtils.isEmpty(data?.rule)) {
                    RuleDialog(this, "提现规则", data?.rule ?: "").show()
                }
            }
        }
    }

    /**
     * Result code 1 opens the result screen with the returned bean and its actualMoney as a
     * string, then finishes this screen so that Back skips the form. Other codes close the
     * password popup and show the server message; for 501 the toast appears only when the popup
     * exists.
     */
    override fun userWithdrawals(result: UserWithdrawalsBean.DataBean?, code: Int, msg: String) {
        when (code) {
            1 -> {
                startActivity(
                        Intent(this, CashWithdrawResultActivity::class.java)
                                .putExtra("data", result as Serializable?)
                                .putExtra("accountMoney", result?.actualMoney.toString())
                )
                finish()
            }
            501 -> {
                pop?.run {
                    removeAll()
                    ToastUtil.toast(msg)
                }
            }
            else -> {
                pop?.removeAll()
                ToastUtil.toast(msg)
            }
        }
    }

    /**
     * Forgot-password route: the verification screen gets the bound mobile only when mobileStatus
     * is 1, otherwise an empty string.
     */
    override fun onUserSafetyVerification(result: UserSafetyVerificationInfo) {
        if (result.mobileStatus == 1) {
            UserRouteUtils.validateCardActivity(2, result.mobile).navigation()
        } else {
            UserRouteUtils.validateCardActivity(2, "").navigation()
        }
    }

    /**
     *加载用户提现银行卡信息
     */
    override fun userWithdrawalsCould(result: WithdrawBean.DataBean) {
        // Stored before anything else, because setView, commission and isFree all read limits and
        // totals from data.
        data = result
        if (result.listBankCard != null && result.listBankCard.size > 0) {
            // Starts with the first card and is replaced by the first card flagged as the default
            // for withdrawals.
            var bankCard: WithdrawBean.DataBean.ListBankCardBean = result.listBankCard[0]
            //获取默认银行卡，如果没有默认的就显示第一条
            for (item in result.listBankCard) {
                if (item.isDefaultWithdrawals == 1) {
                    bankCard = item
                    break
                }
            }
            // Keeps the last four characters, for example "6222000012345678" gives "5678"; cardNO
            // must have at least four characters.
            val cardNo = bankCard.cardNO.substring(bankCard.cardNO.length - 4, bankCard.cardNO.length)
            //加载银行icon
            GlideUtils.display(requests, bankCard.cardImg, iv_logo)
            //银行名称
            tv_bank_title?.text = bankCard.bankTitle
            //银行卡类型
            tv_type?.text = bankCard.cardTypeTip
            //银行卡号
            tv_number?.text = cardNo
            //银行卡ID
            withdrawalsBankId = bankCard.id
            //银行卡颜色
            if (TextUtils.isEmpty(bankCard.cardBackColor)) {
                // A fixed fallback colour is used when the card has none; any colour given must be
                // a string Color.parseColor accepts.
                layout?.setBackgroundColor(Color.parseColor("#0068b5"))
            } else {
                layout?.setBackgroundColor(Color.parseColor(bankCard.cardBackColor))
            }
            layout?.visibility = View.VISIBLE
            lay_add_bank_card.visibility = View.GONE
        } else {//没有卡的情况
            layout?.visibility = View.GONE
            lay_add_bank_card?.visibility = View.VISIBLE
        }
        tv_amount.text = "¥${result.accountAllowTx.formatMoney()}"
        // The withdraw-all button is hidden only when the available balance is exactly zero.
        if (result.accountAllowTx == 0.0) {
            tv_all_withdraw.visibility = View.GONE
        } else {
            tv_all_withdraw.visibility = View.VISIBLE
        }
        lay_all.visibility = View.VISIBLE
        // The hint shows the minimum single withdrawal from buyerCfg.BCMIN.
        et_amount.hint = "请输入提现金额，最低${result.appCalculate.buyerCfg.BCMIN.formatMoney()}元"
        setView(et_amount.text.toString())
    }


    /**
     * 设置提现金额以及服务费/预计到账金额显示
     */
    fun setView(s: String) {
        if (!EmptyUtils.isEmpty(s)) {
            withdrawalsMoney = CommonUtil.doubleCount(s.toDouble())
            // Without a fee configuration, a handled exception is posted to the crash reporter and
            // isCanWithdraw keeps its old value.
            if (data?.appCalculate == null || data?.appCalculate?.buyerCfg == null) {
                CrashReport.postCatchedException(Throwable("WidthdrawActivity data is null"))
                return
            }
            // Three rejections in order, below BCMIN, above NEWBCMAX, then above accountAllowTx.
            // Each clears isCanWithdraw, shows its reason in tv_counter_fee and returns.
            if (withdrawalsMoney < (data?.appCalculate?.buyerCfg?.BCMIN ?: 0.0)) {
                isCanWithdraw = false
                tv_counter_fee.text = "单笔最低提现${
                data?.appCalculate?.buyerCfg?.BCMIN?.formatMoney()}元"
                tv_counter_fee.visibility = View.VISIBLE
                tv_arrival_amount.visibility = View.GONE
                return
            }
            if (withdrawalsMoney > (data?.appCalculate?.buyerCfg?.NEWBCMAX ?: 0.0)) {
                isCanWithdraw = false
                tv_counter_fee.text = "单笔最多可提现${
                data?.appCalculate?.buyerCfg?.NEWBCMAX?.formatMoney()}元"
                tv_counter_fee.visibility = View.VISIBLE
                tv_arrival_amount.visibility = View.GONE
                return
            }
            if (withdrawalsMoney > (data?.accountAllowTx ?: 0.0)) {
                isCanWithdraw = false
                tv_counter_fee.text = "已超过可提现余额"
                tv_counter_fee.visibility = View.VISIBLE
                tv_arrival_amount.visibility = View.GONE
                return
            }
            // Reached only within all limits, so the confirm tap may open the popup.
            isCanWithdraw = true
            // With commissionType 1 the fee is zero and the arrival amount equals the entered
            // amount.
            if (data?.appCalculate?.commissionType == 1) {
                commissionMoney = 0.0
                tv_counter_fee.text =
                        "本次提现服务费${commissionMoney.formatMoney()}元，预计到账金额" +
                                withdrawalsMoney.formatMoney() + "元"
                tv_arrival_amount.visibility = View.GONE
            } else {
                // The fee comes from commission and is passed through doubleCount, and this is the
                // value later submitted.
                commissionMoney = CommonUtil.doubleCount(commission(withdrawalsMoney))
                //到账金额
                var daozhang = withdrawalsMoney
                // Example with a balance of 100 and a fee of 2: withdrawing 100 gives 102, which
                // is at least 100, so the arrival is 98. Withdrawing 50 gives 52, which is below
                // 100, so the arrival stays 50.
                if (withdrawalsMoney.add(commissionMoney) >= (data?.accountAllowTx ?: 0.0)) {//提现金额加上服务费大于等于可提现余额时，服务费从提现金额中扣除
                    daozhang = withdrawalsMoney.subtract(commissionMoney)
                }
                tv_counter_fee.text = "本次提现服务费${
                commissionMoney.formatMoney()}元，预计到账金额" +
                        daozhang.formatMoney() + "元"
                tv_arrival_amount.visibility = View.GONE
            }
            // tv_arrival_amount is always hidden; tv_counter_fee carries both the fee and the
            // arrival amount.
            tv_counter_fee.visibility = View.VISIBLE
            tv_arrival_amount.visibility = View.GONE
        } else {
            // An empty field blocks withdrawal and hides the fee text, but leaves withdrawalsMoney
            // at its last value.
            isCanWithdraw = false
            tv_counter_fee.visibility = View.GONE
            tv_arrival_amount.visibility = View.GONE
        }
    }

    /**
     * 服务费设置
     */
    private fun commission(amount: Double): Double {
        // Inside the range BCMIN to BCMAX, and when isFree allows it, the fee is the flat BCZERO.
        // Otherwise it is amount * BCRATE + BCFIXED, for example 1000 * 0.001 + 2 = 3. When data
        // is null the fee is 0.
        if (data != null) {
            if (amount <= (data?.appCalculate?.buyerCfg?.BCMAX ?: 0.0) &&
                    amount >= (data?.appCalculate?.buyerCfg?.BCMIN ?: 0.0) && isFree(amount)) {
                return data?.appCalculate?.buyerCfg?.BCZERO ?: 0.0
            } else {
                return amount * (data?.appCalculate?.buyerCfg?.BCRATE ?: 0.0) + (data?.appCalculate?.buyerCfg?.BCFIXED
                        ?: 0.0)
            }
        }
        return 0.0
    }

    /**
     * 是否免服务费
     */
    private fun isFree(amount: Double): Boolean {
        // Ends with false as soon as one of the day or month sums or counts fails its check. It
        // returns true when all pass or when data is null.
        if (data != null) {
            // When total is present, the stored daily sum is compared without this amount; only
            // when total is missing is the amount itself used.
            val sumDay = data?.appCalculate?.total?.sumDay ?: (0.0 + amount)
            if (sumDay > (data?.appCalculate?.buyerCfg?.BFDAYMAX ?: 0.0)) {
                return false
            }
            val sumMonth = data?.appCalculate?.total?.sumMonth ?: (0.0 + amount)
            if (sumMonth > (data?.appCalculate?.buyerCfg?.BFMONTHMAX ?: 0.0)) {
                return false
            }
            // Each count is compared with its limit: once the withdrawals made today (or this
            // month) reach it, the next one is not free.
            val countDay = (data?.appCalculate?.total?.countDay ?: 0).compareTo(data?.appCalculate?.buyerCfg?.BFDAYCOUNT
                    ?: 0)
            if (countDay >= 0) {
                return false
            }
            val countMonth = (data?.appCalculate?.total?.countMonth ?: 0).compareTo(data?.appCalculate?.buyerCfg?.BFMONTHCOUNT
                    ?: 0)
            if (countMonth >= 0) {
                return false
            }
        }
        return true
    }


    /**
     * 交易密码
     */
    internal var callBackTradePwd: TradePwdPopUtils.CallBackTradePwd = object :
            TradePwdPopUtils.CallBackTradePwd {

        // Called with the password typed in the popup. Its UTF-8 bytes are RSA-encrypted with the
        // embedded public key before they are sent.
        override fun callBaceTradePwd(pwd: String) {
            //密码
            payPassword = pwd
            //加密密码并提交
            val password = RSAUtils.encryptDataByPublicKey(payPassword.toByteArray(Charsets.UTF_8),
                                                          "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDC4wHerJc4BSst20Zb07lY9LeZss4OEEhe+SrnLyYy8hGquX/aTQNn+5wnV/+8ierKPgqPGIXPf1ZRww5/6yON+O7dAfJ7BRx85HneIWqwPCZToLck8DN8UXsBuXLMcG7tfMunnnZKenrPsAslN0eKvkYkvz4EPGdvmPwz0NCKXQIDAQAB")
            // Sends the bank id as a string together with the amount and fee that setView last
            // computed for the field.
            mPresenter.userWithdrawals(
                    withdrawalsBankId.toString(),
                    withdrawalsMoney,
                    commissionMoney,
                    password
            )
        }

        // Starts the safety check, whose answer opens the verification screen through
        // onUserSafetyVerification.
        override fun forgetPassword() {
            mPresenter.userSafetyVerification()
        }
    }


    /**
     * 处理回车键的监听事件
     */
    internal var edListener: TextView.OnEditorActionListener = TextView.OnEditorActionListener { _, _, _ ->
        false
    }


    /**
     * 接收银行卡信息
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            REQUEST_CODE -> {
                // 101 is the result code the selection screen uses for a chosen card; other result
                // codes leave the current card unchanged.
                if (resultCode == 101) {//选择银行卡
                    // The card comes back as a Serializable under "data". If it is missing, the
                    // fields are shown as null and the bank id becomes 0.
                    val mBankReturInfo: UserBindBankDto? = data?.getSerializableExtra("data") as UserBindBankDto?
                    // The last four characters of carNumber, or null when no number was returned.
                    var cardNo = if (mBankReturInfo?.carNumber != null) {
                        mBankReturInfo?.carNumber?.substring(mBankReturInfo.carNumber!!.length - 4, mBankReturInfo.carNumber!!.length)
                    } else {
                        null
                    }
                    //加载银行icon
                    GlideUtils.display(requests, mBankReturInfo?.bankLogo.toString(), iv_logo)
                    //银行名称
                    tv_bank_title?.text = mBankReturInfo?.bankTitle
                    //银行卡类型
                    tv_type?.text = mBankReturInfo?.carType
                    //银行卡号
                    tv_number?.text = cardNo
                    //银行卡ID
                    withdrawalsBankId = mBankReturInfo?.ID ?: 0
                    //银行卡颜色
                    if (TextUtils.isEmpty(mBankReturInfo?.bankColor)) {
                        // The same fallback colour as in userWithdrawalsCould is used when the
                        // returned card has no colour.
                        layout?.setBackgroundColor(Color.parseColor("#0068b5"))
                    } else {
                        layout?.setBackgroundColor(Color.parseColor(mBankReturInfo?.bankColor))
                    }
                    layout?.visibility = View.VISIBLE
                    lay_add_bank_card.visibility = View.GONE
                }
            }
            // Both branches reload the withdrawal data so that the balance, cards and limits are
            // current again.
            REQUEST_CODE_ADD -> {//添加银行卡成功后刷新数据
                mPresenter.userWithdrawalsCould()

            }
            REQUEST_CODE_RECORD -> {//从提现记录返回后刷新数据
                mPresenter.userWithdrawalsCould()
            }
        }
    }

    /**
     * Runs on the main thread when a BankAddSuccessedEvent is delivered. FLAG_ACTIVITY_CLEAR_TOP
     * clears activities above an existing instance of this screen in the task, and the screen
     * reloads its data when created.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBankAddSuccessedEvent(event: BankAddSuccessedEvent) {
        startActivity(
                Intent(this, CashWithdrawActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        )
    }

}
