/*
 * Closes the delay-receiving dialog on click without sending any request.
 */
package com.alnorex.manji.logic.order.presenter

import android.content.DialogInterface

internal object DelayReceivingDismissListener : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
