/*
 * Submits a password change carrying a type, the old password and the new password, then notifies
 * the view once a response arrives. When no view is attached, the callback is skipped and the
 * lifecycle argument is null.
 */
package com.quavivel.usercenter.ui.security.view.presenter

import com.kotlin.base.data.net.BaseClient
import com.kotlin.base.data.protocol.BaseResponse
import com.kotlin.base.ext.execute
import com.kotlin.base.presenter.BasePresenter
import com.kotlin.base.rx.BaseObserver
import com.quavivel.usercenter.UserCenterApi
import com.quavivel.usercenter.ui.security.view.OriginalPasswordEditView

import javax.inject.Inject

class OriginalPasswordEditPresenter @Inject constructor():BasePresenter<OriginalPasswordEditView>(){
    fun userPasswordEdit(type:String,oldPassword:String,newPassword:String){
        BaseClient.getApi(UserCenterApi::class.java)
                .userPasswordEdit(type = type,old_pwd = oldPassword,new_pwd = newPassword)
                .execute(object :BaseObserver<BaseResponse<*>>(){
                    override fun onNext(t: BaseResponse<*>) {
                        // The callback takes no arguments, so the response body is never inspected
                        // here.
                        mView?.userPasswordEdit()
                    }
                },mView?.viewLifecycle)
    }
}
