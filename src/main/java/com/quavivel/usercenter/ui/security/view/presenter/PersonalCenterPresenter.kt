/*
 * Loads safety-center data and checks whether the user's personal info is verified, reporting both
 * to the attached view. userSafety filters on the response code itself. verifyPersonInfo passes
 * codes through, including one error status.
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
import com.quavivel.usercenter.ui.security.data.SafetyInfo
import com.quavivel.usercenter.ui.security.view.PersonalCenterView

import javax.inject.Inject

class PersonalCenterPresenter @Inject constructor() : BasePresenter<PersonalCenterView>() {
    fun userSafety() {
        BaseClient.getApi(UserCenterApi::class.java)
                .userSafetyCenter()
                .execute(object:BaseObserver<BaseResponse<SafetyInfo>>(mView){
                    override fun onNext(t: BaseResponse<SafetyInfo>) {
                        // Only code 1 delivers data. Any other code shows the server's desc text
                        // as a toast, and the view is never called.
                        if(t.code==1){
                            mView?.userSafetyResult(t.data)
                        }else{
                            ToastUtil.toast(t.desc)
                        }
                    }
                },mView?.viewLifecycle)
    }

    fun verifyPersonInfo() {
        BaseClient.getApi(UserCenterApi::class.java)
                .verifyPersonInfo()
                .execute(object : BaseObserver<BaseResponse<*>>(mView) {
                    override fun onNext(t: BaseResponse<*>) {
                        // The raw response code goes to the view without any filtering.
                        mView?.verifyPersonResult(t.code)
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        // super.onError runs the base handling first. Only a BaseException with
                        // status 1001 is then also forwarded, so the view gets either a response
                        // code or 1001, and other errors never reach it.
                        if ((e is BaseException) && e.status == 1001) {
                            mView?.verifyPersonResult(e.status)
                        }
                    }
                },mView?.viewLifecycle)
    }

}
