/*
 * Cancels a refund from a dialog button. It posts a refundCancel request built from the back-order
 * detail. On success it asks the presenter to reload that detail by back number and order type, so
 * the screen shows the new state. The request is bound to the presenter's view lifecycle.
 */
package com.alnorex.manji.logic.order.aftersale.presenter

import android.content.DialogInterface
import com.alnorex.manji.logic.order.api.buyerorderback.BuyerOrderBackApi
import com.alnorex.manji.logic.order.api.buyerorderback.OrderBackRefundCancelDto
import com.alnorex.manji.logic.order.entity.orderback.OrderBackDetailResultDto
import com.kotlin.base.data.net.BaseClient
import com.kotlin.base.data.protocol.BaseResponse
import com.kotlin.base.ext.execute
import com.kotlin.base.rx.BaseObserver

class RefundClickListener(private val presenter: OrderRefundDetailPresenter, private val detail: OrderBackDetailResultDto): DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        // A null id, rowver or order type is sent as 0 or an empty string rather than stopping the
        // request.
        BaseClient.getApi(BuyerOrderBackApi::class.java).refundCancel(
                OrderBackRefundCancelDto(detail.backOrderId ?: 0, detail.rowver ?: "", detail.orderType ?: ""))
                .execute(object: BaseObserver<BaseResponse<String>>(presenter.mView) {
                    override fun onNext(t: BaseResponse<String>) {
                        presenter.getDetail(detail.backNo ?: "", detail.orderType ?: "")
                    }
                }, presenter.mView?.viewLifecycle)

        // The dialog closes right away, whether or not the cancel later succeeds.
        dialog?.dismiss()
    }
}
