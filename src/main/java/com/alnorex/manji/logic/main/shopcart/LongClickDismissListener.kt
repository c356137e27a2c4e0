/*
 * Dialog button handler that only dismisses; a null dialog throws NullPointerException.
 */
package com.alnorex.manji.logic.main.shopcart

import android.content.DialogInterface

internal object LongClickDismissListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        dialog!!.dismiss()
    }
}
