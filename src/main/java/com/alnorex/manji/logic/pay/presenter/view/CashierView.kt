/*
 * Extends the base cashier callbacks with results for fingerprint setup, small free payment,
 * verification, pay polling and user safety checks. Every payload except the fingerprint state may
 * be null.
 */
package com.alnorex.manji.logic.pay.presenter.view

import com.alnorex.manji.entity.customer.user.UserSafetyVerificationInfo
import com.kotlin.base.data.protocol.response.cashier.toolsInstry.SmallfreepaymentDto
import com.kotlin.base.data.protocol.response.cashier.toolsInstry.VerificationResultInfo
import com.kotlin.base.data.protocol.response.groupbooking.PointPayPollBean

interface CashierView : BaseCashierView {

    fun onFingerprintSetResult(state: Int)
    fun onGetSmallfreepaymentResult(data: SmallfreepaymentDto?)
    fun onVerificationResult(datas: VerificationResultInfo?)

    fun onPayPollResult(data:PointPayPollBean?)
    fun onUserSafetyVerification(data: UserSafetyVerificationInfo?)
}
