/*
 * Closes the remind-delivery dialog when its button is clicked, with no other action.
 */
package com.alnorex.manji.logic.order.presenter

import android.content.DialogInterface

internal object RemindDeliverGoodsDialogDismissListener : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
