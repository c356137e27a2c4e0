/*
 * Sends a pay-password reset request built from a UserRePayPassword body and passes the server
 * response to the attached view. When no view is attached, null is passed as the lifecycle
 * argument to execute.
 */
package com.quavivel.usercenter.ui.security.view.presenter

import com.kotlin.base.data.net.BaseClient
import com.kotlin.base.data.protocol.BaseResponse
import com.kotlin.base.ext.execute
import com.kotlin.base.presenter.BasePresenter
import com.kotlin.base.rx.BaseObserver
import com.quavivel.usercenter.UserCenterApi
import com.quavivel.usercenter.ui.security.data.UserRePayPassword
import com.quavivel.usercenter.ui.security.view.EditSecurityCodeView

import javax.inject.Inject

class EditSecurityCodePresenter @Inject constructor() : BasePresenter<EditSecurityCodeView>(){
    fun userRePayPassword(body: UserRePayPassword) {
        BaseClient.getApi(UserCenterApi::class.java)
                .userRePayPassword(body)
                .execute(object : BaseObserver<BaseResponse<*>>(mView) {
                    override fun onNext(t: BaseResponse<*>) {
                        // The response code is not checked here, so the view must tell success
                        // from failure itself.
                        mView?.userRePayPasswordResult(t)
                    }
                }, mView?.viewLifecycle)
    }
}
