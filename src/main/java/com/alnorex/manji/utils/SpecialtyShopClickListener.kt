/*
 * Jumps to the route of the Advertising.Info bound at construction whenever the attached view is
 * clicked.
 */
package com.alnorex.manji.utils

import android.view.View
import com.kotlin.base.data.protocol.response.advertising.Advertising

class SpecialtyShopClickListener(private val item: Advertising.Info) : View.OnClickListener {
    override fun onClick(v: View?) {
        AppJumpUtil.getInstance().AppJump(item.target_app_route)
    }
}
