/*
 * Declares the view callbacks for a recharge payment outcome; both receive the same PaySuccessDto
 * type, whether the payment succeeded or failed.
 */
package com.alnorex.manji.logic.user.presenter.view

import com.kotlin.base.data.protocol.response.customerService.PaySuccessDto
import com.kotlin.base.presenter.view.BaseView

interface IRechargeSuccessOrFailView : BaseView {
    /**
     * 充值成功
     */
    fun onRechargePaySuccessed(data: PaySuccessDto)

    /**
     * 充值失败
     */
    fun onRechargePayFailed(data: PaySuccessDto)
}
