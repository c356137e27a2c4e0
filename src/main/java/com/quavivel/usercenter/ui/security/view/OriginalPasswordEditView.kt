/*
 * View contract whose single no-argument callback reports a password edit outcome.
 */
package com.quavivel.usercenter.ui.security.view

import com.kotlin.base.presenter.view.BaseView

/**
 *  原来已有登录密码 >> 输入原密码
 */
interface OriginalPasswordEditView:BaseView{
    fun userPasswordEdit()
}
