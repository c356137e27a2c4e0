/*
 * Dialog button handler that only dismisses the dialog, whichever button was pressed.
 */
package com.alnorex.manji.logic.order.create

import android.content.DialogInterface

object OrderCreateActivityOnClickListener: DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }

}
