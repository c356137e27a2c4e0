/*
 * Base presenter for the cashier screens. It loads the payment info, submits the payment, and
 * polls the payment status until it reports success or the poll limit is reached. payOrder has a
 * gate for bank cards: when a bank card item is selected and no SMS code is given, it only asks
 * for a code, and the payment is sent on a later call that carries one. mCurrentCount is state on
 * the presenter and is shared by every polling round of getPayOrderStatus. Each request hands its
 * observer and the view's lifecycle to execute.
 */
package com.alnorex.manji.logic.pay.presenter

import com.alnorex.manji.api.cashier.payment.PayOrderDto
import com.alnorex.manji.api.cashier.payment.PayOrderSMSCodeDto
import com.alnorex.manji.api.cashier.payment.PayOrderStatusDto
import com.alnorex.manji.api.cashier.payment.PayWayExDto
import com.alnorex.manji.api.cashier.payment.PaymentApi
import com.alnorex.manji.api.cashier.payment.SelectPayItemDto
import com.alnorex.manji.logic.pay.presenter.view.BaseCashierView
import com.kotlin.base.data.net.BaseClient
import com.kotlin.base.data.protocol.BaseResponse
import com.kotlin.base.data.protocol.response.cashier.payment.PayOrderResultDto
import com.kotlin.base.data.protocol.response.cashier.payment.PayOrderSMSCodeResultDto
import com.kotlin.base.data.protocol.response.cashier.payment.PayOrderStatusResultDto
import com.kotlin.base.data.protocol.response.cashier.payment.PayWayResultDto
import com.kotlin.base.ext.execute
import com.kotlin.base.presenter.BasePresenter
import com.kotlin.base.rx.BaseException
import com.kotlin.base.rx.BaseObserver
import com.kotlin.base.utils.ToastUtil

import io.reactivex.disposables.Disposable

import java.util.concurrent.TimeUnit

/**
 * 收银台
 */

open class BaseCashierPresenter<V : BaseCashierView> : BasePresenter<V>() {

    // 需要轮询的次数
    val COUNT_INTERVAL = 5
    // 当前查询次数
    var mCurrentCount = 0

    /**
     * 获取支付单信息
     */
    fun getPayInfo(queryNo: String) {
        // The query number is wrapped in PayWayExDto, and the response data goes to onPayWayResult
        // as it is, even when null.
        val observable = BaseClient.getApi(PaymentApi::class.java).getPayInfo(PayWayExDto(queryNo))
        val observer = object : BaseObserver<BaseResponse<PayWayResultDto>>(mView) {
            override fun onNext(t: BaseResponse<PayWayResultDto>) {
                mView?.onPayWayResult(t.data)
            }

            override fun onError(e: Throwable) {
                // A BaseException with status 402 is reported as an expired order, and every other
                // error goes to BaseObserver's own handling.
                if (e is BaseException) {
                    // 支付单超时
                    if (e.status == 402)
                        mView?.onOrderExceedTime()
                    else
                        super.onError(e)
                } else {
                    super.onError(e)
                }
            }
        }
        observable.execute(observer, mView?.viewLifecycle)
    }

    fun payOrder(body: PayOrderDto) {

        // An empty selection stops here with a toast, and no dialog or request follows.
        if (body.selectPayItem.isEmpty()) {
            ToastUtil.toast("请选择支付方式")
            return
        }

        var bankCardSelected: SelectPayItemDto? = null
        // If several items have type 9001, the last one wins, and it is treated as the bank card.
        for (item in body.selectPayItem) {
            if (item.type == 9001) {
                bankCardSelected = item
            }
        }
        // 银行卡
        if (bankCardSelected != null) {
            // A blank code, meaning empty or whitespace only, makes this call request the SMS code
            // for that card and amount and then return without paying.
            if (body.bankSMSCode.isNullOrBlank()) {
                getPayOrderSMSCode(PayOrderSMSCodeDto(body.queryNo, bankCardSelected.cardKey, bankCardSelected.money))
                return
            }
        }

        // The paying dialog appears only after every check passes, and it is dismissed in both
        // onComplete and onError.
        mView?.showPayingDialog()
        val observable = BaseClient.getApi(PaymentApi::class.java).payOrder(body)
        val observer = object : BaseObserver<BaseResponse<PayOrderResultDto>>(mView) {
            override fun onNext(t: BaseResponse<PayOrderResultDto>) {
                t.data?.let {
                    // Null data does nothing. "WeChat" goes to doWeixinPay and "Ailpay" to
                    // doAlipay, "Bank" and "Amount" go to onPayOrderResult, and any other value
                    // only shows a toast.
                    when (it.payType) {
                        "WeChat" -> mView?.doWeixinPay(it)
                        "Ailpay" -> mView?.doAlipay(it)
                        "Bank", "Amount" -> mView?.onPayOrderResult(it)
                        else -> ToastUtil.toast("暂不支持该类型支付")
                    }
                }
            }

            override fun onComplete() {
                super.onComplete()
                mView?.dismissPayingDialog()
            }

            override fun onError(e: Throwable) {
                // The generic error handling runs first, and then only the three listed statuses
                // are also passed to onVerifyCodeError with their message.
                super.onError(e)
                mView?.dismissPayingDialog()
                if (e is BaseException){
                    when(e.status){
                        917003001, 917003002, 917003003 ->{
                            mView?.onVerifyCodeError(e.status, e.msg)
                        }
                    }
                }
            }
        }
        observable.execute(observer, mView?.viewLifecycle)
    }

    fun getPayOrderStatus(body: PayOrderStatusDto){
        // The first status query runs with no delay.
        getPayOrderStatus(body, 0)
    }

    fun getPayOrderStatus(body: PayOrderStatusDto, delay : Long) {
        mView?.showLoading()
        // delay holds back only the emitted response by the given milliseconds, and the request
        // itself is made on subscribe.
        val observable = BaseClient.getApi(PaymentApi::class.java).getPayOrderStatus(body).delay(delay,TimeUnit.MILLISECONDS)
        val observer = object : BaseObserver<BaseResponse<PayOrderStatusResultDto>>(mView, false) {
            // Each round keeps its own Disposable so it can end its subscription once polling
            // stops.
            lateinit var disposable: Disposable
            override fun onSubscribe(d: Disposable) {
                disposable = d
                super.onSubscribe(d)
            }

            override fun onNext(t: BaseResponse<PayOrderStatusResultDto>) {
                // For example, if the status never becomes 2, responses one to four each schedule
                // another round, and the fifth reaches COUNT_INTERVAL. The counter is then reset
                // and onPayOrderSucceed is called with that last data anyway.
                mCurrentCount++
                if (t.data?.orderPayStatus == 2 || mCurrentCount == COUNT_INTERVAL) {
                    mCurrentCount = 0
                    disposable.dispose()
                    mView?.hideLoading()
                    mView?.dismissPayingDialog()
                    mView?.onPayOrderSucceed(t.data)
                }else{
                    // Each retry is a new request with a new observer, and showLoading is called
                    // again for each one.
                    getPayOrderStatus(body, 200)
                }
            }

            override fun onError(e: Throwable) {
                mCurrentCount = 0
                super.onError(e)
            }
        }
        observable.execute(observer, mView?.viewLifecycle)
    }

    /**
     * 获取支付验证码
     */
    private fun getPayOrderSMSCode(body: PayOrderSMSCodeDto) {
        // Reached only from payOrder's bank card path, and its result goes to
        // onGetPayOrderSMSCode.
        val observable = BaseClient.getApi(PaymentApi::class.java).getPayOrderSMSCode(body)
        val observer = object : BaseObserver<BaseResponse<PayOrderSMSCodeResultDto>>(mView) {
            override fun onNext(t: BaseResponse<PayOrderSMSCodeResultDto>) {
                mView?.onGetPayOrderSMSCode(t.data)
            }
        }
        observable.execute(observer, mView?.viewLifecycle)
    }

    fun gotoAddBank(){
        // Passes straight through to the view.
        mView?.gotoAddBank()
    }

}
