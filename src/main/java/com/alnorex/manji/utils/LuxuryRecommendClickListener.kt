/*
 * Jumps to the route of the given entry on click; a null entry passes a null route.
 */
package com.alnorex.manji.utils

import android.view.View
import com.kotlin.base.data.protocol.response.advertising.Advertising

class LuxuryRecommendClickListener(private val item: Advertising.Info?) : View.OnClickListener {
    override fun onClick(v: View?) {
        AppJumpUtil.getInstance().AppJump(item?.target_app_route)
    }

}
