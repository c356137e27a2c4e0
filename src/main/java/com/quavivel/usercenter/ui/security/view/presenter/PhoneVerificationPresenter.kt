/*
 * Drives phone verification through three requests: sending an SMS code, checking a code and
 * binding the number. Each request reports success to the view through a callback with no
 * arguments and drops the response body. Fixed type and source values are sent: verifyCode always
 * sends type 1 and source 2, which match the defaults of smsSendVerifyCode, and userBinding sends
 * type as the string "1".
 */
package com.quavivel.usercenter.ui.security.view.presenter

import com.kotlin.base.data.net.BaseClient
import com.kotlin.base.data.protocol.BaseResponse
import com.kotlin.base.ext.execute
import com.kotlin.base.presenter.BasePresenter
import com.kotlin.base.rx.BaseException
import com.kotlin.base.rx.BaseObserver
import com.kotlin.base.utils.ToastUtil
import com.quavivel.usercenter.UserCenterApi
import com.quavivel.usercenter.ui.register.data.request.SmsSendVerifyCodeQueryDto
import com.quavivel.usercenter.ui.security.view.PhoneVerificationView

import javax.inject.Inject

class PhoneVerificationPresenter @Inject constructor() : BasePresenter<PhoneVerificationView>() {
    fun verifyCode(typeValue: String, code: String) {
        // Type and codeSourceType are fixed here and match the defaults below, so a code sent with
        // the defaults is checked under the same values.
        BaseClient.getApi(UserCenterApi::class.java).verifyCode(type=1,codeSourceType = 2,typeValue = typeValue,code = code)
                .execute(object : BaseObserver<BaseResponse<Boolean>>(mView) {
                    override fun onNext(t: BaseResponse<Boolean>) {
                        mView?.verifyCodeResult()
                    }

                    override fun onError(e: Throwable) {
                        // After the base handling, the message of a BaseException is also shown as
                        // a toast. Other errors get only the base handling.
                        super.onError(e)
                        if (e is BaseException) {
                            ToastUtil.toast(e.msg)
                        }
                    }
                }, mView?.viewLifecycle)
    }

    /**
     * Callers that pass only typeValue send type 1 and source 2.
     */
    fun smsSendVerifyCode(type: Int=1, codeSourceType: Int=2, typeValue: String) {
        // The DTO is filled by position: the empty string and the two 0f values fill the fields
        // between the given arguments.
        BaseClient.getApi(UserCenterApi::class.java).smsSendVerifyCode(SmsSendVerifyCodeQueryDto(codeSourceType, "", type, typeValue, 0f, 0f))
                .execute(object : BaseObserver<BaseResponse<String>>(mView) {
                    override fun onNext(t: BaseResponse<String>) {
                        mView?.smsSendVerifyCodeResult()
                    }
                }, mView?.viewLifecycle)
    }

    fun userBinding(typeValue: String, code: String) {
        // Type goes as the string "1" here, while the other two requests send it as an integer.
        BaseClient.getApi(UserCenterApi::class.java).userBinding(type="1",typeValue=typeValue,code = code)
                .execute(object : BaseObserver<BaseResponse<*>>(mView) {
                    override fun onNext(t: BaseResponse<*>) {
                        mView?.userBindingResult()
                    }
                }, mView?.viewLifecycle)
    }
}
