/*
 * Runs account login, OAuth login and a start-activities list request. Each builds a UserApi or
 * PlatformApi call from BaseClient and wraps it in a BaseObserver bound to mView. The call is
 * executed with the view's lifecycle. Successful responses that carry data are passed to mView
 * callbacks; a response with null data reaches no callback. Errors are routed to view callbacks
 * before the base observer's own error handling runs.
 */
package com.alnorex.manji.logic.user.presenter

import com.alnorex.manji.api.activities.platform.PlatformApi
import com.alnorex.manji.api.customer.user.UserApi
import com.alnorex.manji.entity.PeopleGiftData
import com.alnorex.manji.logic.user.presenter.view.UserLoginView
import com.kotlin.base.data.net.BaseClient
import com.kotlin.base.data.protocol.BaseResponse
import com.kotlin.base.data.protocol.customer.UserLoginData
import com.kotlin.base.data.protocol.response.user.UserLoginBody
import com.kotlin.base.data.protocol.response.user.UserOauthLoginBody
import com.kotlin.base.ext.execute
import com.kotlin.base.presenter.BasePresenter
import com.kotlin.base.rx.BaseException
import com.kotlin.base.rx.BaseObserver
import com.kotlin.base.utils.SPUtil
import javax.inject.Inject

class UserLoginPresenter @Inject constructor() : BasePresenter<UserLoginView>(){

    fun userLogin(body:UserLoginBody){
        val observable = BaseClient.getApi(UserApi::class.java).userLogin(body)
        val observer = object : BaseObserver<BaseResponse<UserLoginData>>(mView){
            override fun onNext(t: BaseResponse<UserLoginData>) {
                t.data?.let {
                    mView?.userLoginResult(it)
                }
            }

            override fun onError(e: Throwable) {
                // Only a BaseException with status 960000 reaches userLoginErrorResult; every
                // other error goes only to the base handling below, which runs in every case.
                if (e is BaseException && e.status == 960000) {
                    mView?.userLoginErrorResult(e)
                }
                super.onError(e)
            }
        }
        observable.execute(observer,mView?.viewLifecycle)
    }

    fun userOauthLogin(body: UserOauthLoginBody, type: Int) {
        val observable = BaseClient.getApi(UserApi::class.java).userOauthLogin(body)
        val observer = object : BaseObserver<BaseResponse<UserLoginData>>(mView) {
            override fun onNext(t: BaseResponse<UserLoginData>) {
                // The login type is stored only when type is 1, and before the view is notified,
                // so a response with null data still records it.
                if (type == 1) {
                    // Remember the oauth name as the preferred login type
                    SPUtil.putString("pre_login_type", body.oauthName)
                }
                t.data?.let { mView?.userLoginResult(it) }
            }

            override fun onError(e: Throwable) {
                // Every OAuth failure is passed to the view along with the original body, ahead of
                // the base error handling.
                mView?.userOauthLoginErrorResult(e, body)
                super.onError(e)
            }
        }
        observable.execute(observer, mView?.viewLifecycle)
    }


     fun getStartActivitiesList() {
        val startActivitiesList = BaseClient.getApi(PlatformApi::class.java).getStartActivitiesList()
        val observer   =  object : BaseObserver<BaseResponse<List<PeopleGiftData.DataBean>>>(mView,false){
            override fun onNext(t: BaseResponse<List<PeopleGiftData.DataBean>>) {
                t.data?.let { mView?.getStartActivitiesListResult(it) }
            }
        }
        startActivitiesList.execute(observer, mView?.viewLifecycle)
    }

}
