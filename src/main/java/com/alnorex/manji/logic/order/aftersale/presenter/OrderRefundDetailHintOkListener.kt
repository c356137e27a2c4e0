/*
 * Closes the single-button hint dialog when its OK view is tapped.
 */
package com.alnorex.manji.logic.order.aftersale.presenter

import android.app.Dialog
import android.view.View

internal class OrderRefundDetailHintOkListener(private val hintDialog: Dialog):View.OnClickListener{

    override fun onClick(v: View?) {
        hintDialog.dismiss()
    }
}
