/*
 * Backs the add-bank-card screen with four network calls: the bank list, a bank's details,
 * card-number verification and the bind request. Each result returns through a matching
 * UserBankAddView callback. The detail and verify calls also report BaseException failures through
 * that same callback, with null data and the error status, so the view branches on the code.
 */
package com.quavivel.usercenter.ui.bank.view.presenter

import com.kotlin.base.data.net.BaseClient
import com.kotlin.base.data.protocol.BaseResponse
import com.kotlin.base.data.protocol.response.user.BankInfoQueryDto
import com.kotlin.base.ext.execute
import com.kotlin.base.presenter.BasePresenter
import com.kotlin.base.rx.BaseException
import com.kotlin.base.rx.BaseObserver
import com.kotlin.base.utils.CommonUtil
import com.kotlin.base.utils.ToastUtil
import com.quavivel.usercenter.UserCenterApi
import com.quavivel.usercenter.ui.bank.UserBankAddView
import com.quavivel.usercenter.ui.bank.data.AllBankListDto
import com.quavivel.usercenter.ui.bank.data.BankInitDto
import com.quavivel.usercenter.ui.bank.data.VerifyBankNoDto

import javax.inject.Inject

class UserBankAddPresenter @Inject constructor() : BasePresenter<UserBankAddView>() {

    /**
     * 获取所有银行列表
     */
    fun getAllBank() {
        execute(BaseClient.getApi(UserCenterApi::class.java).getAllBank(CommonUtil.getSessionId()),
                object : BaseObserver<BaseResponse<AllBankListDto>>(null, false) {

                    override fun onNext(t: BaseResponse<AllBankListDto>) {
                        // Only a non-null bank list reaches the view; an empty body is dropped
                        // without a callback.
                        t.data?.let { mView?.getAllBankResult(it) }
                    }
                })
    }

    /**
     * 获取银行详情
     */
    fun userBankInit(bankId: String) {
        execute(BaseClient.getApi(UserCenterApi::class.java).userBankInit(bankId),
                object : BaseObserver<BaseResponse<BankInitDto>>() {

                    override fun onNext(t: BaseResponse<BankInitDto>) {
                        t.data?.let { mView?.userBankInitResult(it, t.code) }
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        if (e is BaseException) {
                            // Only a BaseException carries a status; other errors get just the
                            // base observer's handling and no view callback.
                            mView?.userBankInitResult(null, e.status)
                        }
                    }
                },mView?.viewLifecycle)
    }

    /**
     * 验证银行卡号
     */
    fun verify(cardNumber: String) {

        execute(BaseClient.getApi(UserCenterApi::class.java).verifyBankNo(cardNumber, CommonUtil.getSessionId()),
                object : BaseObserver<BaseResponse<VerifyBankNoDto>>(null, false) {

                    override fun onNext(t: BaseResponse<VerifyBankNoDto>) {
                        // Unlike the other calls, the data is passed even when null, together with
                        // the response code.
                        mView?.verifyResult(t.data, t.code)
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)

                        if (e is BaseException) {
                            mView?.verifyResult(null, e.status)
                        }
                    }
                })
    }

    /**
     * 用户绑定银行卡
     */
    fun addUserBank(body: BankInfoQueryDto) {
        execute(BaseClient.getApi(UserCenterApi::class.java).userBankAdd(body),
                object : BaseObserver<BaseResponse<Any>>() {

                    override fun onNext(t: BaseResponse<Any>) {
                        // Passes the submitted body back along with the reply, so the view still
                        // has the card details it sent.
                        t.data?.let { mView?.addUserBankResult(body, it) }
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)

                        if (e is BaseException) {
                            // Failures are shown as a toast with the error message instead of
                            // going to a view callback.
                            ToastUtil.toast(e.msg)
                        }
                    }
                })
    }
}
