/*
 * Checks whether the order amount changed before paying. When the response flags a change, it
 * shows a tip dialog with the new amount. The dialog's cancel button just closes it, and its
 * continue button pays through OrderMoneyChangeContinueListener. Otherwise it calls the
 * presenter's toPay at once.
 */
package com.alnorex.manji.logic.order.presenter

import android.text.Html
import com.alnorex.manji.logic.order.entity.OderMoneyChangeResultDto
import com.kotlin.base.data.protocol.BaseResponse
import com.kotlin.base.data.protocol.response.order.OrderDetailResultDto
import com.kotlin.base.dialog.TipDialog
import com.kotlin.base.presenter.view.IBaseView
import com.kotlin.base.rx.BaseObserver

internal class OrderMoneyChangeObserver(
    internal val presenter: BaseOrderPresenter<*>,
    private val tipDialog: TipDialog,
    internal val order: OrderDetailResultDto,
    view: IBaseView?
) : BaseObserver<BaseResponse<OderMoneyChangeResultDto>>(view) {

    override fun onNext(t: BaseResponse<OderMoneyChangeResultDto>) {
        // A response without data neither shows the dialog nor pays.
        if (t.data == null) {
            return
        }

        // Ask for confirmation when the seller changed the amount, otherwise pay directly
        if (t.data?.isChange == 1) {
            tipDialog.setTitle("", 0)
                .setMessage(
                    Html.fromHtml(
                        "商家已修改订单金额" +
                                "<br/>最新订单金额：<font size='28' color='#e60012'>¥" + t.data?.orderMoney + "</font>"
                    )
                )
                .setButton1(
                    "取消", 0,
                    OrderMoneyChangeCancelListener
                )
                .setButton3(
                    "继续付款", 0,
                    OrderMoneyChangeContinueListener(this)
                ).show()
        } else {
            // Reached for any isChange other than 1, e.g. 0, and uses the same arguments the
            // continue button would use.
            presenter.toPay(order.orderNo, order.orderId, order.orderType)
        }
    }
}
