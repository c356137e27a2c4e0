/*
 * Phone verification view contract; userBindingResult has an empty default, so overriding it is
 * optional.
 */
package com.quavivel.usercenter.ui.security.view

import com.kotlin.base.presenter.view.BaseView

/**
 * description : 安全中心展示/更改——>>手机验证
 */
interface PhoneVerificationView:BaseView{
    fun smsSendVerifyCodeResult()
    fun verifyCodeResult()
    fun userBindingResult(){}
}
