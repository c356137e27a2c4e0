/*
 * Callback through which a presenter reports the outcome of a user-info edit.
 */
package com.quavivel.usercenter.ui.datum.view

import com.kotlin.base.data.protocol.BaseResponse
import com.kotlin.base.presenter.view.BaseView

/**
 * 账号昵称
 */
interface AccountNameView: BaseView {
    /**
     * Receives the raw response; its payload type is left open.
     */
    fun userInfoEditResult(result: BaseResponse<*>)
}
