/*
 * On continue, starts payment with the order number, id and type held by the observer that built
 * the dialog, then closes the dialog.
 */
package com.alnorex.manji.logic.order.presenter

import android.content.DialogInterface

internal class OrderMoneyChangeContinueListener(private val observer: OrderMoneyChangeObserver) :
    DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        observer.presenter.toPay(observer.order.orderNo, observer.order.orderId, observer.order.orderType)

        dialog.dismiss()
    }
}
