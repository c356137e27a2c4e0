/*
 * Receives the trade password typed into the keyboard popup and verifies it with the server before
 * payment continues. The password is RSA-encrypted with an embedded public key for the request. On
 * success the plain password is stored on the activity and the payment goes on. A forgotten
 * password instead starts the presenter's safety verification.
 */
package com.alnorex.manji.logic.pay

import com.alnorex.manji.api.customer.user.UserApi
import com.alnorex.manji.api.cashier.payment.PayOrderDto
import com.alnorex.manji.entity.customer.user.VerifyPayPwdReq
import com.kotlin.base.data.net.BaseClient
import com.kotlin.base.data.protocol.BaseResponse
import com.kotlin.base.ext.execute
import com.kotlin.base.rx.BaseObserver
import com.kotlin.base.utils.RSAUtils
import com.quavivel.usercenter.widget.PayKeyboard.TradePwdPopUtils

internal class CallBackTradePwdListener(private val activity: CashierActivity) : TradePwdPopUtils.CallBackTradePwd {
    override fun callBaceTradePwd(pwd: String) {
        BaseClient.getApi<UserApi>(UserApi::class.java)
                .verifyPayPwd(VerifyPayPwdReq(payPassword = RSAUtils.encryptDataByPublicKey(pwd.toByteArray(), "MIGfMA0GCSiKIAv3HXESHFMKX0ENIONGsIVXcAAZ5nKnfQv3PWlf96Al91rQ8VoNfb0RMDxj+ZogRhMt3yCyfY/iSGCi+5cvX/+3fbjPYixJPPAEd3AFwy7/4gUI+M3kZrX2KJt45JivJVxqUCKNkSpc0LT4ABuHuILUiJ4syLajvbXMigtWrQzkU3sUqyCeoo0ASOegpBfk5IHVVWFBWCTO")))
                .execute(
                        object : BaseObserver<BaseResponse<*>>(activity) {
                            override fun onNext(t: BaseResponse<*>) {
                                // Only response code 1 moves payment forward; any other code
                                // leaves the popup open and does nothing further here.
                                if (t.code === 1) {
                                    activity.pop?.dismissPopWindow()
                                    // Stored in plain form on the activity after a successful
                                    // check, for later payment calls to use.
                                    activity.payPassword = pwd
                                    activity.showPayingDialog()
                                    val mSeletedThirdPayment = activity.mSeletedThirdPayment
                                    if (mSeletedThirdPayment != null && mSeletedThirdPayment.selected && activity.mSeletedThirdPayment?.isBankCard == true) {
                                        // On the bank-card path the paying dialog is shown and
                                        // then closed right away, before payOrder runs.
                                        activity.payingDialog?.dismiss()
                                        activity.payOrder(PayOrderDto())
                                    } else {
                                        activity.userOrderPaymentBalance()
                                    }
                                }
                            }


                            override fun onError(e: Throwable) {
                                // Base error handling runs first; then the popup's removeAll is
                                // called.
                                super.onError(e)
                                activity.pop!!.removeAll()
                            }
                        },
                        activity
                )
    }

    override fun forgetPassword() {
        // The flag is set before the presenter call, so it is already true when verification
        // starts.
        activity.mIsForgotPwd = true
        activity.mPresenter.userSafetyVerification()
    }

}
