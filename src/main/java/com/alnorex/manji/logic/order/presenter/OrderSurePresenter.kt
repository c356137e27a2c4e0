/*
 * Runs the order-confirmation steps: confirming the order goods, creating a draw record, sending a
 * payment, polling the payment state and fetching the user's security verification. Each method
 * sends one request and forwards the data to a matching OrderSureView callback only when code is
 * 1; any other code only shows desc as a toast. The payment and polling calls go through
 * ClientPay, while the rest use BaseClient. pointPay takes the same GroupBookOrLuckDrawResponse
 * type that luckDrawPay hands to the view, and returns that object to pointPayResult so its order
 * fields remain available afterwards.
 */
package com.alnorex.manji.logic.order.presenter

import com.alnorex.manji.api.customer.user.UserApi
import com.alnorex.manji.api.luckdraw.LuckDrawApi
import com.alnorex.manji.api.pay.ToolsInstry
import com.alnorex.manji.entity.ProductOrdersBean
import com.alnorex.manji.entity.customer.user.UserSafetyVerificationInfo
import com.alnorex.manji.logic.order.api.buyerorder.BuyerOrderApi
import com.alnorex.manji.logic.order.entity.buyerorder.ExtendOrderGoodsConfirm
import com.alnorex.manji.logic.order.presenter.view.OrderSureView
import com.kotlin.base.data.net.BaseClient
import com.kotlin.base.data.net.ClientPay
import com.kotlin.base.data.protocol.BaseResponse
import com.kotlin.base.data.protocol.response.groupbooking.GroupBookOrLuckDrawResponse
import com.kotlin.base.data.protocol.response.groupbooking.PointPayPollBean
import com.kotlin.base.data.protocol.response.luckdraw.CreateLuckDrawData
import com.kotlin.base.ext.execute
import com.kotlin.base.presenter.BasePresenter
import com.kotlin.base.rx.BaseObserver
import com.kotlin.base.utils.RSAUtils
import com.kotlin.base.utils.ToastUtil
import javax.inject.Inject

class OrderSurePresenter @Inject constructor() : BasePresenter<OrderSureView>() {

    fun extendOrderGoodsConfirm(body: ProductOrdersBean) {
        val observable = BaseClient.getApi(BuyerOrderApi::class.java)
                .extendOrderGoodsConfirm(body)
        execute(observable, object : BaseObserver<BaseResponse<ExtendOrderGoodsConfirm>>(mView) {
            override fun onNext(t: BaseResponse<ExtendOrderGoodsConfirm>) {
                // Only code 1 reaches the view; for any other code the user sees desc and no
                // callback fires, so a screen waiting on this result gets nothing back.
                if (t.code == 1) {
                    mView?.extendOrderGoodsConfirmResult(t.data)
                } else {
                    ToastUtil.toast(t.desc)
                }
            }
        }, mView?.viewLifecycle)
    }

    /**
     * 发起抽奖(点quick purchase)
     */
    fun luckDrawPay(drawData: CreateLuckDrawData) {
        val observable = BaseClient.getApi(LuckDrawApi::class.java)
                .queryInsertDrawRecord(drawData)
        execute(observable, object : BaseObserver<BaseResponse<GroupBookOrLuckDrawResponse>>(mView) {
            override fun onNext(t: BaseResponse<GroupBookOrLuckDrawResponse>) {
                if (t.code == 1) {
                    mView?.luckDrawPayResult(t.data)
                } else {
                    ToastUtil.toast(t.desc)
                }
            }
        }, mView?.viewLifecycle)
    }

    fun pointPay(data: GroupBookOrLuckDrawResponse) {
        // Each field except order_money is turned into text with toString(), so a null field is
        // sent as the text "null"; order_money uses !!, so a null amount throws
        // NullPointerException before any request is built.
        val observable = ClientPay.getApi(ToolsInstry::class.java)
                .pointPay(shop_id = data.shop_id.toString(),
                        shop_user_id = data.shop_user_id.toString(), order_type = data.order_type.toString(),
                        order_no = data.order_no.toString(), order_money = data.order_money!!,
                        pay_sign_str = data.pay_sign_str.toString(), pay_way = data.pay_way.toString(),
                        payPassword = RSAUtils.encryptDataByPublicKey((data.payPwd as String).toByteArray(),
                                "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDC4wHerJc4BSst20Zb07lY9LeZss4OEEhe+SrnLyYy8hGquX/aTQNn+5wnV/+8ierKPgqPGIXPf1ZRww5/6yON+O7dAfJ7BRx85HneIWqwPCZToLck8DN8UXsBuXLMcG7tfMunnnZKenrPsAslN0eKvkYkvz4EPGdvmPwz0NCKXQIDAQAB")
                )

        // The payload type is star-projected and not read here; the view gets the raw response
        // together with the original data object.
        execute(observable, object : BaseObserver<BaseResponse<*>>(mView) {
            override fun onNext(t: BaseResponse<*>) {
                if (t.code == 1) {
                    mView?.pointPayResult(t, data)
                } else {
                    ToastUtil.toast(t.desc)
                }
            }
        }, mView?.viewLifecycle)
    }

    /**
     * 查询订单交易与支付邮豆支付轮询同用
     *
     * @param buyRecordNum 轮询和支付用
     */
    fun pointPayPoll(orderType: String, orderNo: String, buyRecordNum: String,isShowDialog:Boolean = true) {
        // Only orderType and orderNo are sent; buyRecordNum is not part of the request and is just
        // carried through to pointPayPollResult.
        val observable = ClientPay.getApi(ToolsInstry::class.java)
                .payPolling(orderType = orderType, orderNo = orderNo)
        // isShowDialog defaults to true and is passed to BaseObserver, so a caller that polls
        // repeatedly can pass false.
        execute(observable, object : BaseObserver<BaseResponse<PointPayPollBean>>(mView, isShowDialog) {
            override fun onNext(t: BaseResponse<PointPayPollBean>) {
                if (t.code == 1) {
                    mView?.pointPayPollResult(t.data, buyRecordNum)
                } else {
                    ToastUtil.toast(t.desc)
                }
            }

        }, mView?.viewLifecycle)
    }


    /**
     * 获取安全认证
     */
    fun userSafetyVerification() {
        val observable = BaseClient.getApi(UserApi::class.java)
                .userSecurityVerification()
        execute(observable, object : BaseObserver<BaseResponse<UserSafetyVerificationInfo>>(mView) {
            override fun onNext(t: BaseResponse<UserSafetyVerificationInfo>) {
                if (t.code == 1) {
                    mView?.userSecurityVerificationResult(t.data)
                } else {
                    ToastUtil.toast(t.desc)
                }
            }
        }, mView?.viewLifecycle)
    }

}
