/*
 * Stateless listener, shared as one object, that just dismisses the dialog.
 */
package com.alnorex.manji.logic.pay

import android.content.DialogInterface

internal object CloseDialogListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
