/*
 * Identity verification view contract with one no-argument result callback.
 */
package com.quavivel.usercenter.ui.security.view

import com.kotlin.base.presenter.view.BaseView

/**
 * description : 身份验证
 */
interface VerifyIdCardView :BaseView{
    fun verifyCardNumberResult()
}
