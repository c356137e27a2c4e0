/*
 * Dialog button handler that only dismisses; a null dialog throws.
 */
package com.alnorex.manji.logic.main.shopcart

import android.content.DialogInterface

internal object CancelListener: DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        dialog!!.dismiss()
    }
}
