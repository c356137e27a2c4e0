/*
 * Click handler that navigates to the gift-card binding route from RouteGiftCardUtils and then
 * dismisses the dialog it was given.
 */
package com.alnorex.manji.logic.order.create

import android.app.AlertDialog
import android.view.View

import com.kotlin.base.router.RouteGiftCardUtils

class GiftCardBindClickListener(private val giftCardDialog: AlertDialog): View.OnClickListener {
    override fun onClick(view: View) {
        RouteGiftCardUtils.bindGiftCardActivity().navigation()
        giftCardDialog.dismiss()
    }

}
