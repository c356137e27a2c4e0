/*
 * Callbacks that deliver the selectable amounts, the setting result and safety verification data;
 * the amount and verification payloads can be null.
 */
package com.quavivel.usercenter.ui.pay.view

import com.kotlin.base.data.protocol.response.cashier.toolsInstry.SmallfreepaymentInitDto
import com.kotlin.base.presenter.view.BaseView
import com.quavivel.usercenter.ui.pay.data.UserSafetyVerificationInfo

/**
 * @Description: 额度选择页面View
 */

interface SmallMoneyNoPwdSelectMoneyView : BaseView {

    fun onSmallMoneyNoPwdMoney(datas: SmallfreepaymentInitDto?)

    fun onSmallMoneyNoPwdSetResult()

    fun onUserSafetyVerification(data: UserSafetyVerificationInfo?)

}
