/*
 * Touch interceptor that never consumes an event, so the popup handles touches as usual.
 */
package com.alnorex.manji.logic.product.activity

import android.view.MotionEvent
import android.view.View

object PopupTouchListener : View.OnTouchListener {
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        return false
    }
}
