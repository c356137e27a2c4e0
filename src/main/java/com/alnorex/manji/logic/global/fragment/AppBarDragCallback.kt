/*
 * Lets the user drag the AppBarLayout by touch in every case, because canDrag always returns true.
 */
package com.alnorex.manji.logic.global.fragment

import android.support.design.widget.AppBarLayout

class AppBarDragCallback: AppBarLayout.Behavior.DragCallback() {
    override fun canDrag(appBarLayout: AppBarLayout): Boolean {
        return true
    }
}
