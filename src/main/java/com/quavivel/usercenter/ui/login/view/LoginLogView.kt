/*
 * Declares one callback that delivers a list of login log entries with a Boolean load flag.
 */
package com.quavivel.usercenter.ui.login.view

import com.kotlin.base.presenter.view.BaseView
import com.quavivel.usercenter.ui.login.data.LoginLogData

interface LoginLogView :BaseView{
    fun userLoginLogListResult(result: List<LoginLogData>, load: Boolean)

}
