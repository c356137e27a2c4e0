/*
 * Sends the delay-receiving request for one order when the dialog button is clicked, then closes
 * the dialog. The presenter and order are kept on the listener so DelayReceivingObserver can tell
 * the presenter that the order changed.
 */
package com.alnorex.manji.logic.order.presenter

import android.content.DialogInterface
import com.alnorex.manji.logic.order.api.buyerorder.BuyerOrderApi
import com.alnorex.manji.logic.order.api.req.OrderDelayRecievingReq
import com.kotlin.base.data.net.BaseClient
import com.kotlin.base.data.protocol.response.order.OrderDetailResultDto
import com.kotlin.base.ext.execute

internal class DelayReceivingClickListener(
    internal val presenter: BaseOrderPresenter<*>,
    internal val data: OrderDetailResultDto
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        val observable =
            BaseClient.getApi(BuyerOrderApi::class.java).delayReceiving(
                OrderDelayRecievingReq(
                    data.orderId, data.rowVer
                )
            )
        val observer = DelayReceivingObserver(this, presenter.mView)

        // The lifecycle is null when the presenter has no view attached.
        observable.execute(observer, presenter.mView?.viewLifecycle)

        dialog.dismiss()
    }
}
