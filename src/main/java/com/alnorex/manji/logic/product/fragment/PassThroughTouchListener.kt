/*
 * Never consumes a touch: returning false lets the view's own touch handling run.
 */
package com.alnorex.manji.logic.product.fragment

import android.view.MotionEvent
import android.view.View

object PassThroughTouchListener:View.OnTouchListener {
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        return false
    }
}
