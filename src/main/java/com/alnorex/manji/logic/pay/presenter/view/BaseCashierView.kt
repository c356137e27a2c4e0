/*
 * Declares the callbacks a cashier screen implements to receive payment outcomes. These cover
 * order results for two payment channels, pay-way data, order status, SMS codes and verification
 * errors. They also cover showing or hiding a paying dialog, adding a bank and an expired order.
 */
package com.alnorex.manji.logic.pay.presenter.view

import com.kotlin.base.data.protocol.response.cashier.payment.PayOrderResultDto
import com.kotlin.base.data.protocol.response.cashier.payment.PayOrderSMSCodeResultDto
import com.kotlin.base.data.protocol.response.cashier.payment.PayOrderStatusResultDto
import com.kotlin.base.data.protocol.response.cashier.payment.PayWayResultDto
import com.kotlin.base.presenter.view.BaseView

interface BaseCashierView : BaseView {
    fun doWeixinPay(data: PayOrderResultDto)
    fun doAlipay(data: PayOrderResultDto)
    fun onPayWayResult(data: PayWayResultDto?)
    fun onSetPayWayPCResult(data: Boolean?)
    /**
     * Unlike most results here, order results always arrive non-null.
     */
    fun onPayOrderResult(data: PayOrderResultDto)
    fun onPayOrderSucceed(data: PayOrderStatusResultDto?)
    fun onGetPayOrderSMSCode(data: PayOrderSMSCodeResultDto?)
    fun onVerifyCodeError(status: Int, msg: String)
    fun dismissPayingDialog()
    fun showPayingDialog()
    fun gotoAddBank()
    fun onOrderExceedTime()
}
