/*
 * Closes the refuse dialog on submit; nothing else runs on this click.
 */
package com.alnorex.manji.logic.order.presenter

import android.content.DialogInterface

internal object RefuseDialogSubmitListener : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
