/*
 * Drives the screen for choosing a small password-free payment amount: it loads the amount data,
 * saves the chosen status and amount together with the encrypted pay password, and runs the safety
 * verification. Each call goes through execute with a BaseObserver and the view's lifecycle and
 * reports to a SmallMoneyNoPwdSelectMoneyView callback; no state is shared between calls.
 */
package com.quavivel.usercenter.ui.pay.view.presenter

import com.kotlin.base.data.net.BaseClient
import com.kotlin.base.data.protocol.BaseResponse
import com.kotlin.base.data.protocol.response.cashier.toolsInstry.SmallfreepaymentInitDto
import com.kotlin.base.ext.execute
import com.kotlin.base.presenter.BasePresenter
import com.kotlin.base.rx.BaseObserver
import com.kotlin.base.utils.RSAUtils
import com.quavivel.usercenter.UserCenterApi
import com.quavivel.usercenter.ui.pay.data.SetSmallfreepaymentQueryDto
import com.quavivel.usercenter.ui.pay.data.UserSafetyVerificationInfo
import com.quavivel.usercenter.ui.pay.view.SmallMoneyNoPwdSelectMoneyView
import javax.inject.Inject

class SmallMoneyNoPwdSelectMoneyPresenter @Inject constructor() : BasePresenter<SmallMoneyNoPwdSelectMoneyView>() {

    /**
     * 查看小额免密金额
     */
    fun smallMoneyNoPwdMoney() {
        execute(BaseClient.getApi(UserCenterApi::class.java).getSmallfreepaymentList(), object : BaseObserver<BaseResponse<SmallfreepaymentInitDto>>(mView) {
            override fun onNext(t: BaseResponse<SmallfreepaymentInitDto>) {
                // The response data is forwarded as is, without a null check, for the view to
                // present.
                mView?.onSmallMoneyNoPwdMoney(t.data)
            }
        }, mView?.viewLifecycle)
    }

    /**
     * 设置小额免密金额
     */
    fun smallMoneyNoPwdSet(status: Int, freepayamount: Double, pwd: String) {
        // Encryption happens before the request is built, using the same RSA public key literal as
        // PaySettingsPresenter.setFingerprint; pwd is non-null here, so this path always sends a
        // password.
        val password = RSAUtils.encryptDataByPublicKey(pwd.toByteArray(), "MIGfMA0GCSrGEZn0KYNUGPTLE2FKPJKEbNTQnCKX8aQdhFt6GXtq94Tm58bQ1WgQyx5PKPzw+FuwFbOe0sDsiZ/aIRGh+1owS/+9codYSfjQLKZGo2NQtu8/5bLS+M9oFyB2CCf29RxoLHxmAVLLrXun7LO1YJvTfJATzF7uoOyhyyEGjwvPhFetE0bExiAzql0QTYtjpQvd9EVOXKJCDDUB")
        // Arguments are reordered for the dto: the amount, then the status, then the encrypted
        // password.
        execute(BaseClient.getApi(UserCenterApi::class.java).setSmallfreepayment(SetSmallfreepaymentQueryDto(freepayamount, status, password)), object : BaseObserver<BaseResponse<Boolean>>(mView) {
            override fun onNext(t: BaseResponse<Boolean>) {
                // The view is notified only when data is true, so a server refusal is not reported
                // as success.
                if (t.data == true) mView?.onSmallMoneyNoPwdSetResult()
            }
        }, mView?.viewLifecycle)
    }

    //安全校验
    fun userSafetyVerification() {
        execute(BaseClient.getApi(UserCenterApi::class.java).userSafetyVerification(), object : BaseObserver<BaseResponse<UserSafetyVerificationInfo>>(mView) {

            override fun onNext(t: BaseResponse<UserSafetyVerificationInfo>) {
                // Same request and forwarding as PaySettingsPresenter.userSafetyVerification, but
                // delivered to this screen's view.
                mView?.onUserSafetyVerification(t.data)
            }
        }, mView?.viewLifecycle)
    }
}
