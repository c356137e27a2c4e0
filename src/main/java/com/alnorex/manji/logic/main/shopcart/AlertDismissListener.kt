package com.alnorex.manji.logic.main.shopcart

import android.app.Dialog
import android.view.View

/**
 * Closes the spec dialog it was made for.
 */
internal class AlertDismissListener(private val alertDialog: Dialog) : View.OnClickListener {

    override fun onClick(it: View?) {
        alertDialog.dismiss()
    }
}
