/*
 * Closes the buy-again dialog without acting when its cancel view is tapped.
 */
package com.alnorex.manji.logic.order.aftersale.presenter

import android.app.Dialog
import android.view.View

internal class OrderRefundDetailBuyAgainCancelListener(private val buyagain: Dialog):View.OnClickListener{

    override fun onClick(v: View?) {
        buyagain.dismiss()
    }
}
