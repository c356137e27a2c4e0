/*
 * Handles the user profile screen: it fetches the profile, saves edits and uploads an image, all
 * through UserCenterApi. Each method subscribes with execute bound to mView's lifecycle and
 * reports to a separate UserInfoView callback. The two edit methods send the same request and
 * differ only in which callback fires.
 */
package com.quavivel.usercenter.ui.datum.view.presenter

import com.kotlin.base.data.net.BaseClient
import com.kotlin.base.data.protocol.BaseResponse
import com.kotlin.base.ext.execute
import com.kotlin.base.presenter.BasePresenter
import com.kotlin.base.rx.BaseObserver
import com.quavivel.usercenter.UserCenterApi
import com.quavivel.usercenter.ui.datum.data.EditUserInfoReq
import com.quavivel.usercenter.ui.datum.data.UploadImageBody
import com.quavivel.usercenter.ui.datum.data.UserInfoResponse
import com.quavivel.usercenter.ui.datum.view.UserInfoView
import javax.inject.Inject

class UserInfoPresenter @Inject constructor() : BasePresenter<UserInfoView>() {

    /**
     * Passes false as BaseObserver's second argument, unlike userInfo and uploadImage. Success
     * calls onEditUserInfoResult without handing over the response.
     */
    fun editUserInfo(editUserInfoReq: EditUserInfoReq) {
        BaseClient.getApi(UserCenterApi::class.java)
            .editUserInfo(editUserInfoReq)
            .execute(object : BaseObserver<BaseResponse<*>>(mView, false) {
                override fun onNext(t: BaseResponse<*>) {
                    mView?.onEditUserInfoResult()
                }
            }, mView?.viewLifecycle)
    }

    /**
     * Uses the same editUserInfo endpoint as above, but reports success through
     * onEditUserInfoAnonymousChatResult so the view can tell the two edits apart.
     */
    fun editUserInfoAnonymousChat(editUserInfoReq: EditUserInfoReq) {
        BaseClient.getApi(UserCenterApi::class.java)
            .editUserInfo(editUserInfoReq)
            .execute(object : BaseObserver<BaseResponse<*>>(mView, false) {
                override fun onNext(t: BaseResponse<*>) {
                    mView?.onEditUserInfoAnonymousChatResult()
                }
            }, mView?.viewLifecycle)
    }

    fun userInfo() {
        BaseClient.getApi(UserCenterApi::class.java)
            .userInfo()
            .execute(object : BaseObserver<BaseResponse<UserInfoResponse>>(mView) {
                override fun onNext(t: BaseResponse<UserInfoResponse>) {
                    // t.data is forwarded as is, so the view must cope with a null profile.
                    mView?.onUserInfoResult(t.data)
                }
            }, mView?.viewLifecycle)
    }

    fun uploadImage(body: UploadImageBody) {
        BaseClient.getApi(UserCenterApi::class.java)
            .uploadImage(body)
            .execute(object : BaseObserver<BaseResponse<String>>(mView) {
                override fun onNext(t: BaseResponse<String>) {
                    // Passes the returned String data, which may be null, straight to the view.
                    mView?.onUploadImageResult(t.data)
                }
            }, mView?.viewLifecycle)
    }
}
