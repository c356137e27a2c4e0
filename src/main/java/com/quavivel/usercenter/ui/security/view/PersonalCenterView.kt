/*
 * Security-center view contract: one callback receives nullable SafetyInfo, the other an integer
 * code.
 */
package com.quavivel.usercenter.ui.security.view

import com.kotlin.base.presenter.view.BaseView
import com.quavivel.usercenter.ui.security.data.SafetyInfo

/**
 * description : 安全中心请求返回
 */
interface PersonalCenterView:BaseView{
    fun userSafetyResult(result: SafetyInfo?)
    fun verifyPersonResult(code: Int)
}
