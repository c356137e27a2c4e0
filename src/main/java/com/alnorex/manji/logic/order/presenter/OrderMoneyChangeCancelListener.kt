/*
 * Closes the changed-amount dialog on cancel, so no payment is started.
 */
package com.alnorex.manji.logic.order.presenter

import android.content.DialogInterface

internal object OrderMoneyChangeCancelListener : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
