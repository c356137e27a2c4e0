/*
 * The contract an after-sale screen implements so its presenter can hand back the return list,
 * return counts, the outcome of deleting a request, and the orders that can still be returned.
 */
package com.alnorex.manji.logic.order.presenter.view

import com.alnorex.manji.logic.order.entity.orderback.BackOrderCount
import com.alnorex.manji.logic.order.entity.orderback.OrderBackListResultDto
import com.kotlin.base.data.protocol.response.order.OrderSearchListResultDto
import com.kotlin.base.presenter.view.BaseView

interface AfterSaleListView : BaseView{
    fun orderBackListResult(result: OrderBackListResultDto)
    /**
     * 订单退款数量
     */
    fun backOrderCountResult(result: BackOrderCount)
    /**
     * 删除退货申请
     */
    fun deleteRefundResult(result: Any,layoutPosition :Int)

    /**
     * 可申请退货退款订单列表查询
     */
    fun canApplyOrderListResult(result: OrderSearchListResultDto)
}
