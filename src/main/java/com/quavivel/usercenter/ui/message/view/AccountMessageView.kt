/*
 * Callbacks for a category message screen: messageCategoryResult delivers CategoryMessageData with
 * a boolean load flag, and the two delete callbacks carry no data.
 */
package com.quavivel.usercenter.ui.message.view

import com.kotlin.base.presenter.view.BaseView
import com.quavivel.usercenter.ui.message.data.CategoryMessageData

/**
 * 分类消息列表
 */
interface AccountMessageView : BaseView {
    fun messageCategoryResult(result: CategoryMessageData, load: Boolean)
    fun usersMessageDelete()
    fun usersMessageCategoryDelete()
}
