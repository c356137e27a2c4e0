/*
 * Hides the given view with View.GONE when a GoodsDetailTimerView reports that its timer ran out.
 */
package com.alnorex.manji.utils

import android.view.View

import com.alnorex.manji.views.widget.GoodsDetailTimerView

class SplashTimeCallback(private val holder: View): GoodsDetailTimerView.OnTimeOutCallBack {
    override fun onCallBack() {
        holder.visibility = View.GONE
    }

}
