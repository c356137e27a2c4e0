/*
 * Backs the pay-settings screen with five independent requests to the user-center API: safety
 * info, the fingerprint-payment flag and its update, small password-free payment info, and a
 * safety verification. Each method gets the API from BaseClient.getApi, hands the call to execute
 * with a BaseObserver and the view's lifecycle, and forwards the outcome to a matching
 * PaySettingsView callback. No state is kept between calls, so they can be made in any order. When
 * mView is null, the safe calls mean no callback runs.
 */
package com.quavivel.usercenter.ui.pay.view.presenter

import com.kotlin.base.data.net.BaseClient
import com.kotlin.base.data.protocol.BaseResponse
import com.kotlin.base.data.protocol.response.cashier.toolsInstry.SmallfreepaymentDto
import com.kotlin.base.ext.execute
import com.kotlin.base.presenter.BasePresenter
import com.kotlin.base.rx.BaseObserver
import com.kotlin.base.utils.RSAUtils
import com.quavivel.usercenter.UserCenterApi
import com.quavivel.usercenter.ui.pay.data.GetFingerprintQueryDto
import com.quavivel.usercenter.ui.pay.data.SetFingerprintQueryDto
import com.quavivel.usercenter.ui.pay.data.UserSafetyVerificationInfo
import com.quavivel.usercenter.ui.pay.view.PaySettingsView
import com.quavivel.usercenter.ui.security.data.SafetyInfo
import javax.inject.Inject

class PaySettingsPresenter @Inject constructor() : BasePresenter<PaySettingsView>() {

    //获取用户安全信息
    fun userSafety() {
        execute(BaseClient.getApi(UserCenterApi::class.java).userSafety(), object : BaseObserver<BaseResponse<SafetyInfo>>(mView) {

            override fun onNext(t: BaseResponse<SafetyInfo>) {
                // t.data is forwarded without a null check, unlike getFingerprint, so the view
                // callback receives whatever the response carries.
                mView?.onUserSafetyResult(t.data)
            }
        }, mView?.viewLifecycle)
    }

    //是否开启指纹支付
    fun getFingerprint(){
        execute(BaseClient.getApi(UserCenterApi::class.java).getFingerprint(GetFingerprintQueryDto()), object : BaseObserver<BaseResponse<Int>>(mView) {
            override fun onNext(t: BaseResponse<Int>) {
                // A null data calls neither callback, so the view keeps its current state; any
                // value other than 1 counts as closed, e.g. 0 or 2 both call onFingerprintClosed.
                t.data?.let {
                    if (it != 1)
                        mView?.onFingerprintClosed()
                    else
                        mView?.onFingerprintOpened()
                }
            }
        }, mView?.viewLifecycle)
    }


    //开启或关闭指纹认证,密码以RSA公钥加密
    fun setFingerprint(statusFlag:Boolean, pwd:String? = null){
        // Maps the flag to the integer status the server uses: true becomes 1 and false 0, the
        // same encoding getFingerprint reads back as open or closed.
        var status = if (statusFlag) 1 else 0
        val dto = SetFingerprintQueryDto(status = status)
        // The password is encrypted and attached only when given; with pwd null, payPassword keeps
        // whatever SetFingerprintQueryDto gives it by default.
        pwd?.let {
            // The password's UTF-8 bytes are encrypted with the RSA public key passed as the
            // literal argument, so only the encrypted form is put into the dto.
            dto.payPassword = RSAUtils.encryptDataByPublicKey(pwd.toByteArray(), "MIGfMA0GCSrGEZn0KYNUGPTLE2FKPJKEbNTQnCKX8aQdhFt6GXtq94Tm58bQ1WgQyx5PKPzw+FuwFbOe0sDsiZ/aIRGh+1owS/+9codYSfjQLKZGo2NQtu8/5bLS+M9oFyB2CCf29RxoLHxmAVLLrXun7LO1YJvTfJATzF7uoOyhyyEGjwvPhFetE0bExiAzql0QTYtjpQvd9EVOXKJCDDUB")
        }
        execute(BaseClient.getApi(UserCenterApi::class.java).setFingerprint(dto), object : BaseObserver<BaseResponse<Boolean>>(mView) {
            override fun onNext(t: BaseResponse<Boolean>) {
                // Only data equal to true reports success; false or null gives no callback at all,
                // while errors delivered to onError call onSetFingerprintError.
                if(t.data == true){
                    mView?.onSetFingerprintSucceed()
                }
            }

            override fun onError(e: Throwable) {
                // super.onError runs first so the base observer's own error handling still happens
                // before the view is told the update failed.
                super.onError(e)
                mView?.onSetFingerprintError()
            }
        }, mView?.viewLifecycle)
    }

    //获取小额免密信息
    fun getSmallfreepayment(){
        execute(BaseClient.getApi(UserCenterApi::class.java).getSmallfreepayment(), object : BaseObserver<BaseResponse<SmallfreepaymentDto>>(mView) {
            override fun onNext(t: BaseResponse<SmallfreepaymentDto>) {
                mView?.onGetSmallfreepaymentResult(t.data)
            }
        }, mView?.viewLifecycle)
    }

    //安全校验
    fun userSafetyVerification() {
        execute(BaseClient.getApi(UserCenterApi::class.java).userSafetyVerification(), object : BaseObserver<BaseResponse<UserSafetyVerificationInfo>>(mView) {

            override fun onNext(t: BaseResponse<UserSafetyVerificationInfo>) {
                mView?.onUserSafetyVerification(t.data)
            }
        }, mView?.viewLifecycle)
    }
}
