/*
 * Handles banner taps: the tapped position picks an entry from the list, and that entry's route
 * goes to AppJumpUtil.
 */
package com.alnorex.manji.utils

import com.kotlin.base.data.protocol.response.advertising.Advertising
import com.youth.banner.listener.OnBannerListener

class Banner3DClickListener(private val list: ArrayList<Advertising.Info>?) : OnBannerListener {
    override fun OnBannerClick(position: Int) {
        AppJumpUtil.getInstance().AppJump(list?.get(position)?.target_app_route)
    }
}
