/*
 * Loads the user's bound bank cards and sets a default card through UserCenterApi, then hands the
 * results to the attached UserBankView. Each request goes through execute with a BaseObserver
 * built from mView and tied to the view's lifecycle. Only onNext is overridden here.
 */
package com.quavivel.usercenter.ui.bank.view.presenter

import com.kotlin.base.data.net.BaseClient
import com.kotlin.base.data.protocol.BaseResponse
import com.kotlin.base.ext.execute
import com.kotlin.base.presenter.BasePresenter
import com.kotlin.base.rx.BaseObserver
import com.quavivel.usercenter.UserCenterApi
import com.quavivel.usercenter.ui.bank.data.UserBindBankDto
import com.quavivel.usercenter.ui.bank.view.UserBankView

import javax.inject.Inject

class UserBankPresenter @Inject constructor() : BasePresenter<UserBankView>() {
    fun getUserBank(){

        // The request is built with an empty string argument, and the card list reaches the view
        // only when the response data is non-null.
        execute(BaseClient.getApi(UserCenterApi::class.java).getUserBank(""),object :BaseObserver<BaseResponse<List<UserBindBankDto>>>(mView){
            override fun onNext(t: BaseResponse<List<UserBindBankDto>>) {
                t.data?.let {
                    mView?.getUserBankResult(it)
                }
            }
        },mView?.viewLifecycle)
    }

    fun setUserDefaultBank(userBankId :String){
        execute(BaseClient.getApi(UserCenterApi::class.java).setUserDefaultBank(userBankId),object :BaseObserver<BaseResponse<Any>>(mView){
            override fun onNext(t: BaseResponse<Any>) {
                // The view is notified on every onNext, whatever the response body holds.
                mView?.setUserDefaultBankResult()
            }
        },mView?.viewLifecycle)
    }
}
