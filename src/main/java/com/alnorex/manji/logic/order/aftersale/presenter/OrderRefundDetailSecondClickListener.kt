/*
 * Sends the same refund-received request as the refund-received click listener, built from the
 * same detail fields. Its result is routed to OrderRefundDetailSecondObserver instead. The dialog
 * is dismissed before the response arrives.
 */
package com.alnorex.manji.logic.order.aftersale.presenter

import android.content.DialogInterface

import com.alnorex.manji.logic.order.api.buyerorderback.BuyerOrderBackApi
import com.alnorex.manji.logic.order.api.buyerorderback.OrderBackRefundReceivedDto
import com.alnorex.manji.logic.order.entity.orderback.OrderBackDetailResultDto
import com.kotlin.base.data.net.BaseClient
import com.kotlin.base.ext.execute

internal class OrderRefundDetailSecondClickListener(val presenter: OrderRefundDetailPresenter,val detail: OrderBackDetailResultDto):DialogInterface.OnClickListener{


    override fun onClick(dialog: DialogInterface?, which: Int) {
        val refundReceivedDto = OrderBackRefundReceivedDto(detail.backOrderId?:0,detail.rowver?:"",detail.orderType?:"")
        BaseClient.getApi(BuyerOrderBackApi::class.java).refundReceived(refundReceivedDto).execute(OrderRefundDetailSecondObserver(this,presenter.mView), presenter.mView?.viewLifecycle)
        dialog?.dismiss()
    }
}
