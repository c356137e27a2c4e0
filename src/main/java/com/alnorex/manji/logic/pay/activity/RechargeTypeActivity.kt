/*
 * Lets the user choose how to pay a recharge order and then pay it. The order's query number,
 * recharge number and amount arrive as intent extras, and the presenter is asked for the available
 * payment methods. Any method whose single or daily limit the amount would break is marked
 * unusable, and one usable method can be selected. The confirm button sends a one-item pay order.
 * WeChat and Alipay results come back through a broadcast, while an SMS-verified method opens a
 * code popup and resends the order with the code. Each success path ends in a server status query,
 * and only a successful status opens the result screen.
 */
package com.alnorex.manji.logic.pay.activity

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.os.Bundle
import android.os.CountDownTimer
import android.support.v4.content.LocalBroadcastManager
import android.support.v7.widget.LinearLayoutManager
import com.alnorex.manji.R
import com.alnorex.manji.adapter.user.payment.RechargePayTypeAdapter
import com.alnorex.manji.api.cashier.payment.PayOrderDto
import com.alnorex.manji.api.cashier.payment.PayOrderStatusDto
import com.alnorex.manji.api.cashier.payment.SelectPayItemDto
import com.alnorex.manji.dialog.PayingDialog
import com.alnorex.manji.logic.pay.injection.component.DaggerPayComponent
import com.alnorex.manji.logic.user.presenter.RechargeTypePresenter
import com.alnorex.manji.logic.user.presenter.view.IRechargeTypeView
import com.alnorex.manji.utils.PayUtils
import com.kotlin.base.bussiness.user.UserRouteUtils
import com.kotlin.base.data.protocol.response.cashier.payment.PayItemDto
import com.kotlin.base.data.protocol.response.cashier.payment.PayOrderResultDto
import com.kotlin.base.data.protocol.response.cashier.payment.PayOrderSMSCodeResultDto
import com.kotlin.base.data.protocol.response.cashier.payment.PayOrderStatusResultDto
import com.kotlin.base.data.protocol.response.cashier.payment.PayWayResultDto
import com.kotlin.base.event.BankAddSuccessedEvent
import com.kotlin.base.ext.add
import com.kotlin.base.ui.activity.BaseMvpActivity
import com.kotlin.base.utils.ToastUtil
import com.kotlin.base.widgets.DividerItemDecoration
import com.quavivel.usercenter.widget.PayKeyboard.TradePwdPopUtils
import java.text.DecimalFormat
import kotlinx.android.synthetic.main.activity_the_mode_of_recharge.*
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

/**
 * 充值模式
 */
class RechargeTypeActivity : BaseMvpActivity<RechargeTypePresenter>(), IRechargeTypeView {
    private var payModelAdapter: RechargePayTypeAdapter? = null
    /**
     * Set in onCreate before the first presenter call. The receiver, both order builders, the
     * status queries and the bank-added refresh all read it.
     */
    private lateinit var mQueryNo: String
    private lateinit var mRechargeNo: String
    private var mRechargeMoney: Double = 0.0

    /**
     * The single selected item. It stays null until the user taps a usable row, which is why the
     * confirm button checks it first.
     */
    private var mSelectedPayment: PayItemDto? = null

    private lateinit var payingDialog: PayingDialog
    private lateinit var mVerifyCodePopUtils: TradePwdPopUtils
    /**
     * Filled by onGetPayOrderSMSCode and sent with the code. It keeps its old value if a result
     * carries no serial number.
     */
    private var mSmsSerialNumber = ""
    private lateinit var time: TimeCount

    /**
     * 广播 监听支付的参数
     */
    private val mBroadcastReceiver = object : BroadcastReceiver() {
        // Success codes (0 for WeChat, "9000" for Alipay) do not finish the screen directly. They
        // trigger a status query, so onPayOrderSucceed alone decides success. Every other code
        // only shows a message.
        override fun onReceive(context: Context, intent: Intent) {
            val action = intent.action
            if (action == "com.alnorex.manji.pay.weixin") {
                // A missing extra defaults to 2, which falls into the generic "支付异常" branch.
                val msg = intent.getIntExtra("msg", 2)
                if (msg == 0) {
                    mPresenter.getPayOrderStatus(PayOrderStatusDto(mQueryNo))
                } else {
                    val strMsg = when (msg) {
                        -5 -> "微信不支持"
                        -4 -> "授权失败"
                        -3 -> "发送失败"
                        -2 -> "点击取消并返回"
                        -1 -> "普通错误类型"
                        else -> "支付异常"
                    }
                    showMessage(strMsg)
                }
            } else if (action == "com.alnorex.manji.pay.alipay") {
                val msg = intent.getStringExtra("msg")
                if (msg == "9000") {
                    mPresenter.getPayOrderStatus(PayOrderStatusDto(mQueryNo))
                } else {
                    val strMsg = when (msg) {
                        "8000" -> "正在处理中"
                        "4000" -> "订单支付失败"
                        "5000" -> "重复请求"
                        "6001" -> "中途取消"
                        "6002" -> "网络连接出错"
                        else -> "支付异常"
                    }
                    showMessage(strMsg)
                }
            }
        }
    }

    companion object {
        fun startActivity(context: Context, queryNo: String, rechargeMoney: String, rechargeNo: String) {
            context.startActivity(Intent(context, RechargeTypeActivity::class.java)
                    .putExtra(KEY_RECHARGE_MONEY, rechargeMoney)
                    .putExtra(KEY_QUERY_NO, queryNo)
                    .putExtra(KEY_RECHARGE_NO, rechargeNo))
        }

        private const val KEY_RECHARGE_MONEY = "key_recharge_money"
        private const val KEY_QUERY_NO = "key_query_no"
        private const val KEY_RECHARGE_NO = "key_recharge_no"
    }

    override fun injectComponent() {
        DaggerPayComponent.builder().activityComponent(activityComponent).build().inject(this)
        // Presenter results reach this screen through mView, so it must be set right after
        // injection.
        mPresenter.mView = this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_the_mode_of_recharge)
        // This must run before addListener, which uses the popup helper that initView creates.
        initView()
        addListener()
        intent?.apply {
            mRechargeMoney = getStringExtra(KEY_RECHARGE_MONEY).toDouble()
            mQueryNo = getStringExtra(KEY_QUERY_NO)
            mRechargeNo = getStringExtra(KEY_RECHARGE_NO)
        }
        // Loads the payment methods. The result arrives in onPayWayResult.
        mPresenter.getPayInfo(mQueryNo)
    }

    private fun initView() {
        payingDialog = PayingDialog(this, R.style.CustomDialog)
        mVerifyCodePopUtils = TradePwdPopUtils()
        // Sixty seconds with one-second ticks drives the resend label in TimeCount.
        time = TimeCount(60000, 1000)//倒计时1分钟

        val myIntentFilter = IntentFilter()
        myIntentFilter.addAction("com.alnorex.manji.pay.weixin")
        myIntentFilter.addAction("com.alnorex.manji.pay.alipay")
        // This registration is paired with the unregisterReceiver call in onDestroy; the payment
        // results come as in-app broadcasts, which no other app can send.
        LocalBroadcastManager.getInstance(this).registerReceiver(mBroadcastReceiver, myIntentFilter)

    }

    private fun addListener() {
        ensure_btn_model_recharge.setOnClickListener {
            if (mSelectedPayment == null) {
                ToastUtil.toast("请选择支付方式")
                return@setOnClickListener
            }
            mSelectedPayment?.apply {
                //如果支付的是添加银行卡
                if (isAddBankCard) {
                    // The add-card entry opens the bank-add screen instead of paying. The list
                    // reloads when BankAddSuccessedEvent arrives.
                    mPresenter.gotoAddBank()
                } else {
                    val selectPayList = mutableListOf<SelectPayItemDto>()
                    // The whole recharge amount goes to the one selected method, identified by its
                    // type and cardKey.
                    selectPayList.add(SelectPayItemDto(type, cardKey, mRechargeMoney))
                    val body = PayOrderDto(mQueryNo,
                            null,
                            null,
                            null,
                            null,
                            null,
                            null,
                            null,
                            selectPayList)
                    mPresenter.payOrder(body)
                }
            }
        }

        mVerifyCodePopUtils.setCallBackTradePwd(object : TradePwdPopUtils.CallBackTradePwd {
            // The popup hands back the SMS verification code here. The order is rebuilt from the
            // current selection rather than reused.
            override fun callBaceTradePwd(pwd: String) {
                mVerifyCodePopUtils.dismissPopWindow()

                mSelectedPayment?.apply {
                    val selectPayList = mutableListOf<SelectPayItemDto>()
                    selectPayList.add(SelectPayItemDto(this.type, this.cardKey, mRechargeMoney))
                    val payOrderDto = PayOrderDto(mQueryNo,
                            null,
                            null,
                            null,
                            null,
                            null,
                            null,
                            null,
                            selectPayList)
                    // The code is sent together with the serial number saved from
                    // onGetPayOrderSMSCode.
                    payOrderDto.bankSMSCode = pwd
                    payOrderDto.bankSMSSerialNumber = mSmsSerialNumber
                    mPresenter.payOrder(payOrderDto)
                }
            }

            // This acts as the resend link: it reruns the confirm button's flow, which submits the
            // order again without a code.
            override fun forgetPassword() {
                mVerifyCodePopUtils.dismissPopWindow()
                ensure_btn_model_recharge.performClick()
            }
        })
    }


    override fun doWeixinPay(data: PayOrderResultDto) {
        //掉起微信支付
        PayUtils.wechatPay(this, JSONObject(data.payData))
    }

    override fun doAlipay(data: PayOrderResultDto) {
        //掉起阿里支付
        PayUtils.aliPay(this, data.payData)
    }

    /**
     * 创建支付订单成功后获取该充值记录是否完成支付
     */
    override fun onPayOrderResult(data: PayOrderResultDto) {
        // Creating the order does not prove payment, so the status is queried with the query
        // number the server returned.
        mPresenter.getPayOrderStatus(PayOrderStatusDto(data.queryNo.toString()))
    }

    /**
     * 支付成功
     */
    override fun onPayOrderSucceed(data: PayOrderStatusResultDto?) {
        // Passes the recharge number to the result screen and closes this one, so back navigation
        // skips the payment choice.
        RechargeSuccessOrFailActivity.startActivity(this, mRechargeNo)

        finish()
    }

    /**
     * 成功获取验证码
     */
    override fun onGetPayOrderSMSCode(data: PayOrderSMSCodeResultDto?) {
        data?.apply {
            // A null serial number leaves the previously stored one unchanged.
            smsSerialNumber?.let { mSmsSerialNumber = it }
        }
        mVerifyCodePopUtils.showPopWindow(this, this, "", ensure_btn_model_recharge)
        // The prompt names the selected method using its customJson value.
        mVerifyCodePopUtils.pwd_title.text = "请输入" + mSelectedPayment?.customJson + "收到的验证码"
        // Starting the timer keeps the resend link disabled for sixty seconds.
        time.start()

    }

    override fun onSetPayWayPCResult(data: Boolean?) {
    }

    /**
     * 转换工具
     */
    fun Double.formatMoney(): String {
        // Always two decimals, e.g. 5.0 becomes "5.00".
        return DecimalFormat("#0.00").format(this)
    }

    override fun onPayWayResult(data: PayWayResultDto?) {
        val list = data?.listPayment
        if (data != null && list != null) {
            for (v: PayItemDto in list) {
                v.payMoney = mRechargeMoney
                // A limit of 0.0 or null is no limit and skips its own check; with both absent the
                // method is usable. Otherwise the single limit is tested first. For example, an
                // amount of 500 with singleLimit 200 gives "单笔限额200.00元". The daily check
                // compares dayLimit with dayTotal combined with the amount through add. A null
                // dayTotal compares against 0.0 and never triggers.
                v.subTitle = if (0.0 == (v.singleLimit ?: 0.0) && 0.0 == (v.dayLimit ?: 0.0)) {
                    ""
                } else if (0.0 != (v.singleLimit ?: 0.0) && (v.singleLimit ?: 0.0) < v.payMoney) {
                    "单笔限额" + v.singleLimit?.formatMoney() + "元"
                } else if (0.0 != (v.dayLimit ?: 0.0) && (v.dayLimit ?: 0.0) < v.dayTotal?.add(v.payMoney) ?: 0.0) {
                    "今日最多充值" + v.dayLimit?.formatMoney() + "元"
                } else {
                    ""
                }
                // Usability depends only on whether a limit message was produced.
                v.enable = v.subTitle == ""
                // 超出限额的支付方式不可用，同时取消选中
                if (!v.enable) {
                    // Clearing the flag keeps a limited method from appearing selected.
                    v.selected = false
                }

            }

        }
        value_model_recharge.text = "¥" + mRechargeMoney.formatMoney()

        // The previous selection belongs to the old list, so it is cleared on every result.
        mSelectedPayment = null
        // The layout manager, adapter and click handler are rebuilt on every result, including the
        // reload after a card is added.
        rv_model_recharge.layoutManager = LinearLayoutManager(this)
        if (payModelAdapter == null) {
            rv_model_recharge.addItemDecoration(DividerItemDecoration(0, 1, Color.LTGRAY))
        }
        payModelAdapter = RechargePayTypeAdapter(data?.orderType ?: "", null)
        rv_model_recharge.adapter = payModelAdapter
        // Taps on disabled or already selected rows do nothing. A new choice clears the previous
        // item's flag, so at most one row stays selected.
        payModelAdapter?.setOnItemClickListener { adapter, _, position ->
            val v = adapter.data[position] as PayItemDto
            when {
                v.isAddBankCard -> mPresenter.gotoAddBank()
                !v.enable -> {
                }
                v.selected -> {
                }
                else -> {
                    v.selected = true
                    mSelectedPayment?.selected = false
                    mSelectedPayment = v
                    payModelAdapter?.notifyDataSetChanged()
                }
            }
        }

        // Shows the same list that was just annotated, or null when the response had none.
        payModelAdapter?.setNewData(data?.listPayment)

    }

    override fun onOrderExceedTime() {
    }

    override fun gotoAddBank() {
        UserRouteUtils.userBankAddActivity(0, true).navigation()
    }

    /**
     * event 绑定银行卡成功就刷新列表
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBankAddSuccessedEvent(event: BankAddSuccessedEvent) {
        // Reloads with the same query number so a newly bound card appears in the list.
        mPresenter.getPayInfo(mQueryNo)
    }

    override fun showPayingDialog() {
        // The guard avoids calling show on a dialog that is already visible.
        if (!payingDialog.isShowing) {
            payingDialog.show()
        }
    }

    override fun dismissPayingDialog() {
        payingDialog.dismiss()
    }

    override fun onVerifyCodeError(status: Int, msg: String) {
    }

    override fun onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mBroadcastReceiver)
        time.cancel()
        // Dismissing before super.onDestroy keeps the dialog from outliving the screen.
        dismissPayingDialog()
        super.onDestroy()
    }


    /**
     * Drives the popup's resend link. Each tick disables it and shows the seconds left, e.g. 45000
     * ms gives "重新获取(45)". onFinish re-enables it in red.
     */
    inner class TimeCount(millisInFuture: Long, countDownInterval: Long) : CountDownTimer(millisInFuture, countDownInterval) {
        //参数依次为总时长,和计时的时间间隔
        override fun onFinish() {//计时完毕时触发
            mVerifyCodePopUtils.forget_pwd.text = "重新获取验证码"
            mVerifyCodePopUtils.forget_pwd.setTextColor(resources.getColor(R.color.red))
            mVerifyCodePopUtils.forget_pwd.isClickable = true
        }

        override fun onTick(millisUntilFinished: Long) {//计时过程显示
            mVerifyCodePopUtils.forget_pwd.isClickable = false
            mVerifyCodePopUtils.forget_pwd.setTextColor(0xff666666.toInt())
            mVerifyCodePopUtils.forget_pwd.text = "重新获取(" + millisUntilFinished / 1000 + ")"
        }
    }
}
