/*
 * Fetches the payment user ID for NewBankCardView and hands it to the view's userPaymentUserID
 * callback.
 */
package com.quavivel.usercenter.ui.bank.view.presenter

import com.kotlin.base.data.net.BaseClient
import com.kotlin.base.data.protocol.BaseResponse
import com.kotlin.base.ext.execute
import com.kotlin.base.presenter.BasePresenter
import com.kotlin.base.rx.BaseObserver
import com.quavivel.usercenter.UserCenterApi
import com.quavivel.usercenter.ui.bank.data.UserPaymentUserIDBean
import com.quavivel.usercenter.ui.bank.view.NewBankCardView

import javax.inject.Inject

class NewBankCardPresenter @Inject constructor() : BasePresenter<NewBankCardView>() {

    fun userPaymentUserID() {
        execute(BaseClient.getApi(UserCenterApi::class.java).userPaymentUserID(),
                object : BaseObserver<BaseResponse<UserPaymentUserIDBean.DatasBean>>(mView) {
                    override fun onNext(t: BaseResponse<UserPaymentUserIDBean.DatasBean>) {
                        // A missing data body is reported as an empty string, so the view always
                        // receives a non-null ID.
                        mView?.userPaymentUserID(t.data?.getYJFUserId() ?: "")
                    }
                },mView?.viewLifecycle)
    }

}
