/*
 * Sends the refund-received request for a refund detail when the user confirms a dialog button.
 * The result goes to a matching observer that reloads the detail. The dialog is dismissed at once,
 * before the request finishes.
 */
package com.alnorex.manji.logic.order.aftersale.presenter

import android.content.DialogInterface

import com.alnorex.manji.logic.order.api.buyerorderback.BuyerOrderBackApi
import com.alnorex.manji.logic.order.api.buyerorderback.OrderBackRefundReceivedDto
import com.alnorex.manji.logic.order.entity.orderback.OrderBackDetailResultDto
import com.kotlin.base.data.net.BaseClient
import com.kotlin.base.ext.execute

internal class OrderRefundDetailRefundReceivedClickListener(val presenter: OrderRefundDetailPresenter,val detail: OrderBackDetailResultDto):DialogInterface.OnClickListener{


    override fun onClick(dialog: DialogInterface?, which: Int) {
        // Missing detail fields are sent as 0 or an empty string, not null.
        val refundReceivedDto = OrderBackRefundReceivedDto(detail.backOrderId?:0,detail.rowver?:"",detail.orderType?:"")
        BaseClient.getApi(BuyerOrderBackApi::class.java).refundReceived(refundReceivedDto).execute(OrderRefundDetailRefundReceivedObserver(this,presenter.mView), presenter.mView?.viewLifecycle)
        dialog?.dismiss()
    }
}
