/*
 * Callbacks a presenter calls after loading user info, uploading an image, or saving edits,
 * including anonymous chat.
 */
package com.quavivel.usercenter.ui.datum.view

import com.kotlin.base.presenter.view.BaseView
import com.quavivel.usercenter.ui.datum.data.UserInfoResponse

/**
 * 用户信息
 */
interface UserInfoView : BaseView {
    /**
     * The loaded user data may arrive as null.
     */
    fun onUserInfoResult(data: UserInfoResponse?)
    fun onUploadImageResult(data: String?)
    fun onEditUserInfoResult()
    // 修改用户是否匿名聊天的设置
    fun onEditUserInfoAnonymousChatResult()
}
