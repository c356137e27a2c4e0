/*
 * Callbacks a presenter uses to hand the pay settings screen its results: safety info,
 * verification data, fingerprint setup and toggle outcomes, and small payment settings. Each
 * payload is nullable, so an implementation must handle a missing result.
 */
package com.quavivel.usercenter.ui.pay.view

import com.kotlin.base.data.protocol.response.cashier.toolsInstry.SmallfreepaymentDto
import com.kotlin.base.presenter.view.BaseView
import com.quavivel.usercenter.ui.pay.data.UserSafetyVerificationInfo
import com.quavivel.usercenter.ui.security.data.SafetyInfo

interface PaySettingsView : BaseView {

    fun onUserSafetyResult(data: SafetyInfo?)

    fun onUserSafetyVerification(data: UserSafetyVerificationInfo?)

    fun onSetFingerprintSucceed()

    fun onSetFingerprintError()

    fun onFingerprintOpened()

    fun onFingerprintClosed()

    fun onGetSmallfreepaymentResult(data: SmallfreepaymentDto?)



}
