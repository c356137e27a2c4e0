/*
 * Callbacks through which a presenter returns gift card order results to its screen: order
 * creation, order submission, and a successful payment. The view implements all three.
 */
package com.alnorex.manji.logic.giftcard.presenter.view

import com.alnorex.manji.api.cashier.payment.PayWayDto
import com.alnorex.manji.entity.OrderBean
import com.alnorex.manji.entity.commodities.shopCart.GiftCardOrderSubmitBean
import com.kotlin.base.data.protocol.response.cashier.payment.PayOrderStatusResultDto
import com.kotlin.base.presenter.view.BaseView

interface CardOrderSubmitView:BaseView {
    fun createResult(result: OrderBean?)
    fun cardOrderSubmitResult(result: GiftCardOrderSubmitBean?)
    /**
     * Receives the pay way that was used together with the order status that was fetched for it.
     */
    fun onPayOrderSucceed(payDao: PayWayDto, result: PayOrderStatusResultDto?)
}
