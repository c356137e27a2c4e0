/*
 * Sends a UserInfoEditBody to UserCenterApi.userInfoEdit and hands the raw response to
 * AccountNameView. The subscription is tied to the view's lifecycle through execute. The view
 * receives the whole response, so it must inspect it itself.
 */
package com.quavivel.usercenter.ui.datum.view.presenter

import com.kotlin.base.data.net.BaseClient
import com.kotlin.base.data.protocol.BaseResponse
import com.kotlin.base.ext.execute
import com.kotlin.base.presenter.BasePresenter
import com.kotlin.base.rx.BaseObserver
import com.quavivel.usercenter.UserCenterApi
import com.quavivel.usercenter.ui.datum.data.UserInfoEditBody
import com.quavivel.usercenter.ui.datum.view.AccountNameView
import javax.inject.Inject

class AccountNamePresenter @Inject constructor() : BasePresenter<AccountNameView>() {

    fun userInfoEdit(body: UserInfoEditBody) {
        BaseClient.getApi(UserCenterApi::class.java)
            .userInfoEdit(body)
            .execute(object : BaseObserver<BaseResponse<*>>(mView) {
                override fun onNext(t: BaseResponse<*>) {
                    mView?.userInfoEditResult(t)
                }
            }, mView?.viewLifecycle)
    }
}
