/*
 * Click handler that dismisses the popup only when it is non-null and showing; otherwise nothing
 * happens.
 */
package com.alnorex.manji.logic.main.shopcart

import android.view.View
import android.widget.PopupWindow

internal class PopupCloseListener(private val popupWindow: PopupWindow?) : View.OnClickListener {

    override fun onClick(it: View?) {
        if (popupWindow != null && popupWindow.isShowing) {
            popupWindow.dismiss()
        }
    }
}
