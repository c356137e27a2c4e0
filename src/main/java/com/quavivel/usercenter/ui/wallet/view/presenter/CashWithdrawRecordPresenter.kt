/*
 * Loads pages of the withdrawal history and cancels single withdrawals for a
 * CashWithdrawRecordView. Each method gets the API from BaseClient and runs the call through
 * execute, with an observer tied to the current view and its lifecycle. Each request reports back
 * through one view callback.
 */
package com.quavivel.usercenter.ui.wallet.view.presenter

import com.kotlin.base.data.net.BaseClient
import com.kotlin.base.data.protocol.BaseResponse
import com.kotlin.base.ext.execute
import com.kotlin.base.presenter.BasePresenter
import com.kotlin.base.rx.BaseObserver
import com.quavivel.usercenter.UserCenterApi
import com.quavivel.usercenter.ui.wallet.data.WithdrawRecordBean
import com.quavivel.usercenter.ui.wallet.view.CashWithdrawRecordView
import javax.inject.Inject

class CashWithdrawRecordPresenter @Inject constructor() : BasePresenter<CashWithdrawRecordView>() {

    fun userWithdrawalsLog(pageIndex: Int, pageSize: Int) {
        BaseClient.getApi(UserCenterApi::class.java)
                .userWithdrawalsLog(pageIndex, pageSize)
                .execute(object : BaseObserver<BaseResponse<List<WithdrawRecordBean.DataBean>>>(mView) {
                    // A null data field ends the request silently, without any view callback.
                    override fun onNext(t: BaseResponse<List<WithdrawRecordBean.DataBean>>) {
                        val data = t.data
                        if (data != null) {
                            mView?.userWithdrawalsLog(data)
                        }
                    }
                }, mView?.viewLifecycle)
    }

    fun userWithdrawalsCancle(cancelId: Int) {
        BaseClient.getApi(UserCenterApi::class.java)
                .userWithdrawalsCancle(cancelId)
                .execute(object : BaseObserver<BaseResponse<Any>>(mView) {
                    // The response body is never read, so any successful emission triggers the
                    // view callback, even when data is null.
                    override fun onNext(t: BaseResponse<Any>) {
                        mView?.userWithdrawalsCancle()
                    }
                }, mView?.viewLifecycle)
    }
}
