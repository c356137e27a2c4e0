/*
 * Callbacks for a card deletion's code and message and for safety-verification info.
 */
package com.quavivel.usercenter.ui.bank

import com.kotlin.base.presenter.view.BaseView
import com.quavivel.usercenter.ui.pay.data.UserSafetyVerificationInfo

interface UserBankDetailsView : BaseView {
    fun userBankDeleteResult(code: Int, msg: String)

    fun onUserSafetyVerification(result: UserSafetyVerificationInfo)
}
