/*
 * Drives the verification-code step of binding a card. userBankAdd submits the card details, and
 * userBankBinding sends the code for a bank ID. Success data reaches the view only when non-null,
 * and BaseException errors become toasts.
 */
package com.quavivel.usercenter.ui.bank.view.presenter

import com.kotlin.base.data.net.BaseClient
import com.kotlin.base.data.protocol.BaseResponse
import com.kotlin.base.data.protocol.response.user.BankInfoQueryDto
import com.kotlin.base.ext.execute
import com.kotlin.base.presenter.BasePresenter
import com.kotlin.base.rx.BaseException
import com.kotlin.base.rx.BaseObserver
import com.kotlin.base.utils.ToastUtil
import com.quavivel.usercenter.UserCenterApi
import com.quavivel.usercenter.ui.bank.view.UserBankAddVerifyCodeView

import javax.inject.Inject

class UserBankAddVerifyCodePresenter @Inject constructor() : BasePresenter<UserBankAddVerifyCodeView>() {

    /**
     * 提交绑定银行卡信息
     */
    fun userBankAdd(body: BankInfoQueryDto) {
        execute(BaseClient.getApi(UserCenterApi::class.java).userBankAdd(body),
                object : BaseObserver<BaseResponse<Any>>() {

                    override fun onNext(t: BaseResponse<Any>) {
                        // The view receives the raw reply object; a null body produces no
                        // callback.
                        t.data?.let { mView?.userBankAdd(it) }
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)

                        if (e is BaseException) {
                            ToastUtil.toast(e.msg)
                        }
                    }
                })
    }

    /**
     * 提交绑定验证码
     */
    fun userBankBinding(bankID: String, verificationCoed: String) {
        execute(BaseClient.getApi(UserCenterApi::class.java).userBankBinding(bankID, verificationCoed),
                object : BaseObserver<BaseResponse<Boolean>>() {

                    override fun onNext(t: BaseResponse<Boolean>) {
                        // A null Boolean body is dropped, so the view gets no callback rather than
                        // false.
                        t.data?.let { mView?.userBankBinding(it) }
                    }

                    override fun onError(e: Throwable) {
                        // Here the toast is shown before the base error handling runs, the reverse
                        // of the order in userBankAdd.
                        if (e is BaseException) {
                            ToastUtil.toast(e.msg)
                        }
                        super.onError(e)
                    }
                })
    }
}
