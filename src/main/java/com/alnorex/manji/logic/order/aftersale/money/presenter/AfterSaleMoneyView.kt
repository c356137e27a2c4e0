/*
 * Screen callbacks through which the refund presenters return reasons, the address and submission
 * success.
 */
package com.alnorex.manji.logic.order.aftersale.money.presenter

import com.alnorex.manji.logic.order.aftersale.money.entity.OrderAddress
import com.alnorex.manji.logic.order.entity.buyerorder.CancelOrderReason
import com.kotlin.base.presenter.view.BaseView

/**
 * 退钱
 */
interface AfterSaleMoneyView : BaseView {
    /**
     * The list is nullable, so implementations must handle a missing list.
     */
    fun cancelOrderReason(data: List<CancelOrderReason>?)
    fun applySuccess()
    fun getOrderAddress(data: OrderAddress?)

}
