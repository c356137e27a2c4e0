package com.quavivel.usercenter.ui.datum.view

import com.kotlin.base.data.protocol.BaseResponse
import com.kotlin.base.presenter.view.BaseView

/**
 * 添加修改收货地址页
 */
interface EditAddressView: BaseView {
    // 添加地址返回
    fun userAddressEditResult(result: BaseResponse<Int>)
}
