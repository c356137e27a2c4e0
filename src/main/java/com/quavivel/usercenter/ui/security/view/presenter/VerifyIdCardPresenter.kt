/*
 * Asks UserCenterApi to verify an ID card number and tells VerifyIdCardView once a response
 * arrives.
 */
package com.quavivel.usercenter.ui.security.view.presenter

import com.kotlin.base.data.net.BaseClient
import com.kotlin.base.data.protocol.BaseResponse
import com.kotlin.base.ext.execute
import com.kotlin.base.presenter.BasePresenter
import com.kotlin.base.rx.BaseObserver
import com.quavivel.usercenter.UserCenterApi
import com.quavivel.usercenter.ui.security.view.VerifyIdCardView

import javax.inject.Inject

class VerifyIdCardPresenter @Inject constructor() : BasePresenter<VerifyIdCardView>() {
    fun verifyCardNumber(cardNumber: String) {
        val observable = BaseClient.getApi(UserCenterApi::class.java).verifyCardNumber(cardNumber = cardNumber)
        // The observer gets no view argument, and onNext ignores both code and data, so
        // verifyCardNumberResult receives nothing about the outcome.
        val observer = object : BaseObserver<BaseResponse<*>>() {
            override fun onNext(t: BaseResponse<*>) {
                mView?.verifyCardNumberResult()
            }
        }
        execute(observable, observer, mView?.viewLifecycle)
    }

}
