/*
 * Drives the third-party account binding screen. Each method builds a request from the
 * UserCenterApi obtained through BaseClient and hands it to execute together with a BaseObserver
 * built on mView. That observer's onNext forwards the whole BaseResponse to the matching
 * AccountRelationView callback. The three calls share no state beyond mView, so they can be made
 * in any order, and each result reaches the view only through onNext.
 */
package com.quavivel.usercenter.ui.login.view.presenter

import com.kotlin.base.data.net.BaseClient
import com.kotlin.base.data.protocol.BaseResponse
import com.kotlin.base.ext.execute
import com.kotlin.base.presenter.BasePresenter
import com.kotlin.base.rx.BaseObserver
import com.quavivel.usercenter.UserCenterApi
import com.quavivel.usercenter.ui.login.data.UserOauthListData
import com.quavivel.usercenter.ui.login.view.AccountRelationView
import javax.inject.Inject

class AccountRelationPresenter @Inject constructor() : BasePresenter<AccountRelationView>() {
    /**
     * 获取绑定第三方账号列表
     */
    fun getUserOauthList() {
        execute(BaseClient.getApi(UserCenterApi::class.java)
                .userOauthList()
                , object : BaseObserver<BaseResponse<List<UserOauthListData>>>(mView, false) {
            // The response is passed on as it arrives, so the view has to check its contents
            // itself.
            override fun onNext(t: BaseResponse<List<UserOauthListData>>) {
                mView?.userOauthListResult(t)
            }
        })
    }

    /**
     * 绑定第三方账号
     */
    fun userOauthBind(oauthName: String, openid: String, unionid: String, accessToken: String) {
        execute(BaseClient.getApi(UserCenterApi::class.java)
                .userOauthBind(oauthName = oauthName, openId = openid, unionId = unionid, accessToken = accessToken)
                , object : BaseObserver<BaseResponse<Any>>(mView, false) {
            override fun onNext(t: BaseResponse<Any>) {
                mView?.userOauthBindResult(t)
            }
        })
    }

    /**
     * 解绑第三方账号授权并删除授权资料
     */
    fun unBundleUserOauth(oauthName: String) {
        execute(BaseClient.getApi(UserCenterApi::class.java)
                .unBundleUserOauth(oauthName)
                , object : BaseObserver<BaseResponse<Any>>(mView, false) {
            override fun onNext(t: BaseResponse<Any>) {
                mView?.unBundleUserOauthResult(t)
            }
        })
    }

}
