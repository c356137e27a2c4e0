/*
 * Callbacks through which MyOrderDoPresenter delivers order pages, deletion results and
 * single-order lookups, on top of BaseOrderView.
 */
package com.alnorex.manji.logic.order.my.presenter

import com.alnorex.manji.logic.order.presenter.view.BaseOrderView
import com.kotlin.base.data.protocol.BaseResponse
import com.kotlin.base.data.protocol.response.order.OrderSearchListResultDto

interface MyOrderDoView: BaseOrderView {
    /**
     * Nullable because the presenter forwards t.data unchecked.
     */
    fun orders(data: OrderSearchListResultDto?)
    fun onMyOrderDeleted(t: BaseResponse<Any>)
    fun oneOrder(data:BaseResponse<OrderSearchListResultDto>)
}
