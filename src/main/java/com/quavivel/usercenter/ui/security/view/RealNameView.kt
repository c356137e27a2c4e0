/*
 * Real-name view contract; the second callback has an empty default body, so only
 * personInfoAddResult must be implemented.
 */
package com.quavivel.usercenter.ui.security.view

import com.kotlin.base.data.protocol.BaseResponse
import com.kotlin.base.presenter.view.BaseView

interface RealNameView : BaseView{
    fun personInfoAddResult(result: BaseResponse<Any>)
    fun userRePayPasswordResult(result: BaseResponse<Any>){}
}
