/*
 * View contract through which a presenter delivers one BaseResponse result to the screen.
 */
package com.quavivel.usercenter.ui.security.view

import com.kotlin.base.data.protocol.BaseResponse
import com.kotlin.base.presenter.view.BaseView

interface EditSecurityCodeView : BaseView{
    fun  userRePayPasswordResult(result:BaseResponse<*>)
}
