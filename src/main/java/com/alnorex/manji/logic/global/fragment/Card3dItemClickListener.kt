/*
 * Opens the content route of the clicked card position through AppJumpUtil when a card is tapped.
 */
package com.alnorex.manji.logic.global.fragment

import com.alnorex.manji.logic.main.home.data.entity.HomePageData
import com.alnorex.manji.utils.AppJumpUtil
import com.youth.banner.listener.OnBannerListener

class Card3dItemClickListener(private val data:HomePageData): OnBannerListener {
    override fun OnBannerClick(position: Int) {
        // A null content list or entry makes the route null, and a position past the end of the
        // list throws.
        AppJumpUtil.getInstance().AppJump(data.templateContents?.get(position)?.contentAPPRoute)

    }
}
