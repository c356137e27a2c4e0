/*
 * Handles top carousel taps: it looks up the entry at the tapped position and jumps to its route,
 * passing null if the contents or entry are missing.
 */
package com.alnorex.manji.logic.product.activity

import com.alnorex.manji.logic.main.home.data.entity.HomePageData
import com.alnorex.manji.utils.AppJumpUtil
import com.youth.banner.listener.OnBannerListener

/**
 * Description:<Top Banner点击跳转><br>
 */
class TopBannerClickListener(private val data: HomePageData) : OnBannerListener{
    override fun OnBannerClick(position: Int) {
        AppJumpUtil.getInstance().AppJump(data.templateContents?.get(position)?.contentAPPRoute)
    }
}
