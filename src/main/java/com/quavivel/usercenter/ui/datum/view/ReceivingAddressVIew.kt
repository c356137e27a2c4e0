package com.quavivel.usercenter.ui.datum.view

import com.kotlin.base.presenter.view.BaseView
import com.quavivel.usercenter.ui.datum.data.AddressListData

/**
 * 收货地址列表
 */
interface ReceivingAddressVIew: BaseView {
    // 收货地址列表返回
    fun userAddressResult(result: List<AddressListData>)

    // 删除收货地址
    fun userAddressDeleteResult(result: Any, position: Int)

    // 设置默认地址
    fun setDefaultUserAddressResult(result: Any)
}
