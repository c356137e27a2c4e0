/*
 * Feeds the wallet screen with three independent server reads: the account summary, a voucher
 * remark text, and the safety verification info. Each call gets the API from BaseClient and runs
 * it through execute, with an observer bound to the MyWalletView and its lifecycle. Non-null data
 * goes to one view callback per call. The presenter keeps no state between these calls, so they
 * can be issued in any order or together.
 */
package com.quavivel.usercenter.ui.wallet.view.presenter

import com.kotlin.base.data.net.BaseClient
import com.kotlin.base.data.protocol.BaseResponse
import com.kotlin.base.ext.execute
import com.kotlin.base.presenter.BasePresenter
import com.kotlin.base.rx.BaseObserver
import com.quavivel.usercenter.UserCenterApi
import com.quavivel.usercenter.ui.pay.data.UserSafetyVerificationInfo
import com.quavivel.usercenter.ui.wallet.data.MyWalletData
import com.quavivel.usercenter.ui.wallet.view.MyWalletView
import javax.inject.Inject

class MyWalletPresenter @Inject constructor() : BasePresenter<MyWalletView>() {

    fun userAccount() {
        BaseClient.getApi(UserCenterApi::class.java)
                .userAccount()
                .execute(object : BaseObserver<BaseResponse<MyWalletData>>(mView) {
                    override fun onNext(t: BaseResponse<MyWalletData>) {
                        val data = t.data
                        if (data != null) {
                            mView?.userAccountResult(data)
                        }
                    }
                }, mView?.viewLifecycle)
    }

    fun getVoucherRemark() {
        BaseClient.getApi(UserCenterApi::class.java)
                .getVoucherRemark()
                .execute(object : BaseObserver<BaseResponse<String>>(mView) {
                    // The remark arrives as a plain String. A null body skips voucherRemarkResult,
                    // while an empty string is still delivered.
                    override fun onNext(t: BaseResponse<String>) {
                        val data = t.data
                        if (data != null) {
                            mView?.voucherRemarkResult(data)
                        }
                    }
                }, mView?.viewLifecycle)
    }

    /**
     * Same request and null check as in CashWithdrawalPresenter, here reporting to MyWalletView's
     * onUserSafetyVerification.
     */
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
