/*
 * Sends the confirm-receipt request for one order when the dialog's button is clicked, then closes
 * the dialog. The listener keeps the presenter and order so ConfirmReceivingObserver can read them
 * back, either to route to evaluation or to refresh the view.
 */
package com.alnorex.manji.logic.order.presenter

import android.content.DialogInterface
import com.alnorex.manji.logic.order.api.buyerorder.BuyerOrderApi
import com.alnorex.manji.logic.order.api.req.OrderConfirmReceivingGoodsReq
import com.kotlin.base.data.net.BaseClient
import com.kotlin.base.data.protocol.response.order.OrderDetailResultDto
import com.kotlin.base.ext.execute

internal class ConfirmReceivingClickListener(
    internal val presenter: BaseOrderPresenter<*>,
    internal val data: OrderDetailResultDto
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        // The request carries the order id, rowVer and order type, all taken from the same order.
        val observable =
            BaseClient.getApi(BuyerOrderApi::class.java).confirmReceivingGoods(
                OrderConfirmReceivingGoodsReq(
                    data.orderId, data.rowVer,
                    orderType = data.orderType
                )
            )
        val observer = ConfirmReceivingObserver(this, presenter.mView)

        observable.execute(observer, presenter.mView?.viewLifecycle)

        dialog.dismiss()
    }
}
