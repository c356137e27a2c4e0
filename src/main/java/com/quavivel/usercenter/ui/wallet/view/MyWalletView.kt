/*
 * Contract for the wallet screen: the presenter delivers the user's wallet data, the
 * safety-verification info and a text result used as the fee-reminder remark.
 */
package com.quavivel.usercenter.ui.wallet.view

import com.kotlin.base.presenter.view.BaseView
import com.quavivel.usercenter.ui.pay.data.UserSafetyVerificationInfo
import com.quavivel.usercenter.ui.wallet.data.MyWalletData

interface MyWalletView : BaseView {
    /**
     * 获取用户钱包
     */
    fun userAccountResult(result: MyWalletData)

    fun onUserSafetyVerification(result: UserSafetyVerificationInfo)

    /**
     * 获取用户钱包是否有手续费提醒
     * @param result String
     */
    fun voucherRemarkResult(result: String)
}
