/*
 * Callback through which the presenter hands the message center its rows; the list may be null.
 */
package com.quavivel.usercenter.ui.message.view

import com.kotlin.base.presenter.view.BaseView
import com.quavivel.usercenter.ui.message.data.UsersMessageListGetBean

/**
 * 消息中心
 */
interface MessageListView : BaseView {
    fun messageListResult(result: List<UsersMessageListGetBean.DataBean>?)
}
