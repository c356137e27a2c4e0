/*
 * Callbacks OrderDetailPresenter uses to deliver its results, receiving either the nullable detail
 * payload or the full response.
 */
package com.alnorex.manji.logic.order.detail.presenter

import com.alnorex.manji.logic.order.presenter.view.BaseOrderView
import com.kotlin.base.data.protocol.BaseResponse
import com.kotlin.base.data.protocol.response.order.OrderDetailResultDto

interface OrderDetailView : BaseOrderView {
    fun onOrderDetailResult(data: OrderDetailResultDto?)
    fun onShopRemarkResult(t: BaseResponse<String>)
    fun onAddressEdit(result: BaseResponse<Any?>)
}
