/*
 * A checkout screen that loads the payable options for one order, lets the user combine account
 * balance with at most one third-party method, and submits the choice through CashierPresenter.
 * Payment info comes either from a query number or, for group-buy and lucky-draw orders, from the
 * GroupBookOrLuckDrawResponse extra. Any choice that is not purely third-party first goes through
 * the trade-password keypad, and the password is RSA-encrypted into the PayOrderDto. Wallet
 * results arrive as local broadcasts that trigger an order-status query. Lucky-draw polling uses
 * the handler every half second, and success leads to a web page or the transaction details
 * screen.
 */
package com.alnorex.manji.logic.pay

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.support.v4.content.ContextCompat
import android.support.v4.content.LocalBroadcastManager
import android.support.v7.widget.LinearLayoutManager
import android.view.KeyEvent
import android.view.View
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView

import com.alibaba.android.arouter.facade.annotation.Route
import com.alnorex.manji.R
import com.alnorex.manji.adapter.user.payment.RechargePayTypeAdapter
import com.alnorex.manji.api.cashier.payment.PayOrderDto
import com.alnorex.manji.api.cashier.payment.PayOrderStatusDto
import com.alnorex.manji.api.cashier.payment.SelectPayItemDto
import com.alnorex.manji.dialog.PayingDialog
import com.alnorex.manji.dialog.SpotsDialog
import com.alnorex.manji.entity.customer.user.UserSafetyVerificationInfo
import com.alnorex.manji.event.OrderRefreshEvent
import com.alnorex.manji.logic.fingerprint.FingerprintAuthenticationDialogFragment
import com.alnorex.manji.logic.pay.activity.GoodsTransactionDetailsActivity
import com.alnorex.manji.logic.pay.injection.component.DaggerPayComponent
import com.alnorex.manji.logic.pay.presenter.CashierPresenter
import com.alnorex.manji.logic.pay.presenter.view.CashierView
import com.alnorex.manji.utils.CommUtil
import com.alnorex.manji.utils.PayUtils
import com.alnorex.manji.views.widget.CountDownTimerView
import com.kotlin.base.bussiness.user.LoginInByScanQrEvent
import com.kotlin.base.bussiness.user.UserRouteUtils
import com.kotlin.base.data.protocol.response.cashier.payment.PayItemDto
import com.kotlin.base.data.protocol.response.cashier.payment.PayOrderResultDto
import com.kotlin.base.data.protocol.response.cashier.payment.PayOrderSMSCodeResultDto
import com.kotlin.base.data.protocol.response.cashier.payment.PayOrderStatusResultDto
import com.kotlin.base.data.protocol.response.cashier.payment.PayWayResultDto
import com.kotlin.base.data.protocol.response.cashier.toolsInstry.SmallfreepaymentDto
import com.kotlin.base.data.protocol.response.cashier.toolsInstry.VerificationResultInfo
import com.kotlin.base.data.protocol.response.groupbooking.GroupBookOrLuckDrawResponse
import com.kotlin.base.data.protocol.response.groupbooking.PointPayPollBean
import com.kotlin.base.data.protocol.response.home.shopcart.DeleteShopCartBody
import com.kotlin.base.dialog.BaseDialog
import com.kotlin.base.dialog.SingleButtonDialog
import com.kotlin.base.dialog.TipDialog
import com.kotlin.base.dialog.VerifyCodeDialog
import com.kotlin.base.event.BankAddSuccessedEvent
import com.kotlin.base.event.SmsCodeEvent
import com.kotlin.base.ext.add
import com.kotlin.base.ext.formatMoney
import com.kotlin.base.ext.formatMoneyShow
import com.kotlin.base.ext.subtract
import com.kotlin.base.router.RouteLuckDrawUtils
import com.kotlin.base.ui.activity.BaseMvpActivity
import com.kotlin.base.utils.ActivityTaskManager
import com.kotlin.base.utils.DateUtils
import com.kotlin.base.utils.EmptyUtils
import com.kotlin.base.utils.RSAUtils
import com.kotlin.base.utils.RouteUtils
import com.kotlin.base.utils.ToastUtil
import com.quavivel.usercenter.widget.PayKeyboard.TradePwdPopUtils
import com.permission.AndPermission
import com.permission.PermissionListener
import com.wei.android.lib.fingerprintidentify.FingerprintIdentify
import com.zbar.lib.MipcaActivityCapture

import java.lang.ref.WeakReference

import kotlinx.android.synthetic.main.activity_cashier.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

/**
 * Reachable through the router path below, and implements CashierView so the presenter's results
 * come back into the callbacks of this activity.
 */
@Route(path = "/common/CashierActivity")
class CashierActivity : BaseMvpActivity<CashierPresenter>(), CashierView {

    /**
     * Set only when the launching intent carries a non-empty cart body; the presenter is then
     * asked to clear those cart items once the screen opens.
     */
    private var cartBody: DeleteShopCartBody? = null
    private var dialog: AlertDialog? = null
    /**
     * Created lazily by showPayingDialog; while it is showing, the hardware back key is swallowed
     * in onKeyDown.
     */
    internal var payingDialog: PayingDialog? = null
    /**
     * Counts unpaid poll replies in onPayPollResult; polling stops when the count has reached 30.
     */
    private var pollCount: Int = 0
    /**
     * 拼团、抽奖所需
     */
    private var extra: GroupBookOrLuckDrawResponse? = null
    /**
     * Assigned only in onPayWayResult, together with the list it displays.
     */
    private lateinit var mAdapter: RechargePayTypeAdapter
    /**
     * Filled from the pay-way result and passed to CommUtil.payChooseIntent whenever the user
     * leaves the cashier.
     */
    private var orderType = ""
    /**
     * 实名认证、设置支付密码页面的请求码
     */
    private val REQUEST_CODE = 1001

    /**
     * Created in initView before addListener attaches callBackTradePwd to it, so that order must
     * hold.
     */
    internal var pop: TradePwdPopUtils? = null
    /**
     * Plain password typed on the keypad; it is only sent after RSA encryption with PUBLIC_KEY in
     * payOrder or userOrderPaymentBalance.
     */
    internal var payPassword = ""
    /**
     * Decides which branch onUserSafetyVerification takes: true routes to the reset-password flow,
     * false runs the payment prerequisite checks.
     */
    internal var mIsForgotPwd: Boolean = false

    /**
     * Any message with what 1 or 2 makes it request the order status for mQueryNo; onPayPollResult
     * schedules message 1 for polling.
     */
    private var handler = MyHandler(this)

    internal var mFingerprintIdentify: FingerprintIdentify? = null
    internal var mFingerprintDialogFragmemnt: FingerprintAuthenticationDialogFragment? = null
    /**
     * Stays null until onPayWayResult runs; the balance and item click handlers dereference it
     * with !!.
     */
    internal var mPayWayResultDto: PayWayResultDto? = null
    // 是否有指纹数据
    internal var mIsFingerprint = false
    /**
     * Asks whether to cancel the unfinished payment; payOrder sets its confirm button to resubmit
     * the most recent body.
     */
    private var mPaymentTipDialog: BaseDialog? = null
    /**
     * Full order amount, shown on the pay button regardless of how it is split between balance and
     * another method.
     */
    private var mOrderMoney: Double = 0.toDouble()
    private var mVerifyCodeDialog: VerifyCodeDialog? = null
    /**
     * Starts with both flags false and is replaced by the result of verificationGet.
     */
    internal var mVerificationModel = VerificationResultInfo(false, false)
    //第三方选中支付方式
    internal var mSeletedThirdPayment: PayItemDto? = null
    /**
     * Set when a bank card is added and reset to "" after every pay-way result.
     */
    private var mNewBankId: String? = null
    /**
     * Read from the intent; used for status queries, polling and the pay-on-PC request.
     */
    private var mQueryNo: String = ""
    /**
     * Serial returned with an SMS code request; bankPay sends it back together with the code the
     * user entered.
     */
    private var mBankSMSSerialNumber: String = ""
    /**
     * When not blank, a successful payment opens this web page instead of the transaction details
     * screen.
     */
    private var mNextWebUrl = ""
    /**
     * When not blank, back returns it as an OK result extra instead of asking for confirmation.
     */
    private var mBackWebUrl = ""

    /**
     * Runs when the countdown ends: the order content is hidden and the time-out layout is shown
     * in its place.
     */
    private var callBack: CountDownTimerView.OnTimeOutCallBack = object : CountDownTimerView.OnTimeOutCallBack {
        override fun onCallBack() {
            val slAll = findViewById<ScrollView>(R.id.sl_all)
            slAll.visibility = View.GONE
            val timeOut = findViewById<LinearLayout>(R.id.lay_order_time_out)
            timeOut.visibility = View.VISIBLE
        }
    }

    /**
     * The presenter's view must be set here, otherwise its results could not reach this activity.
     */
    override fun injectComponent() {
        DaggerPayComponent.builder().activityComponent(activityComponent).build()
                .inject(this)
        mPresenter.mView = this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_cashier)
        // All setup, including receiver registration and the first network requests, happens in
        // initView.
        initView()
    }

    /**
     * 全部加载完后再注册事件
     */
    private fun addListener() {
        timerView.setOnTimeOutCallBack(callBack)
        // Same branching as the hardware back key in onKeyDown, except this button does not check
        // whether the paying dialog is showing.
        iv_back.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                if (!mBackWebUrl.isNullOrBlank()) {
                    val returnIntent = Intent()
                    returnIntent.putExtra("mBackWebUrl", mBackWebUrl)
                    setResult(Activity.RESULT_OK, returnIntent)
                    finish()
                } else {
                    close()
                }
            }
        })
        // Only a pure third-party choice is submitted directly; every other case, balance alone or
        // balance combined, first opens the password keypad, whose callback ends in
        // userOrderPaymentBalance.
        tv_pay_sure.setOnClickListener {
            when (payment) {
                // 仅三方支付无需支付密码
                PaymentEnum.ALIPAY, PaymentEnum.WEIXIN, PaymentEnum.BANK_CARD -> payOrder(PayOrderDto())
                else -> pop!!.showPopWindow(this, this, "", tv_pay_sure)
            }
        }
        // Toggling balance recomputes every listed method's payMoney. With order 100 and balance
        // 30, checking gives each item 70 and unchecking gives 100. With balance 150 against order
        // 100, every item gets 100, and checking deselects the third-party item so payment becomes
        // BALANCE.
        lay_money.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                checkbox_money.isChecked = !checkbox_money.isChecked
                if (mPayWayResultDto!!.accountMoney >= mPayWayResultDto!!.orderMoney) {
                    if (checkbox_money.isChecked) {
                        mSeletedThirdPayment?.selected = false
                    }
                    val orderMoney = mPayWayResultDto!!.orderMoney.formatMoney().toDouble()
                    for (item in mPayWayResultDto?.listPayment ?: listOf()) {
                        item.payMoney = orderMoney!!
                    }
                } else {
                    var orderMoney: Double?
                    if (checkbox_money.isChecked) {
                        orderMoney = mPayWayResultDto!!.orderMoney.subtract(mPayWayResultDto?.accountMoney ?: 0.0)
                    } else {
                        orderMoney = mPayWayResultDto!!.orderMoney.formatMoney().toDouble()
                    }
                    for (item in mPayWayResultDto?.listPayment ?: listOf()) {
                        item.payMoney = orderMoney!!
                    }
                }
                // The adapter is refreshed so the per-item amounts change, and the button label is
                // redrawn because payment may have changed.
                mAdapter.notifyDataSetChanged()
                showSureText()

            }
        })
        //设置回调监听
        pop!!.setCallBackTradePwd(callBackTradePwd)
    }

    /**
     * The label text follows payment but always shows the full mOrderMoney, not the part charged
     * to the third-party method.
     */
    private fun showSureText() {
        when (payment) {
            PaymentEnum.BALANCE_ALIPAY -> {
                tv_pay_sure.text = "账户余额+支付宝支付 " + mOrderMoney.formatMoneyShow()
            }
            PaymentEnum.BALANCE_WEIXIN -> {
                tv_pay_sure.text = "账户余额+微信支付 " + mOrderMoney.formatMoneyShow()
            }
            PaymentEnum.BALANCE_BANK_CARD -> {
                tv_pay_sure.text = "账户余额+银行卡支付 " + mOrderMoney.formatMoneyShow()
            }
            PaymentEnum.BALANCE -> {
                tv_pay_sure.text = "账户余额支付 " + mOrderMoney.formatMoneyShow()
            }
            PaymentEnum.ALIPAY -> {
                tv_pay_sure.text = "支付宝支付 " + mOrderMoney.formatMoneyShow()
            }
            PaymentEnum.WEIXIN -> {
                tv_pay_sure.text = "微信支付 " + mOrderMoney.formatMoneyShow()
            }
            PaymentEnum.BANK_CARD -> {
                tv_pay_sure.text = "银行卡支付 " + mOrderMoney.formatMoneyShow()
            }
        }
    }

    /**
     * Builds the list of selected items. Balance is sent as type 1 with an empty card key; a
     * third-party item uses its own type and card key. Balance alone pays orderMoney; combined,
     * balance pays all of accountMoney and the third-party item pays its payMoney. For order 100
     * and balance 30 the list is [type 1: 30, third-party: 70]. The dialog listeners are replaced
     * on every call, so they always act on this latest body.
     */
    fun payOrder(body: PayOrderDto) {
        val selectPaymentList = mutableListOf<SelectPayItemDto>()
        when (payment) {
            PaymentEnum.BALANCE -> {
                body.payPassword =
                        RSAUtils.encryptDataByPublicKey(payPassword.toByteArray(Charsets.UTF_8), PUBLIC_KEY)
                selectPaymentList.add(
                        SelectPayItemDto(
                                type = 1, cardKey = "",
                                money = mPayWayResultDto?.orderMoney ?: 0.0
                        )
                )

            }
            PaymentEnum.ALIPAY, PaymentEnum.WEIXIN, PaymentEnum.BANK_CARD -> {
                // When no third-party item is selected, nothing is added and the list stays empty.
                mSeletedThirdPayment?.let {
                    selectPaymentList.add(
                            SelectPayItemDto(
                                    type = it.type, cardKey = it.cardKey,
                                    money = mPayWayResultDto?.orderMoney ?: 0.0
                            )
                    )
                }
            }
            PaymentEnum.BALANCE_ALIPAY, PaymentEnum.BALANCE_WEIXIN, PaymentEnum.BALANCE_BANK_CARD -> {
                body.payPassword =
                        RSAUtils.encryptDataByPublicKey(payPassword.toByteArray(Charsets.UTF_8), PUBLIC_KEY)
                selectPaymentList.add(
                        SelectPayItemDto(
                                type = 1, cardKey = "",
                                money = mPayWayResultDto?.accountMoney ?: 0.0
                        )
                )
                mSeletedThirdPayment?.let {
                    selectPaymentList.add(
                            SelectPayItemDto(
                                    type = it.type, cardKey = it.cardKey,
                                    money = it.payMoney
                            )
                    )
                }
            }
        }
        // Falls back to "" when no pay-way result has been loaded.
        body.queryNo = mPayWayResultDto?.queryNo ?: ""
        body.selectPayItem = selectPaymentList

        // The verify-code dialog's verify button resubmits the same body, its sure button starts a
        // bank payment with the typed code, and its cancel button opens the cancel-payment prompt.
        mVerifyCodeDialog?.setVerifyButtonOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                mPresenter.payOrder(body)
            }
        })?.setSureButtonOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                mVerifyCodeDialog?.inputContent?.let {
                    val verificationCode = it.trim().toString()
                    bankPay(verificationCode)
                    showPayingDialog()
                    mVerifyCodeDialog?.dismiss()
                }
            }
        })?.setCancelButtonOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                showPaymentTipDialog()
                mVerifyCodeDialog?.dismiss()
            }
        })
        mPaymentTipDialog?.setSureButtonOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                payOrder(body)
                mPaymentTipDialog?.dismiss()
            }
        })
        // The request is sent at once; the dialogs wired above only matter if the presenter later
        // shows them.
        mPresenter.payOrder(body)
    }


    /**
     * Recomputed from the UI on each read. Balance plus a selected WeChat, Alipay or bank-card
     * item gives the combined value, balance alone gives BALANCE, a selected item alone gives its
     * own value, and nothing selected gives BALANCE. A selected item matching none of the three
     * flags also falls back to BALANCE.
     */
    private val payment: PaymentEnum
        get() {
            val useBalance = checkbox_money.isChecked
            val seletedThirdPayment = mSeletedThirdPayment
            if (useBalance && seletedThirdPayment != null && seletedThirdPayment.selected) {
                return when {
                    seletedThirdPayment.isWeixin -> PaymentEnum.BALANCE_WEIXIN
                    seletedThirdPayment.isAlipay -> PaymentEnum.BALANCE_ALIPAY
                    seletedThirdPayment.isBankCard -> PaymentEnum.BALANCE_BANK_CARD
                    else -> PaymentEnum.BALANCE
                }
            } else if (useBalance && !(seletedThirdPayment != null && seletedThirdPayment.selected)) {
                return PaymentEnum.BALANCE
            } else if (!useBalance && seletedThirdPayment != null && seletedThirdPayment.selected) {
                return when {
                    seletedThirdPayment.isWeixin -> PaymentEnum.WEIXIN
                    seletedThirdPayment.isAlipay -> PaymentEnum.ALIPAY
                    seletedThirdPayment.isBankCard -> PaymentEnum.BANK_CARD
                    else -> PaymentEnum.BALANCE
                }
            } else {
                return PaymentEnum.BALANCE
            }
        }


    override fun onResume() {
        super.onResume()
        // Checked on every resume, so a change made in system settings while the screen was in the
        // background is picked up.
        syncFingerprintStatus()
    }

    /**
     * 当手机具备指纹功能但没有录入指纹时，上报未设置指纹
     */
    private fun syncFingerprintStatus() {

        // Needs mFingerprintIdentify, which initView creates before the first onResume; nothing is
        // reported when a fingerprint is registered or the hardware is off.
        if (mFingerprintIdentify!!.isHardwareEnable) {
            if (!mFingerprintIdentify!!.isRegisteredFingerprint) {
                //上传是否设置指纹
                mPresenter.fingerprintSet(false)
            }
        }
    }

    private fun showPaymentTipDialog() {
        mPaymentTipDialog?.show()
    }

    /**
     * Called from the keypad for every non-third-party choice; payOrder then fills in the query
     * number and the selected items.
     */
    fun userOrderPaymentBalance() {
        val body = PayOrderDto()
        body.payPassword =
                RSAUtils.encryptDataByPublicKey(payPassword.toByteArray(Charsets.UTF_8), PUBLIC_KEY)
        payOrder(body)
    }

    //这里监听
    internal var callBackTradePwd: TradePwdPopUtils.CallBackTradePwd = object : TradePwdPopUtils.CallBackTradePwd {

        // Not part of the interface being implemented and not called anywhere in this class.
        fun onCallClose() {

        }

        // The flag must be set before the request so the safety-verification reply is routed to
        // the password-reset screens.
        override fun forgetPassword() {
            mIsForgotPwd = true
            mPresenter.userSafetyVerification()
        }

        // The password is kept in the field because payOrder and bankPay read it from there, not
        // from a parameter.
        override fun callBaceTradePwd(strPwd: String) {
            payPassword = strPwd
            userOrderPaymentBalance()
        }
    }

    /**
     * The intent extras must be read first because getPaymentMethod and later callbacks depend on
     * mQueryNo, extra and the URLs; addListener comes last because it needs pop and the views
     * already set up.
     */
    private fun initView() {
        if (intent.hasExtra("cartBody")) {
            if (EmptyUtils.isNotEmpty(intent.getSerializableExtra("cartBody")))
                cartBody = intent.getSerializableExtra("cartBody") as DeleteShopCartBody
        }
        if (intent.hasExtra("queryNo"))
            mQueryNo = intent.getStringExtra("queryNo")
        if (intent.hasExtra("luckDrawOrGroupBook"))
            extra = intent.getSerializableExtra("luckDrawOrGroupBook") as GroupBookOrLuckDrawResponse
        if (intent.hasExtra("nextWebUrl"))
            mNextWebUrl = intent.getStringExtra("nextWebUrl")

        if (intent.hasExtra("backWebUrl"))
            mBackWebUrl = intent.getStringExtra("backWebUrl")

        mVerifyCodeDialog = VerifyCodeDialog(this@CashierActivity)

        // Shown when a wallet payment fails or the SMS dialog is cancelled; its confirm button is
        // wired later in payOrder.
        mPaymentTipDialog =
                BaseDialog(this@CashierActivity).setMessage("支付还没完成，确认取消支付吗？")

        // The fingerprint dialog's "use password" link stops identification and falls back to the
        // same password keypad used by the pay button.
        mFingerprintIdentify = FingerprintIdentify(applicationContext)
        mFingerprintDialogFragmemnt = FingerprintAuthenticationDialogFragment()
        mFingerprintDialogFragmemnt?.setUsePwdText("使用密码支付")
        mFingerprintDialogFragmemnt?.setOnUsePwdClickListener(View.OnClickListener {
            mFingerprintIdentify?.cancelIdentify()
            pop!!.showPopWindow(this@CashierActivity, this@CashierActivity, "", tv_pay_sure)// 弹出支付密码输入框
            mFingerprintDialogFragmemnt?.dismiss()
        })

        dialog = SpotsDialog(this)
        pop = TradePwdPopUtils()
        (findViewById<View>(R.id.tv_title) as TextView).text = "支付"

        //只接收一种，或多种Action的广播
        val myIntentFilter = IntentFilter()
        // Result broadcasts for WeChat and Alipay; both are handled by mBroadcastReceiver and
        // unregistered in onDestroy.
        myIntentFilter.addAction("com.alnorex.manji.pay.weixin")
        myIntentFilter.addAction("com.alnorex.manji.pay.alipay")
        //注册广播接收者（应用内广播：支付结果只来自本应用）
        LocalBroadcastManager.getInstance(this).registerReceiver(mBroadcastReceiver, myIntentFilter)
        initData()
        // The cart is cleared only when the cashier was opened with a cart body.
        if (EmptyUtils.isNotEmpty(cartBody)) {
            mPresenter.getGoodsCartCleared(cartBody)
        }
        addListener()
    }

    /**
     * Resets the forgot-password flag so the safety-verification reply takes the payment branch,
     * then fires the three requests without waiting on each other.
     */
    fun initData() {
        mIsForgotPwd = false
        mPresenter.userSafetyVerification()
        getPaymentMethod()
        mPresenter.getSmallfreepayment()
    }

    override fun onGetSmallfreepaymentResult(data: SmallfreepaymentDto?) {
        // A null result leaves the tip view as it is; status 1 shows the password-free amount, and
        // any other status hides the tip but keeps its space.
        if (data != null) {
            if (data.status != null && data.status == 1) {
                freePaymentTipView.text = "(" + data.freePayAmount + "元内免密支付)"
                freePaymentTipView.visibility = View.VISIBLE
            } else {
                freePaymentTipView.visibility = View.INVISIBLE
            }
        }
    }

    private fun getPaymentMethod() {
        // Without the group-buy or lucky-draw extra this is an ordinary order looked up by query
        // number; otherwise the extra's fields are converted to strings and sent to the group-buy
        // or lucky-draw endpoint.
        if (this.extra == null) {// 普通订单
            mPresenter.getPayInfo(mQueryNo)
        } else {
            val shop_id = extra?.shop_id.toString() + ""
            val shop_user_id = extra?.shop_user_id.toString() + ""
            val order_type = extra?.order_type.toString() + ""
            val order_money = extra?.order_money!!
            val pay_sign_str = extra?.pay_sign_str.toString() + ""
            val pay_way = extra?.pay_way.toString() + ""
            val pay_expire_time = extra?.pay_expire_time.toString() + ""
            mPresenter.luckDrawOrGroupBookPay(
                shop_id, shop_user_id, order_type, extra?.order_no.toString(), order_money,
                pay_sign_str, pay_way, pay_expire_time
            )
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // REQUEST_CODE covers the real-name and payment-password screens. Result code 101 only
        // closes the hint dialog; any other result, including a cancel, leaves the cashier through
        // payChooseIntent.
        if (requestCode == REQUEST_CODE) {
            if (resultCode == 101) {
                if (mHintDialog?.isShowing==true) {
                    mHintDialog?.dismiss()
                }
            } else {
                CommUtil.payChooseIntent(this, orderType)
            }
        }
    }

    /**
     * Confirming departure routes by orderType through payChooseIntent; "continue paying" only
     * closes the dialog.
     */
    fun close() {
        TipDialog(this)
            .setTitle("确认离开收银台？")
            .setMessage("超过支付时效后，订单将会自动取消，请尽快完成支付")
            .setButton1(
                "确认离开", 0, DialogInterface.OnClickListener { dialogInterface, _ ->
                    CommUtil.payChooseIntent(this, orderType)
                    dialogInterface.dismiss()
                })
            .setButton3("继续支付", 0, DialogInterface.OnClickListener { dialogInterface, _ ->
                dialogInterface.dismiss()
            })
            .show()
    }


    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {

        // Returning true in every back branch stops the default handling from finishing the
        // activity; while the paying dialog is showing, back does nothing at all.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_DOWN) {
            if (payingDialog?.isShowing == true) return true
            if (!mBackWebUrl.isNullOrBlank()) {
                val returnIntent = Intent()
                returnIntent.putExtra("mBackWebUrl", mBackWebUrl)
                setResult(Activity.RESULT_OK, returnIntent)
                finish()
            } else {
                close()
            }
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Pending poll messages are removed so no status query fires after destruction, and the
     * receiver registered in initView is unregistered here.
     */
    override fun onDestroy() {
        payingDialog?.dismiss()
        handler.removeCallbacksAndMessages(null)
        mFingerprintIdentify?.resumeIdentify()
        mFingerprintIdentify?.cancelIdentify()
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mBroadcastReceiver)
        mVerifyCodeDialog?.dismiss()
        mPaymentTipDialog?.dismiss()
        super.onDestroy()
    }

    /**
     * Starts from a fresh body holding only the SMS code and serial; payOrder adds the items, the
     * query number and, for combined bank payment, the encrypted password.
     */
    private fun bankPay(pwd: String) {
        val body = PayOrderDto()
        body.bankSMSCode = pwd
        body.bankSMSSerialNumber = mBankSMSSerialNumber
        payOrder(body)
    }

    /**
     * A single dialog is kept and reused, and a second call while it is visible does nothing.
     */
    override fun showPayingDialog() {
        if (payingDialog == null) {
            payingDialog = PayingDialog(this, R.style.CustomDialog)
        }
        if (payingDialog!!.isShowing) {
            return
        }
        payingDialog!!.show()
    }

    override fun dismissPayingDialog() {
        if (payingDialog != null) {
            payingDialog?.dismiss()
        }
    }

    /**
     * Reloads the payment options so a newly added bank card appears in the list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBankAddSuccessedEvent(event: BankAddSuccessedEvent) {
        mNewBankId = event.bankId
        getPaymentMethod()
    }

    override fun onFingerprintSetResult(state: Int) {
    }

    /**
     * A paid reply stops polling, and only the luckDraw type moves on to the success screen. Each
     * unpaid reply increments pollCount and schedules another status request 500 ms later; the
     * reply that arrives with pollCount already at 30 ends polling, so at most 30 follow-up
     * requests are made.
     */
    override fun onPayPollResult(data: PointPayPollBean?) {
        if (data == null) return
        if (data.order_pay == 1) {
            handler.removeCallbacksAndMessages(null)
            if (data.order_type == "luckDraw") {
                RouteLuckDrawUtils.luckDrawPaySuccessActivity(extra?.order_no.toString()+"",extra?.buy_record_num.toString()+""
                ).navigation()
                finish()
            }
        } else {
            if (pollCount == 30) {//轮询30次仍未支付成功 则结束轮询
                dismissPayingDialog()
                ToastUtil.toast("订单交易处理中，请稍后查看")
                handler.removeCallbacksAndMessages(null)
                CommUtil.payChooseIntent(this, orderType)
                return
            }
            pollCount++
            handler.sendEmptyMessageDelayed(1, 500)// 半秒轮询一次
        }
    }

    /**
     * Stores the result, then shows the balance row, computes each method's amount and limits,
     * picks a default method, binds the list, and starts the timer and large-amount tip.
     */
    override fun onPayWayResult(data: PayWayResultDto?) {
        mPayWayResultDto = data
        if (data != null) {
            orderType = data.orderType
            mOrderMoney = data.orderMoney
            // A positive balance is shown and pre-checked; a zero balance hides the row, so
            // payment can then only come from a listed method.
            if (data.accountMoney > 0) {
                findViewById<TextView>(R.id.tv_account_money).text = data.accountMoney.formatMoneyShow()
                checkbox_money.isChecked = true //选中
                if(data.listPayment.isNotEmpty()){
                    mRecyclerView.visibility = View.VISIBLE
                }else{
                    mRecyclerView.visibility = View.GONE
                }
            } else {
                lay_money.visibility = View.GONE
            }
            //初始化每个的支付值
            val orderMoney = if (data.accountMoney >= data.orderMoney) {
                (data.orderMoney).formatMoney().toDouble()
            } else {
                data.orderMoney.subtract(data.accountMoney)
            }
            // Each method is charged what remains after the balance, or the whole order when the
            // balance covers it. Order 100 with balance 30 gives 70 per item; balance 120 gives
            // 100.
            for (item in data.listPayment?:listOf()) {
                item.payMoney = orderMoney;

                //日限额 0代表无日限额，      单笔限额0代表无单笔限额
                if ((item.singleLimit ?: 0.0) == 0.0 && (item.dayLimit ?: 0.0) == 0.0) {
                    item.subTitle = ""
                    item.enable = true
                } else {
                    // Example: singleLimit 50 with payMoney 70 disables the item and shows the
                    // single-payment limit.
                    if ((item.singleLimit ?: 0.0) != 0.0 && (item.singleLimit ?: 0.0) < item.payMoney) {
                        item.subTitle = "单笔限额${item.singleLimit?.formatMoney()}元";
                        item.selected = false
                        item.enable = false
                    } else if ((item.dayLimit ?: 0.0) != 0.0 && (item.dayLimit ?: 0.0) < (item.dayTotal?.add(item.payMoney) ?: 0.0)) {
                        item.subTitle = "今日最多支付${item.dayLimit?.formatMoney()}元";
                        item.selected = false
                        item.enable = false
                    } else {
                        item.subTitle = ""
                        item.enable = true
                    }
                }
            }

            //默认第一个可用的三方支付为选中状态
            if (data.accountMoney < data.orderMoney) {
                var isFrist = true;
                for (item in data.listPayment?:listOf()) {
                    if (item.enable && isFrist) {
                        isFrist = false
                        item.selected = true
                        mSeletedThirdPayment = item
                    }
                }
            }
            mAdapter = RechargePayTypeAdapter(data.orderType ?: "", checkbox_money)
            mRecyclerView.layoutManager = LinearLayoutManager(this)
            mRecyclerView.adapter = mAdapter
            mAdapter.setNewData(data.listPayment)
            // Disabled items ignore taps, and the add-card item opens the add-bank screen.
            // Choosing another method when the balance alone covers the order unchecks the
            // balance, so the method pays the whole amount. Tapping the item that is already
            // selected changes nothing.
            mAdapter.setOnItemClickListener { adapter, _, position ->

                val item = adapter.data[position] as PayItemDto
                if (item.enable) {
                    if (item.isAddBankCard) {
                        gotoAddBank()
                    } else {
                        if (mSeletedThirdPayment != item || mSeletedThirdPayment?.selected == false) {
                            if (mPayWayResultDto!!.accountMoney >= mPayWayResultDto!!.orderMoney)
                                if (checkbox_money.isChecked)
                                    checkbox_money.isChecked = false
                            var orderMoney: Double?
                            if (mPayWayResultDto!!.accountMoney >= mPayWayResultDto!!.orderMoney) {
                                orderMoney = mPayWayResultDto!!.orderMoney.formatMoney().toDouble()
                                for (item in mPayWayResultDto?.listPayment ?: listOf()) {
                                    item.payMoney = orderMoney!!
                                }
                            } else {
                                orderMoney =
                                        mPayWayResultDto!!.orderMoney.subtract(mPayWayResultDto?.accountMoney ?: 0.0)
                                for (item in mPayWayResultDto?.listPayment ?: listOf()) {
                                    item.payMoney = orderMoney!!
                                }
                            }
                            mSeletedThirdPayment?.selected = false
                            item.selected = true
                            mSeletedThirdPayment = item
                            mAdapter.notifyDataSetChanged()
                        }
                    }
                }

                showSureText()
            }

            tv_order_money.text = data.orderMoney.formatMoneyShow()

            showSureText()
            //获取安全校验
            mPresenter.verificationGet(data.orderMoney)

            if (EmptyUtils.isNotEmpty(data.nowTime) && EmptyUtils.isNotEmpty(data.deathTime)) {
                // Only the first three parts of the difference are used. The timer starts only
                // when all three are non-negative and the first is under 100; otherwise the time
                // row is left as it was.
                val diffTimes = DateUtils.getTimeDifferenceCollection(data.nowTime, data.deathTime)
                if (diffTimes.size >= 3) {
                    if (diffTimes[0].toInt() >= 0 && diffTimes[1].toInt() >= 0 && diffTimes[2].toInt() >= 0 && diffTimes[0].toInt() < 100) {
                        timerView.setTime(diffTimes[0].toInt(), diffTimes[1].toInt(), diffTimes[2].toInt())
                        timerView.start()
                        findViewById<LinearLayout>(R.id.lay_time).visibility = View.VISIBLE
                    }
                }
            } else {
                findViewById<LinearLayout>(R.id.lay_time).visibility = View.GONE
            }

            findViewById<TextView>(R.id.tv_orderno).text = data.orderNoList

            val slAll = findViewById<ScrollView>(R.id.sl_all)
            // The content stays hidden until this first result arrives.
            slAll.visibility = View.VISIBLE
            mNewBankId = ""

            // When remindPC is missing the limit counts as 0.0, so the large-amount section is
            // shown for any order.
            if (mOrderMoney >= (data.remindPC?.limitMoney ?: 0.0)) {
                bigMoneyContainerView.visibility = View.VISIBLE
                bigMoneyTipView.setOnClickListener {
                    SingleButtonDialog(this).setTitleText(data.remindPC?.title)
                        .setMessage(data.remindPC?.content)
                        .show()
                }
                // Scanning a login code leads to LoginInByScanQrEvent, which sends the same
                // pay-on-PC request as the direct button.
                payWithScanLoginView.setOnClickListener {
                    startActivity(Intent(this, MipcaActivityCapture::class.java))
                }
                payWithNoScanView.setOnClickListener {
                    mPresenter.setPayWayPC(mQueryNo)
                }
            } else {
                bigMoneyContainerView.visibility = View.GONE
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginInByScanQrEvent(event: LoginInByScanQrEvent) {
        mPresenter.setPayWayPC(mQueryNo)
    }

    override fun onSetPayWayPCResult(data: Boolean?) {
        // Only an explicit true counts as success; false or null shows the failure toast.
        if (data == true) {
            ToastUtil.toast("请到电脑端支付")
        } else {
            ToastUtil.toast("设置失败了，请重新操作")
        }
    }

    override fun onOrderExceedTime() {
        // Unlike the countdown callback, this shows the time-out layout without hiding the order
        // content.
        findViewById<LinearLayout>(R.id.lay_order_time_out).visibility = View.VISIBLE
    }

    override fun onVerificationResult(datas: VerificationResultInfo?) {
        mVerificationModel = datas!!
    }

    override fun onUserSafetyVerification(data: UserSafetyVerificationInfo?) {
        // The forgot-password branch opens card validation, passing the mobile only when its
        // status is 1. The payment branch does nothing when both statuses are 1, routes to bank
        // real-name or real-name screens when certification is 0, and asks for a payment password
        // when only that is missing. Any other certification value toasts the password status.
        if (mIsForgotPwd) {
            //修改密码 流程
            if (EmptyUtils.isNotEmpty(data)) {
                if (data?.mobileStatus == 1) {
                    UserRouteUtils.validateCardActivity(2, data.mobile)
                        .navigation()
                } else {
                    UserRouteUtils.validateCardActivity(2, "")
                        .navigation()
                }
            }
        } else {
            //支付流程
            if (EmptyUtils.isNotEmpty(data)) {
                if (data?.certificationStatus == 1 && data.payPasswordStatus == 1) {
                } else if (data?.certificationStatus == 0 && data.payPasswordStatus == 0) {//未实名认证

                    UserRouteUtils.bankRealNameActivity(false)
                        .navigation(this, REQUEST_CODE)
                } else if (data?.certificationStatus == 0 && data.payPasswordStatus == 1) { //已设置支付密码
                    UserRouteUtils.realNameActivity(false)
                        .navigation(this, REQUEST_CODE)
                } else if (data?.certificationStatus == 1 && data.payPasswordStatus == 0) {//已实名认证
                    mHintDialog?.show()
                    mHintDialog?.setOk("立即前往", "安全提示", "为了保证账户资金安全，请前往设置支付密码",
                        View.OnClickListener {
                            UserRouteUtils.idCardOrPayPwdVerifyActivity()
                                .navigation(this@CashierActivity, REQUEST_CODE)
                        })
                    // Key code 4 is back, which leaves the cashier; returning true for every key
                    // also stops the dialog from being dismissed by keys.
                    mHintDialog?.setOnKeyListener(object : DialogInterface.OnKeyListener {
                        override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
                            if (keyCode == 4) {
                                CommUtil.payChooseIntent(this@CashierActivity, orderType)
                            }
                            return true
                        }
                    })
                } else if (data?.certificationStatus == 1 || data?.certificationStatus == 0) {
                } else {
                    ToastUtil.toast("${data?.payPasswordStatus}")
                }
            }
        }
    }

    override fun gotoAddBank() {
        UserRouteUtils.userBankAddActivity(0, true)
            .navigation()
    }

    override fun doWeixinPay(data: PayOrderResultDto) {
        // payData is parsed as a JSON object before the WeChat call; the outcome is handled by
        // mBroadcastReceiver.
        PayUtils.wechatPay(this@CashierActivity, JSONObject(data.payData))
    }

    override fun doAlipay(data: PayOrderResultDto) {
        PayUtils.aliPay(this@CashierActivity, data.payData)
    }

    override fun onPayOrderResult(data: PayOrderResultDto) {
        // Confirms the submitted order by asking for its status with the query number from this
        // result.
        mPresenter.getPayOrderStatus(PayOrderStatusDto(data.queryNo.toString()))
    }

    override fun onPayOrderSucceed(data: PayOrderStatusResultDto?) {
        //订单支付完成之后，发送订单刷新事件
        EventBus.getDefault().post(OrderRefreshEvent(true))
        if (!mNextWebUrl.isNullOrBlank()) {
            RouteUtils.webActivity(mNextWebUrl,"","1").navigation()

            finish()
        } else {
            // Any existing details screen is removed first so only one instance is left in the
            // task.
            ActivityTaskManager.removeActivity(GoodsTransactionDetailsActivity::class.java.canonicalName)
            val detailsIntent = Intent(this@CashierActivity, GoodsTransactionDetailsActivity::class.java)
            detailsIntent.putExtra("from", "${data?.orderType}")
            detailsIntent.putExtra("orderNo", data?.orderNoList.toString() + "")
            startActivity(detailsIntent)
            finish()
        }
    }

    override fun onGetPayOrderSMSCode(data: PayOrderSMSCodeResultDto?) {
        // The serial is stored for bankPay; customJson of the selected item is inserted into the
        // prompt text as the phone shown to the user.
        mBankSMSSerialNumber = data?.smsSerialNumber ?: ""
        mVerifyCodeDialog?.setMessage("请输入手机号${mSeletedThirdPayment?.customJson}收到的短信验证码")?.show()
        mVerifyCodeDialog?.startCountDown()
        // 申请读取短信权限
        if (!AndPermission.hasPermission(this, Manifest.permission.READ_SMS)) {
            AndPermission.with(this)
                .requestCode(100)
                .permission(Manifest.permission.READ_SMS)
                .send()
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>,
        grantResults: IntArray
    ) {
        // Results are forwarded to the permission library, which reports to listener; neither of
        // its methods acts on the outcome.
        AndPermission.onRequestPermissionsResult(requestCode, permissions, grantResults, listener)
    }


    override fun onVerifyCodeError(status: Int, msg: String) {
        // Reuses the open verify-code dialog and shows the message in red instead of closing it.
        mVerifyCodeDialog?.setMessage(msg, ContextCompat.getColor(this, com.kotlin.base.R.color.res_color_e60012))?.show()
    }

    /**
     * 权限回调
     */
    private val listener = object : PermissionListener {
        override fun onSucceed(requestCode: Int, grantedPermissions: List<String>) {
        }

        override fun onFailed(requestCode: Int, deniedPermissions: List<String>) {

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getSmsCodeEvent(event: SmsCodeEvent) {
        // Fills the verify-code input with a code delivered through EventBus.
        mVerifyCodeDialog?.setInputText(event.code)
    }

    /**
     * 自定义Handler
     */
    private inner class MyHandler constructor(activity: Activity) : Handler() {
        /**
         * The activity is held weakly so a queued message does nothing once the activity has been
         * collected.
         */
        internal var mActivityReference: WeakReference<Activity> = WeakReference(activity)

        override fun handleMessage(msg: Message) {
            val activity = mActivityReference.get()
            activity?.let {
                if (msg.what == 1) {
                    mPresenter.getPayOrderStatus(PayOrderStatusDto(mQueryNo))
                } else if (msg.what == 2) {
                    mPresenter.getPayOrderStatus(PayOrderStatusDto(mQueryNo))
                }
            }
        }
    }

    private val mBroadcastReceiver = object : BroadcastReceiver() {

        override fun onReceive(context: Context, intent: Intent) {
            // A status of 0 is success and leads to a status query; a missing extra defaults to 2,
            // shown as a payment error. Each failure is toasted and then the cancel-payment prompt
            // opens, whose confirm button resubmits the last body.
            if (intent.action == "com.alnorex.manji.pay.weixin") {
                val status = intent.getIntExtra("msg", 2)
                if (status == 0) {
                    showPayingDialog()
                    mPresenter.getPayOrderStatus(PayOrderStatusDto(mQueryNo))
                } else {
                    val msg = when (status) {
                        -1 -> "普通错误类型"
                        -2 -> "取消支付"
                        -3 -> "发送失败"
                        -4 -> "授权失败"
                        -5 -> "微信不支持"
                        else -> "支付异常"
                    }
                    ToastUtil.toast(msg)
                    showPaymentTipDialog()
                }
            } else if (intent.action == "com.alnorex.manji.pay.alipay") {
                //提取字符串
                val msg = intent.getStringExtra("msg")
                // Only "9000" is treated as success here; every other code is toasted and opens
                // the cancel-payment prompt.
                if (msg == "9000") {
                    showPayingDialog()
                    mPresenter.getPayOrderStatus(PayOrderStatusDto(mQueryNo))
                } else {
                    val strMsg = if (msg == "8000") {
                        "正在处理中"
                    } else if (msg == "4000") {
                        "订单支付失败"
                    } else if (msg == "5000") {
                        "重复请求"
                    } else if (msg == "6001") {
                        "取消支付"
                    } else if (msg == "6002") {
                        "网络连接出错"
                    } else {
                        "支付异常"
                    }
                    ToastUtil.toast(strMsg)
                    showPaymentTipDialog()
                }
            }
        }
    }

    /**
     * Holds the public key that RSAUtils uses to encrypt the trade password before it is sent.
     */
    companion object {
        // 支付密码加密用的RSA公钥
        private const val PUBLIC_KEY =
                "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDC4wHerJc4BSst20Zb07lY9LeZss4OEEhe+SrnLyYy8hGquX/aTQNn+5wnV/+8ierKPgqPGIXPf1ZRww5/6yON+O7dAfJ7BRx85HneIWqwPCZToLck8DN8UXsBuXLMcG7tfMunnnZKenrPsAslN0eKvkYkvz4EPGdvmPwz0NCKXQIDAQAB"
    }

}
