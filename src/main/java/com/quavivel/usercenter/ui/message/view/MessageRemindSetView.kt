/*
 * Callback contract through which a presenter delivers server responses for saving and loading
 * notification settings and for a balance message limit request.
 */
package com.quavivel.usercenter.ui.message.view

import com.kotlin.base.data.protocol.BaseResponse
import com.kotlin.base.presenter.view.BaseView
import com.quavivel.usercenter.ui.message.data.UserMsgSetting

interface MessageRemindSetView : BaseView {
    fun userNotifyResult(result: BaseResponse<*>)
    fun getUserNotifyResult(result: BaseResponse<UserMsgSetting>)
    fun balanceMsgLimit(result: BaseResponse<*>)
}
