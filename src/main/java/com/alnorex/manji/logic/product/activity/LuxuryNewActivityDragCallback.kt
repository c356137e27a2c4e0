/*
 * Lets the app bar be dragged directly at any time, because canDrag always returns true.
 */
package com.alnorex.manji.logic.product.activity

import android.support.design.widget.AppBarLayout

class LuxuryNewActivityDragCallback : AppBarLayout.Behavior.DragCallback() {
    override fun canDrag(appBarLayout: AppBarLayout): Boolean {
        return true
    }
}
