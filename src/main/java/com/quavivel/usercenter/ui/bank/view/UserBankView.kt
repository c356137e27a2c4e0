package com.quavivel.usercenter.ui.bank.view

import com.kotlin.base.presenter.view.BaseView
import com.quavivel.usercenter.ui.bank.data.UserBindBankDto

/**
 * 获取当前用户所绑定的银行卡列表
 */
interface UserBankView : BaseView {

    /**
     * 获取当前用户所绑定的银行卡列表
     */
    fun getUserBankResult(result: List<UserBindBankDto>)

    /**
     * 设置当前银行卡默认使用
     */
    fun setUserDefaultBankResult()
}
