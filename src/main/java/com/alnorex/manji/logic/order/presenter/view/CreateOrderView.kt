/*
 * Callbacks for the order creation flow: confirming goods, loading addresses, creating the order,
 * polling its status, checking security settings and the pay password, and editing real-name
 * address data. Success and failure come through separate methods. The isPoll flag tells the
 * screen whether a query or create result belongs to a polling pass.
 */
package com.alnorex.manji.logic.order.presenter.view

import com.alnorex.manji.entity.OrderBean
import com.alnorex.manji.entity.OrderGoodsSureAddressBean
import com.alnorex.manji.entity.OrderGoodsSureBeans
import com.alnorex.manji.entity.OrderProcessBean
import com.alnorex.manji.entity.customer.user.UserSafetyVerificationInfo
import com.kotlin.base.data.protocol.BaseResponse
import com.kotlin.base.presenter.view.BaseView

interface CreateOrderView : BaseView {
    /**
     * 轮询订单状态
     */
    fun queryResult(isPoll:Boolean, result: BaseResponse<OrderProcessBean>)

    /**
     * A failure hook that carries no message, unlike the message-carrying failure callbacks below.
     */
    fun onErrorResult()

    /**
     * 订单确认接口
     */
    fun orderSureResult(result: BaseResponse<OrderGoodsSureBeans.DataBean>)

    /**
     * 订单确认接口
     */
    fun orderSureErrorResult(msg: String)

    /**
     * 用户收货地址列表
     */
    fun orderGoodsSureAddress(result: BaseResponse<ArrayList<OrderGoodsSureAddressBean.DataBean>>)

    /**
     * 创建订单成功
     */
    fun createOrderResult(isPoll:Boolean,result: BaseResponse<OrderBean>)

    /**
     * 创建订单失败
     */
    fun createOrderErrorResult(msg: String)

    /**
     * 用户安全验证信息
     */
    fun userSecurityVerificationResult(result: UserSafetyVerificationInfo?)

    /**
     * 密码是否正确
     */
    fun verifyPayPwdResult(password:String)

    /**
     * 用户地址实名信息修改
     */
    fun onUserBookAddrRealNameEditResult()

    /**
     * 用户地址实名信息提交失败
     */
    fun onUserBookAddrRealNameFailed()
}
