/*
 * Drives the cash withdrawal screen: it fetches what the user may withdraw, submits a withdrawal,
 * and fetches the user's safety verification info, reporting each to a CashWithdrawalView
 * callback. Every request goes through BaseClient and execute, with an observer bound to the view
 * and its lifecycle. The submit path differs from the others because it forwards both success and
 * server-side failure to the same view method. The view tells them apart by the null data and the
 * code.
 */
package com.quavivel.usercenter.ui.wallet.view.presenter

import com.kotlin.base.data.net.BaseClient
import com.kotlin.base.data.protocol.BaseResponse
import com.kotlin.base.ext.execute
import com.kotlin.base.presenter.BasePresenter
import com.kotlin.base.rx.BaseException
import com.kotlin.base.rx.BaseObserver
import com.quavivel.usercenter.UserCenterApi
import com.quavivel.usercenter.ui.pay.data.UserSafetyVerificationInfo
import com.quavivel.usercenter.ui.wallet.data.UserWithdrawalsBean
import com.quavivel.usercenter.ui.wallet.data.WithdrawBean
import com.quavivel.usercenter.ui.wallet.view.CashWithdrawalView
import javax.inject.Inject

class CashWithdrawalPresenter @Inject constructor() : BasePresenter<CashWithdrawalView>() {

    fun userWithdrawalsCould() {
        BaseClient.getApi(UserCenterApi::class.java)
                .userWithdrawalsCould()
                .execute(object : BaseObserver<BaseResponse<WithdrawBean.DataBean>>(mView) {
                    override fun onNext(t: BaseResponse<WithdrawBean.DataBean>) {
                        val data = t.data
                        if (data != null) {
                            mView?.userWithdrawalsCould(data)
                        }
                    }
                }, mView?.viewLifecycle)
    }

    /**
     * The bank id, amount, commission and pay password are sent unchanged, and no validation
     * happens here.
     */
    fun userWithdrawals(withdrawalsBankId: String, withdrawalsMoney: Double, commissionMoney: Double, payPassword: String) {
        BaseClient.getApi(UserCenterApi::class.java)
                .userWithdrawals(withdrawalsBankId, withdrawalsMoney, commissionMoney, payPassword)
                .execute(object : BaseObserver<BaseResponse<UserWithdrawalsBean.DataBean>>(mView) {
                    // A success is forwarded together with the response code and desc. A response
                    // with null data produces no callback.
                    override fun onNext(t: BaseResponse<UserWithdrawalsBean.DataBean>) {
                        val data = t.data
                        if (data != null) {
                            mView?.userWithdrawals(data, t.code, t.desc)
                        }
                    }

                    // The base handling runs first, and then a BaseException is turned into
                    // userWithdrawals(null, status, msg). Any other Throwable gets only the base
                    // handling and no view callback.
                    override fun onError(e: Throwable) {
                        super.onError(e)
                        if (e is BaseException) {
                            mView?.userWithdrawals(null, e.status, e.msg)
                        }
                    }
                }, mView?.viewLifecycle)
    }

    fun userSafetyVerification() {
        BaseClient.getApi(UserCenterApi::class.java)
                .userSafetyVerification()
                .execute(object : BaseObserver<BaseResponse<UserSafetyVerificationInfo>>(mView) {
                    override fun onNext(t: BaseResponse<UserSafetyVerificationInfo>) {
                        val data = t.data
                        if (data != null) {
                            mView?.onUserSafetyVerification(data)
                        }
                    }
                }, mView?.viewLifecycle)
    }
}
