/*
 * Callbacks EditOrderPresenter uses to return an order's address and report a successful edit.
 */
package com.alnorex.manji.logic.order.aftersale.money.presenter

import com.alnorex.manji.logic.order.aftersale.money.entity.OrderAddress
import com.kotlin.base.presenter.view.BaseView

interface EditOrderView : BaseView {
    fun applySuccess()
    fun getOrderAddress(data: OrderAddress?)

}
