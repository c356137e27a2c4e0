/*
 * Declares the view callback that receives the string result of a payment request.
 */
package com.quavivel.usercenter.ui.bank.view

import com.kotlin.base.presenter.view.BaseView

interface NewBankCardView : BaseView {

    /**
     * 支付
     */
    fun userPaymentUserID(result: String)
}
