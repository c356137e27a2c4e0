/*
 * Drives the cashier screen's server calls and hands each result to a CashierView. Every public
 * method follows the same pattern: build a request from BaseClient or ClientPay, pass it to
 * execute with a BaseObserver tied to mView and the view's lifecycle, and in onNext forward the
 * response (usually its data) to one view callback. The methods share no state besides the
 * inherited mView, so they can be called in any order. Clearing the cart is the exception: it
 * reports success through EventBus instead of the view.
 */
package com.alnorex.manji.logic.pay.presenter

import com.alnorex.manji.api.cashier.payment.PayWayPCInfoDto
import com.alnorex.manji.api.cashier.payment.PaymentApi
import com.alnorex.manji.api.cashier.toolsInstry.SetFingerprintQueryDto
import com.alnorex.manji.api.cashier.toolsInstry.ToolsInstryApi
import com.alnorex.manji.api.cashier.toolsInstry.VerificationQueryDto
import com.alnorex.manji.api.customer.user.UserApi
import com.alnorex.manji.api.pay.ToolsInstry
import com.alnorex.manji.entity.customer.user.UserSafetyVerificationInfo
import com.alnorex.manji.event.CartNumModifyEvent
import com.alnorex.manji.logic.main.shopcart.api.ShopCartApi
import com.alnorex.manji.logic.pay.presenter.view.CashierView
import com.kotlin.base.data.net.BaseClient
import com.kotlin.base.data.net.ClientPay
import com.kotlin.base.data.protocol.BaseResponse
import com.kotlin.base.data.protocol.response.cashier.payment.PayWayResultDto
import com.kotlin.base.data.protocol.response.cashier.toolsInstry.SmallfreepaymentDto
import com.kotlin.base.data.protocol.response.cashier.toolsInstry.VerificationResultInfo
import com.kotlin.base.data.protocol.response.home.shopcart.DeleteShopCartBody
import com.kotlin.base.data.protocol.response.groupbooking.PointPayPollBean
import com.kotlin.base.ext.execute
import com.kotlin.base.rx.BaseObserver

import javax.inject.Inject

import org.greenrobot.eventbus.EventBus

/**
 * 收银台
 */
class CashierPresenter @Inject constructor() : BaseCashierPresenter<CashierView>() {

    /**
     * 清理购物车
     */
    fun getGoodsCartCleared(body: DeleteShopCartBody?) {
        // body is passed through unchanged, even when null, to the ShopCartApi on BaseClient.
        val goodsCartCleared = BaseClient.getApi(ShopCartApi::class.java).getGoodsCartCleared(body)
        execute(goodsCartCleared, object : BaseObserver<BaseResponse<Any>>(mView) {
            override fun onNext(t: BaseResponse<Any>) {
                // Success goes to EventBus subscribers of CartNumModifyEvent rather than to mView;
                // the two flags are fixed at true and false.
                EventBus.getDefault().post(CartNumModifyEvent(true, false))
            }
        }, mView?.viewLifecycle)
    }

    /**
     * 支付结果轮询
     */
    private fun payPoll(orderType: String?, orderNo: String?, showDialog: Boolean = true) {
        // Polls payment status on the ClientPay API with both order fields passed as given, even
        // when null.
        val payPolling = ClientPay.getApi(ToolsInstry::class.java).payPolling(orderType = orderType, orderNo = orderNo)
        // showDialog, true unless a caller passes false, becomes BaseObserver's second argument;
        // model.data, possibly null, goes to onPayPollResult.
        execute(payPolling, object : BaseObserver<BaseResponse<PointPayPollBean>>(mView, showDialog) {
            override fun onNext(model: BaseResponse<PointPayPollBean>) {
                mView?.onPayPollResult(model.data)
            }
        }, mView?.viewLifecycle)
    }


    fun luckDrawOrGroupBookPay(shop_id: String, shop_user_id: String, order_type: String, order_no: String, order_money: Double, pay_sign_str: String, pay_way: String, pay_expire_time: String) {
        // All eight arguments go by name to createLuckDrawOrGroupBook on ClientPay, the same
        // client payPoll uses, not BaseClient; order_money is sent as a Double.
        val luckDrawOrGroupBookPay = ClientPay.getApi(ToolsInstry::class.java).createLuckDrawOrGroupBook(shop_id = shop_id, shop_user_id = shop_user_id, order_type = order_type, order_no = order_no, order_money = order_money, pay_sign_str = pay_sign_str, pay_way = pay_way, pay_expire_time = pay_expire_time)
        execute(luckDrawOrGroupBookPay, object : BaseObserver<BaseResponse<PayWayResultDto?>>(mView) {
            override fun onNext(model: BaseResponse<PayWayResultDto?>) {
            }
        }, mView?.viewLifecycle)
    }

    /**
     * 设置指纹
     */
    fun fingerprintSet(flag: Boolean) {
        // Maps flag to the status value sent: true sends 1, false sends 0.
        var status = 0
        if (flag) status = 1
        val baseClient = BaseClient.getApi(ToolsInstryApi::class.java).setFingerprint(SetFingerprintQueryDto(status = status))
        execute(baseClient, object : BaseObserver<BaseResponse<Boolean>>(mView) {
            override fun onNext(t: BaseResponse<Boolean>) {
                // Reports the response code rather than data, so the view judges the outcome from
                // t.code.
                mView?.onFingerprintSetResult(t.code)
            }
        }, mView?.viewLifecycle)
    }

    /**
     * 诚信认证信息获取
     */
    fun verificationGet(amount: Double) {
        // amount is sent as totalMoney, so 12.5 becomes VerificationQueryDto(totalMoney = 12.5);
        // the possibly null result goes straight to the view.
        val verificationObservable = BaseClient.getApi(ToolsInstryApi::class.java).verificationGet(VerificationQueryDto(totalMoney = amount))
        execute(verificationObservable, object : BaseObserver<BaseResponse<VerificationResultInfo?>>(mView) {
            override fun onNext(t: BaseResponse<VerificationResultInfo?>) {
                mView?.onVerificationResult(t.data)
            }
        }, mView?.viewLifecycle)
    }

    fun userSafetyVerification() {
        // Takes no arguments; the user safety info from UserApi, possibly null, is handed to
        // onUserSafetyVerification.
        val userSafetyVerification = BaseClient.getApi(UserApi::class.java).userSafetyVerification()
        execute(userSafetyVerification, object : BaseObserver<BaseResponse<UserSafetyVerificationInfo?>>(mView) {
            override fun onNext(t: BaseResponse<UserSafetyVerificationInfo?>) {
                mView?.onUserSafetyVerification(t.data)
            }
        }, mView?.viewLifecycle)
    }

    /**
     * 小额免密支付查询
     */
    fun getSmallfreepayment() {
        // The query has no parameters; a null SmallfreepaymentDto is forwarded as null, so the
        // view must handle that case.
        val smallfreepayment = BaseClient.getApi(ToolsInstryApi::class.java).getSmallfreepayment()
        execute(smallfreepayment, object : BaseObserver<BaseResponse<SmallfreepaymentDto?>>(mView) {
            override fun onNext(t: BaseResponse<SmallfreepaymentDto?>) {
                mView?.onGetSmallfreepaymentResult(t.data)
            }
        }, mView?.viewLifecycle)
    }

    /**
     * PC网页支付
     */
    fun setPayWayPC(queryNo: String) {
        // queryNo is wrapped in a PayWayPCInfoDto and sent to PaymentApi; the nullable Boolean
        // result is passed on unchanged.
        val body = PayWayPCInfoDto(queryNo)
        val setPayWayPC = BaseClient.getApi(PaymentApi::class.java).setPayWayPC(body)
        execute(setPayWayPC, object : BaseObserver<BaseResponse<Boolean?>>(mView) {
            override fun onNext(t: BaseResponse<Boolean?>) {
                mView?.onSetPayWayPCResult(t.data)
            }
        }, mView?.viewLifecycle)
    }
}
