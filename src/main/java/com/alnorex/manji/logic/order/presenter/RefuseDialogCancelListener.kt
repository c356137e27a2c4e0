/*
 * Closes the refuse dialog on cancel and does nothing else.
 */
package com.alnorex.manji.logic.order.presenter

import android.content.DialogInterface

internal object RefuseDialogCancelListener : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
