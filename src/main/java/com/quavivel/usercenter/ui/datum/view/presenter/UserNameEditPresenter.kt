/*
 * Sends a rename request for the current session and notifies UserNameEditView when it succeeds.
 * The request carries the session id from CommonUtil and the new name. The subscription follows
 * the view's lifecycle.
 */
package com.quavivel.usercenter.ui.datum.view.presenter

import com.kotlin.base.data.net.BaseClient
import com.kotlin.base.data.protocol.BaseResponse
import com.kotlin.base.ext.execute
import com.kotlin.base.presenter.BasePresenter
import com.kotlin.base.rx.BaseObserver
import com.kotlin.base.utils.CommonUtil
import com.quavivel.usercenter.UserCenterApi
import com.quavivel.usercenter.ui.datum.data.EditUserNameReq
import com.quavivel.usercenter.ui.datum.view.UserNameEditView
import javax.inject.Inject

class UserNameEditPresenter @Inject constructor() : BasePresenter<UserNameEditView>() {

    /**
     * The session id is read at call time. onNext ignores the response body, so any emitted
     * response counts as success and UserNameEditActivity then finishes.
     */
    fun userNameEdit(name: String) {
        BaseClient.getApi(UserCenterApi::class.java)
            .userNameEdit(EditUserNameReq(sessionId = CommonUtil.getSessionId(), username = name))
            .execute(object : BaseObserver<BaseResponse<*>>(mView) {
                override fun onNext(t: BaseResponse<*>) {
                    mView?.onUserNameEditResult()
                }
            }, mView?.viewLifecycle)
    }

}
