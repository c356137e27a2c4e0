/*
 * Confirm button: calls the fragment's deleteCart with an empty string, then dismisses the dialog.
 */
package com.alnorex.manji.logic.main.shopcart

import android.content.DialogInterface

internal class DeleteConfirmListener(private val click: DeleteClickListener) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        click.fragment.deleteCart("")
        dialog!!.dismiss()
    }
}
