/*
 * Shared dialog button handler that dismisses the dialog and ignores which button fired.
 */
package com.alnorex.manji.logic.order.create

import android.content.DialogInterface

object OrderGoodsSureAddressClickListener: DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
