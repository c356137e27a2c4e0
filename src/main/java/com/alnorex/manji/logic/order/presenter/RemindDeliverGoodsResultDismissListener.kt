/*
 * Closes the tip dialog that shows a non-success remind-delivery result; nothing else runs.
 */
package com.alnorex.manji.logic.order.presenter

import android.content.DialogInterface

internal object RemindDeliverGoodsResultDismissListener : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
