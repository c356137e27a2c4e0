/*
 * Backs a verification screen with two requests: an ID card number check and a pay-password reset.
 * Each request goes through the shared API client and execute, and its result is reported to the
 * view. If no view is attached, the view calls are skipped and the lifecycle argument is null.
 */
package com.quavivel.usercenter.ui.security.view.presenter

import com.kotlin.base.data.net.BaseClient
import com.kotlin.base.data.protocol.BaseResponse
import com.kotlin.base.ext.execute
import com.kotlin.base.presenter.BasePresenter
import com.kotlin.base.rx.BaseObserver
import com.quavivel.usercenter.UserCenterApi
import com.quavivel.usercenter.ui.security.data.UserRePayPassword
import com.quavivel.usercenter.ui.security.view.IdCardOrPayPwdVerifyView

import javax.inject.Inject

class IdCardOrPayPwdVerifyPresenter @Inject constructor() : BasePresenter<IdCardOrPayPwdVerifyView>() {
    fun verifyCardNumber(cardNumber:String) {
        BaseClient.getApi(UserCenterApi::class.java)
                .verifyCardNumber(cardNumber=cardNumber)
                .execute(object : BaseObserver<BaseResponse<*>>() {
                    override fun onNext(t: BaseResponse<*>) {
                        // Any response that reaches onNext is reported as a plain success. Its
                        // contents are not inspected or forwarded.
                        mView?.verifyCardNumberResult()
                    }
                }, mView?.viewLifecycle)
    }

    fun userRePayPassword(body: UserRePayPassword) {
        BaseClient.getApi(UserCenterApi::class.java)
                .userRePayPassword(body)
                .execute(object : BaseObserver<BaseResponse<*>>(mView) {
                    override fun onNext(t: BaseResponse<*>) {
                        mView?.userRePayPasswordResult(t)
                    }
                }, mView?.viewLifecycle)
    }
}
