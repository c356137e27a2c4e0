package com.alnorex.manji.logic.main.presenter.view

import com.kotlin.base.presenter.view.BaseView

/**
 * 用于用户地址相关的操作的接口
 */
interface UserAddressView : BaseView {
    //修改用户地址后回调
    fun onUserBookAddrRealNameEditResult()
}
