/*
 * Declares the callbacks a screen gets for bind, list and unbind results, each with an empty
 * default so implementers override only what they need.
 */
package com.quavivel.usercenter.ui.login.view

import com.kotlin.base.data.protocol.BaseResponse
import com.kotlin.base.presenter.view.BaseView
import com.quavivel.usercenter.ui.login.data.UserOauthListData

interface AccountRelationView : BaseView {

    fun userOauthBindResult(result: BaseResponse<Any?>) {}

    fun userOauthListResult(result: BaseResponse<List<UserOauthListData>>) {}
    fun unBundleUserOauthResult(result: BaseResponse<Any?>) {}

}
