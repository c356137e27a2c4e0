/*
 * Declares the callbacks a recharge screen receives: available payment methods, recharge initial
 * data and user safety verification info, each of which may be null.
 */
package com.alnorex.manji.logic.user.presenter.view

import com.alnorex.manji.entity.customer.user.UserSafetyVerificationInfo
import com.kotlin.base.data.protocol.response.customerService.PayInitInfo
import com.kotlin.base.data.protocol.response.customerService.RechargeInitInfo
import com.kotlin.base.presenter.view.BaseView

interface IRechargeView : BaseView {
    /**
     * 获取充值支付方式
     */
    fun onGetRechangePayWayResult(data: PayInitInfo?)

    /**
     * Receives recharge initialization data, which may be null.
     */
    fun onUserRechargeInit(data: RechargeInitInfo?)

    /**
     * 用户安全验证
     */
    fun onUserSafetyVerification(data: UserSafetyVerificationInfo?)
}
