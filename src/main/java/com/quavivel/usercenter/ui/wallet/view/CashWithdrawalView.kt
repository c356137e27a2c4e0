/*
 * Contract for the withdrawal form screen: the presenter reports the user's withdrawable info and
 * safety-verification info, then the withdrawal outcome as a nullable data object plus a result
 * code and message.
 */
package com.quavivel.usercenter.ui.wallet.view

import com.kotlin.base.presenter.view.BaseView
import com.quavivel.usercenter.ui.pay.data.UserSafetyVerificationInfo
import com.quavivel.usercenter.ui.wallet.data.UserWithdrawalsBean
import com.quavivel.usercenter.ui.wallet.data.WithdrawBean

interface CashWithdrawalView : BaseView {

    /**
     * 获取用户可提现信息
     */
    fun userWithdrawalsCould(result: WithdrawBean.DataBean)

    /**
     * 获取用户安全验证信息
     */
    fun onUserSafetyVerification(result: UserSafetyVerificationInfo)

    /**
     * 用户提现
     * @param result UserWithdrawalsBean.DataBean?
     */
    fun userWithdrawals(result: UserWithdrawalsBean.DataBean?, code: Int, msg: String)
}
