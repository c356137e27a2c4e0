package com.alnorex.manji.utils

import android.view.View
import com.kotlin.base.data.protocol.response.advertising.Advertising

/**
 * Opens the hot brand entry's target_app_route.
 */
class LuxuryHotBrandClickListener(private val item: Advertising.Info) : View.OnClickListener {
    override fun onClick(v: View?) {
        AppJumpUtil.getInstance().AppJump(item.target_app_route)
    }

}
