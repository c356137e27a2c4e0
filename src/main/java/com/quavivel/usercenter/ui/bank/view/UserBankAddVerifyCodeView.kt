/*
 * View callbacks that receive the results of binding and of adding a user's bank card.
 */
package com.quavivel.usercenter.ui.bank.view

import com.kotlin.base.presenter.view.BaseView

interface UserBankAddVerifyCodeView : BaseView {

    /**
     * 用户绑定银行卡
     */
    fun userBankBinding(result: Any)

    /**
     * 添加用户的银行卡
     */
    fun userBankAdd(result: Any)
}
