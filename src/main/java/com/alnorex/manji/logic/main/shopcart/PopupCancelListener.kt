/*
 * Click handler that closes the given popup if it exists and is showing; a null or hidden popup is
 * left alone.
 */
package com.alnorex.manji.logic.main.shopcart

import android.view.View
import android.widget.PopupWindow

internal class PopupCancelListener(private val popupWindow: PopupWindow?) : View.OnClickListener {

    override fun onClick(it: View?) {
        if (popupWindow != null && popupWindow.isShowing) {
            popupWindow.dismiss()
        }
    }
}
