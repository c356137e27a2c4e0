/*
 * Closes the given AlertDialog when the view it is set on is clicked.
 */
package com.alnorex.manji.logic.global.fragment

import android.app.AlertDialog
import android.view.View

class DialogDismissListener(private val alertDialog: AlertDialog): View.OnClickListener {
    override fun onClick(v: View?) {
        alertDialog.dismiss()
    }
}
