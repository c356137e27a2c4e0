/*
 * Sends real-name details and pay-password resets to UserCenterApi and hands every response to
 * RealNameView. Unlike the privacy presenter, the observers here do not branch on the response
 * code. The whole BaseResponse goes to the view, which must check code and desc itself.
 */
package com.quavivel.usercenter.ui.security.view.presenter

import com.kotlin.base.data.net.BaseClient
import com.kotlin.base.data.protocol.BaseResponse
import com.kotlin.base.ext.execute
import com.kotlin.base.presenter.BasePresenter
import com.kotlin.base.rx.BaseObserver
import com.quavivel.usercenter.UserCenterApi
import com.quavivel.usercenter.ui.security.data.PersonInfoModelQueryDto
import com.quavivel.usercenter.ui.security.data.UserRePayPassword
import com.quavivel.usercenter.ui.security.view.RealNameView

import javax.inject.Inject

class RealNamePresenter @Inject constructor() : BasePresenter<RealNameView>() {
    fun personInfoAdd(body: PersonInfoModelQueryDto) {
        val observable = BaseClient.getApi(UserCenterApi::class.java).personInfoAdd(body)
        val observer = object : BaseObserver<BaseResponse<Any>>(mView) {
            override fun onNext(t: BaseResponse<Any>) {
                // The response is forwarded whatever its code, so failures reach
                // personInfoAddResult too.
                mView?.personInfoAddResult(t)
            }
        }
        execute(observable,observer, mView?.viewLifecycle)
    }

    /**
     * Same flow as personInfoAdd: the full response, successful or not, goes to
     * userRePayPassword's view callback.
     */
    fun userRePayPassword(body: UserRePayPassword) {
        val observable = BaseClient.getApi(UserCenterApi::class.java).userRePayPassword(body)
        val observer = object : BaseObserver<BaseResponse<Any>>(mView) {
            override fun onNext(t: BaseResponse<Any>) {
                mView?.userRePayPasswordResult(t)
            }
        }
        execute(observable,observer, mView?.viewLifecycle)
    }

}
