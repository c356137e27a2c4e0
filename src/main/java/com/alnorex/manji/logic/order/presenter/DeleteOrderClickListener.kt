/*
 * Sends the delete-order request when the dialog button is clicked, then closes the dialog.
 * DeleteOrderObserver reads the presenter and order back from this listener after the response.
 */
package com.alnorex.manji.logic.order.presenter

import android.content.DialogInterface
import com.alnorex.manji.logic.order.api.buyerorder.BuyerOrderApi
import com.alnorex.manji.logic.order.api.req.OrderDeleteReq
import com.kotlin.base.data.net.BaseClient
import com.kotlin.base.data.protocol.response.order.OrderDetailResultDto
import com.kotlin.base.ext.execute

internal class DeleteOrderClickListener(
    internal val presenter: BaseOrderPresenter<*>,
    internal val data: OrderDetailResultDto
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        // Unlike the other order requests, deletion sends the order number as well as the id,
        // rowVer and order type.
        val observable =
            BaseClient.getApi(BuyerOrderApi::class.java).deleteOrder(
                OrderDeleteReq(
                    data.orderNo,
                    data.rowVer,
                    data.orderType,
                    data.orderId
                )
            )
        val observer = DeleteOrderObserver(this, presenter.mView)

        observable.execute(observer, presenter.mView?.viewLifecycle)

        dialog.dismiss()
    }
}
