/*
 * Declares the login screen's callbacks for account and OAuth login results and errors, and for
 * the start-activities list.
 */
package com.alnorex.manji.logic.user.presenter.view

import com.alnorex.manji.entity.PeopleGiftData
import com.kotlin.base.data.protocol.customer.UserLoginData
import com.kotlin.base.data.protocol.response.user.UserOauthLoginBody
import com.kotlin.base.presenter.view.BaseView
import com.kotlin.base.rx.BaseException

interface UserLoginView : BaseView {
    fun userLoginResult(result: UserLoginData)

    /**
     * UserLoginPresenter calls this only for a BaseException with status 960000.
     */
    fun userLoginErrorResult(error: BaseException)

    fun userOauthLoginResult(result: UserLoginData, body: UserOauthLoginBody)

    fun userOauthLoginErrorResult(error: Throwable, body: UserOauthLoginBody)

    fun getStartActivitiesListResult(result: List<PeopleGiftData.DataBean>)

}
