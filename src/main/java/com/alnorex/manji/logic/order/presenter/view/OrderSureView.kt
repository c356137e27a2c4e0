/*
 * Callbacks for confirming a points or lottery-style purchase: security settings, the point
 * payment and its poll, the lottery purchase outcome, and extended goods info. The point-pay
 * result arrives together with its request data, and the poll result together with its buy record
 * number.
 */
package com.alnorex.manji.logic.order.presenter.view

import com.alnorex.manji.entity.customer.user.UserSafetyVerificationInfo
import com.alnorex.manji.logic.order.entity.buyerorder.ExtendOrderGoodsConfirm
import com.kotlin.base.data.protocol.BaseResponse
import com.kotlin.base.data.protocol.response.groupbooking.GroupBookOrLuckDrawResponse
import com.kotlin.base.data.protocol.response.groupbooking.PointPayPollBean
import com.kotlin.base.presenter.view.BaseView

interface OrderSureView : BaseView{
    /**
     *  用户安全验证信息
     */
    fun userSecurityVerificationResult(result: UserSafetyVerificationInfo?)
    /**
     *  积分支付轮询结果
     */
    fun pointPayPollResult(result: PointPayPollBean?,buyRecordNum: String)

    /**
     *  积分支付结果
     */
    fun pointPayResult(result: BaseResponse<*>?,data: GroupBookOrLuckDrawResponse)

    /**
     *  1分钱一元购买结果
     */
    fun luckDrawPayResult(result: GroupBookOrLuckDrawResponse?)
    /**
     *  extend订单商品信息
     */
    fun extendOrderGoodsConfirmResult(result: ExtendOrderGoodsConfirm?)
}
