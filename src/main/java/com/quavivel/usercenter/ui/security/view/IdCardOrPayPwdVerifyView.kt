/*
 * View contract with two result callbacks, one carrying an untyped result value.
 */
package com.quavivel.usercenter.ui.security.view

import com.kotlin.base.presenter.view.BaseView

interface IdCardOrPayPwdVerifyView:BaseView{
    fun verifyCardNumberResult()
    fun userRePayPasswordResult(result:Any)
}
