/*
 * Shared callbacks for order screens: the presenter delivers cancel reasons, cancel and reminder
 * responses, and a removed order's id, and can ask the screen to refresh.
 */
package com.alnorex.manji.logic.order.presenter.view

import com.alnorex.manji.logic.order.entity.buyerorder.CancelOrderReason
import com.kotlin.base.data.protocol.BaseResponse
import com.kotlin.base.presenter.view.BaseView

interface BaseOrderView : BaseView {
    //刷新
    fun onRefresh()

    //取消订单原因
    fun cancelOrderReason(result: List<CancelOrderReason>?)

    //取消订单结果
    fun cancelOrderResult(t: BaseResponse<*>)

    //催单
    fun remindResult(t: BaseResponse<*>)

    //删除/隐藏 订单
    fun onOrderDeletedResult(orderId: String)
}
