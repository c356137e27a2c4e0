/*
 * Runs three network steps for the recharge screen: the user's safety-verification info, the
 * recharge page's initial data and the payment methods for an amount. Each method builds an Rx
 * observable from a BaseClient API and wraps IRechargeView in a BaseObserver. It then starts the
 * pair with execute, tied to the view's viewLifecycle. Only the data field of each response
 * reaches the view. The methods share no state here, so they can be called in any order.
 */
package com.alnorex.manji.logic.user.presenter

import com.alnorex.manji.api.customer.user.UserApi
import com.alnorex.manji.api.customer.userAccount.RechangeOrderQueryDto
import com.alnorex.manji.api.customer.userAccount.UserAccountApi
import com.alnorex.manji.entity.customer.user.UserSafetyVerificationInfo
import com.alnorex.manji.logic.user.presenter.view.IRechargeView
import com.kotlin.base.data.net.BaseClient
import com.kotlin.base.data.protocol.BaseResponse
import com.kotlin.base.data.protocol.response.customerService.PayInitInfo
import com.kotlin.base.data.protocol.response.customerService.RechargeInitInfo
import com.kotlin.base.ext.execute
import com.kotlin.base.presenter.BasePresenter
import com.kotlin.base.rx.BaseObserver
import javax.inject.Inject

class RechargePresenter @Inject constructor() : BasePresenter<IRechargeView>() {
    fun userSafetyVerification() {
        var observable = BaseClient.getApi(UserApi::class.java).userSafetyVerification()
        var observer = object : BaseObserver<BaseResponse<UserSafetyVerificationInfo>>(mView) {
            override fun onNext(t: BaseResponse<UserSafetyVerificationInfo>) {
                mView?.onUserSafetyVerification(t.data)
            }
        }
        // execute receives the view's viewLifecycle, or null when no view is attached.
        execute(observable, observer, mView?.viewLifecycle)
    }

    fun userRechargeInit() {
        var observable = BaseClient.getApi(UserAccountApi::class.java).userRechargeInit()
        var observer = object : BaseObserver<BaseResponse<RechargeInitInfo>>(mView) {
            override fun onNext(t: BaseResponse<RechargeInitInfo>) {
                mView?.onUserRechargeInit(t.data)
            }
        }
        execute(observable, observer, mView?.viewLifecycle)

    }

    /**
     * amount is sent wrapped in RechangeOrderQueryDto, and this method checks no range on it.
     */
    fun getRechangePayWay(amount: Double) {
        var observable = BaseClient.getApi(UserAccountApi::class.java).getRechangePayWay(RechangeOrderQueryDto(amount))
        var observer = object : BaseObserver<BaseResponse<PayInitInfo>>(mView) {
            override fun onNext(t: BaseResponse<PayInitInfo>) {
                mView?.onGetRechangePayWayResult(t.data)
            }
        }
        execute(observable, observer, mView?.viewLifecycle)
    }
}
