/*
 * Shared popup-window dismiss callback whose onDismiss takes no action.
 */
package com.alnorex.manji.logic.order.create

import android.widget.PopupWindow

object SelectAddressDismissListener: PopupWindow.OnDismissListener {
    override fun onDismiss() {

    }

}
