/*
 * Lists the user's bound bank cards for choosing a withdrawal account and marks one card as the
 * default for withdrawals. Each outcome is reported to a WithdrawBankSelectView. Both requests go
 * through BaseClient and execute, with an observer tied to the view and its lifecycle.
 */
package com.quavivel.usercenter.ui.wallet.view.presenter

import com.kotlin.base.data.net.BaseClient
import com.kotlin.base.data.protocol.BaseResponse
import com.kotlin.base.ext.execute
import com.kotlin.base.presenter.BasePresenter
import com.kotlin.base.rx.BaseObserver
import com.quavivel.usercenter.UserCenterApi
import com.quavivel.usercenter.ui.bank.data.UserBindBankDto
import com.quavivel.usercenter.ui.wallet.view.WithdrawBankSelectView
import javax.inject.Inject

class WithdrawBankSelectPresenter @Inject constructor() : BasePresenter<WithdrawBankSelectView>() {

    fun getUserBank() {
        BaseClient.getApi(UserCenterApi::class.java)
                .getUserBank("10")
                .execute(object : BaseObserver<BaseResponse<List<UserBindBankDto>>>(mView) {
                    // Only a non-null list reaches getUserBankResult, and an empty list is still
                    // delivered.
                    override fun onNext(t: BaseResponse<List<UserBindBankDto>>) {
                        val data = t.data
                        if (data != null) {
                            mView?.getUserBankResult(data)
                        }
                    }
                }, mView?.viewLifecycle)

    }

    fun setUserDefaultWithdrawalsBank(userBankId: String) {
        BaseClient.getApi(UserCenterApi::class.java)
                .setUserDefaultWithdrawalsBank(userBankId)
                .execute(object : BaseObserver<BaseResponse<Any>>(mView) {
                    // No data is read from the reply, so any successful emission notifies the
                    // view.
                    override fun onNext(t: BaseResponse<Any>) {
                        mView?.setUserDefaultWithdrawalsBank()
                    }
                }, mView?.viewLifecycle)
    }
}
