/*
 * Callback contract that delivers logout and update-check server responses to a screen; only the
 * update check carries typed Version data.
 */
package com.quavivel.usercenter.ui.message.view

import com.kotlin.base.data.protocol.BaseResponse
import com.kotlin.base.presenter.view.BaseView
import com.quavivel.usercenter.ui.message.data.Version

interface SettingView : BaseView {
    fun logOutResult(result: BaseResponse<*>)
    fun checkUpdateResult(result: BaseResponse<Version>)
}
