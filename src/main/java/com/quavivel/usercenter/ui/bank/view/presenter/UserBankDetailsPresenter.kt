/*
 * Serves the card details screen: it unbinds a card using the user's pay password and loads the
 * safety verification info.
 */
package com.quavivel.usercenter.ui.bank.view.presenter

import com.kotlin.base.data.net.BaseClient
import com.kotlin.base.data.protocol.BaseResponse
import com.kotlin.base.ext.execute
import com.kotlin.base.presenter.BasePresenter
import com.kotlin.base.rx.BaseException
import com.kotlin.base.rx.BaseObserver
import com.quavivel.usercenter.UserCenterApi
import com.quavivel.usercenter.ui.bank.UserBankDetailsView
import com.quavivel.usercenter.ui.pay.data.UserSafetyVerificationInfo

import javax.inject.Inject

class UserBankDetailsPresenter @Inject constructor() : BasePresenter<UserBankDetailsView>() {

    /**
     * 解绑银行卡
     */
    fun userBankDelete(userBankId: String, payPassword: String) {
        // Passes the card ID and pay password straight to the userBankDelete API call.
        execute(BaseClient.getApi(UserCenterApi::class.java).userBankDelete(userBankId, payPassword),
            object : BaseObserver<BaseResponse<Any>>() {

                override fun onNext(t: BaseResponse<Any>) {
                    // Both success and BaseException failure report a code and message through
                    // userBankDeleteResult, so the view decides the outcome from the code alone.
                    mView?.userBankDeleteResult(t.code, t.desc)
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    if (e is BaseException) {
                        mView?.userBankDeleteResult(e.status, e.msg)
                    }
                }
            },mView?.viewLifecycle)
    }

    /**
     * 获取验证信息
     */
    fun userSafetyVerification() {
        execute(BaseClient.getApi(UserCenterApi::class.java).userSafetyVerification(),
            object : BaseObserver<BaseResponse<UserSafetyVerificationInfo>>(mView) {
                override fun onNext(t: BaseResponse<UserSafetyVerificationInfo>) {
                    // Verification info is forwarded only when the body is non-null.
                    t.data?.let { mView?.onUserSafetyVerification(it) }
                }
            },mView?.viewLifecycle)
    }
}
