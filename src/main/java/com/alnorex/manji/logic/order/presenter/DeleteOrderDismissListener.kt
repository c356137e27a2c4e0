/*
 * Closes the delete-order dialog on click; no request is sent.
 */
package com.alnorex.manji.logic.order.presenter

import android.content.DialogInterface

internal object DeleteOrderDismissListener : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
