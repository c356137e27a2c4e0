/*
 * Jumps to the route of the Advertising.Info bound at construction whenever the attached view is
 * clicked.
 */
package com.alnorex.manji.utils

import android.view.View
import com.kotlin.base.data.protocol.response.advertising.Advertising

class GlobalFloorClickListener(private val info: Advertising.Info) : View.OnClickListener {
    override fun onClick(v: View?) {
        AppJumpUtil.getInstance().AppJump(info.target_app_route)
    }
}
