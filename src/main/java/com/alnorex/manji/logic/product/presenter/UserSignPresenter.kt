/*
 * Sends the two sign-in requests of the user point API and forwards each response's data to
 * UserSignView.userSignResult. Both methods share that one callback, so the view cannot tell from
 * the call which request produced the result. Errors go to BaseObserver, which is built with the
 * view.
 */
package com.alnorex.manji.logic.product.presenter

import com.alnorex.manji.api.customer.userPoint.UserPointApi
import com.alnorex.manji.entity.customer.userPoint.UserSignActivities
import com.alnorex.manji.logic.product.presenter.view.UserSignView
import com.kotlin.base.data.net.BaseClient
import com.kotlin.base.data.protocol.BaseResponse
import com.kotlin.base.ext.execute
import com.kotlin.base.presenter.BasePresenter
import com.kotlin.base.rx.BaseObserver

class UserSignPresenter : BasePresenter<UserSignView>() {

    fun userSign() {

        execute(BaseClient.getApi(UserPointApi::class.java).userSignCheck(),
                object : BaseObserver<BaseResponse<UserSignActivities>>(mView) {
                    override fun onNext(t: BaseResponse<UserSignActivities>) {
                        mView?.userSignResult(t.data)
                    }
                })
    }

    /**
     * This differs from userSign only in calling userSignData instead of userSignCheck.
     */
    fun userSignData() {
        execute(BaseClient.getApi(UserPointApi::class.java).userSignData(),
                object : BaseObserver<BaseResponse<UserSignActivities>>(mView) {
                    override fun onNext(model: BaseResponse<UserSignActivities>) {
                        mView?.userSignResult(model.data)
                    }

                })
    }

}
