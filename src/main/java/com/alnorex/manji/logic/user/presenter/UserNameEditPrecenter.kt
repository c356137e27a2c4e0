/*
 * Sends a user name change for the current session through UserApi and tells the view once a
 * response arrives.
 */
package com.alnorex.manji.logic.user.presenter

import com.alnorex.manji.api.customer.user.UserApi
import com.alnorex.manji.bases.BasePresenter
import com.alnorex.manji.entity.customer.user.EditUserNameReq
import com.alnorex.manji.logic.user.presenter.view.UserNameEditView
import com.alnorex.manji.utils.RxUtil
import com.kotlin.base.data.net.BaseClient
import com.kotlin.base.data.protocol.BaseResponse
import com.kotlin.base.utils.CommonUtil

class UserNameEditPrecenter : BasePresenter<UserNameEditView>()  {
    fun userNameEdit(name : String){
        val editUserNameReq = EditUserNameReq(CommonUtil.getSessionId(),name)
        // fetchData, from the app's BasePresenter, runs the request; the listener ignores the
        // response body and only calls onUserNameEditResult, which takes no arguments.
        fetchData(BaseClient.getApi(UserApi::class.java).userNameEdit(editUserNameReq),object : RxUtil.OnNextListener<BaseResponse<Any>> {
            override fun onNext(model: BaseResponse<Any>) {
                view?.onUserNameEditResult()
            }

        })
    }
}
