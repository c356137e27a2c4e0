/*
 * Sends a pay-password check to the user-center API and, once a response arrives, tells the
 * attached PayPasswordView through verifyPayPasswordResult; the request runs through execute,
 * bound to the view's lifecycle.
 */
package com.quavivel.usercenter.ui.pay.view.presenter

import com.kotlin.base.data.net.BaseClient
import com.kotlin.base.data.protocol.BaseResponse
import com.kotlin.base.ext.execute
import com.kotlin.base.presenter.BasePresenter
import com.kotlin.base.rx.BaseObserver
import com.quavivel.usercenter.UserCenterApi
import com.quavivel.usercenter.ui.pay.data.VerifyPayPwdModelQueryDto
import com.quavivel.usercenter.ui.pay.view.PayPasswordView
import javax.inject.Inject

class PayPasswordPresenter @Inject
constructor() : BasePresenter<PayPasswordView>() {

    //校验支付密码
    fun verifyPayPassword(body: VerifyPayPwdModelQueryDto) {
        execute(BaseClient.getApi(UserCenterApi::class.java).verifyPayPassword(body), object : BaseObserver<BaseResponse<*>>(mView) {

            // verifyPayPasswordResult takes no argument, so any response reaching onNext counts as
            // the result whatever its data; errors are left to the onError inherited from
            // BaseObserver.
            override fun onNext(t: BaseResponse<*>) {
                mView?.verifyPayPasswordResult()
            }
        }, mView?.viewLifecycle)
    }


}
