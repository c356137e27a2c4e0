/*
 * Click handler whose only action is to dismiss the gift-card dialog it was built with.
 */
package com.alnorex.manji.logic.order.create

import android.app.AlertDialog
import android.view.View

class GiftCardCancelClickListener(private val giftCardDialog: AlertDialog): View.OnClickListener {
    override fun onClick(view: View) {
        giftCardDialog.dismiss()
    }

}
