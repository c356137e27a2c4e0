/*
 * Contract for picking a withdrawal card: it delivers the user's bound-card list and signals once
 * the default card is set.
 */
package com.quavivel.usercenter.ui.wallet.view

import com.kotlin.base.presenter.view.BaseView
import com.quavivel.usercenter.ui.bank.data.UserBindBankDto

interface WithdrawBankSelectView : BaseView {
    /**
     * 设置用户默认提现银行卡
     */
    fun setUserDefaultWithdrawalsBank()

    /**
     * 获取用户银行卡列表成功
     * @param result List<UserBindBankDto>
     */
    fun getUserBankResult(result: List<UserBindBankDto>)
}
