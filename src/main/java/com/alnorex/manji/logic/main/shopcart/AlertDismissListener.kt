package com.alnorex.manji.logic.main.shopcart

import android.app.Dialog
import android.view.View

import kotlin.jvm.internal.Ref

/**
 * Reads the ObjectRef when clicked, so the dialog may be assigned after this listener is made.
 */
internal class AlertDismissListener(private val alertDialog: Ref.ObjectRef<*>) : View.OnClickListener {

    override fun onClick(it: View?) {
        (alertDialog.element as Dialog).dismiss()
    }
}
