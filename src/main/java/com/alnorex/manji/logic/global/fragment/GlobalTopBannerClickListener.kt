/*
 * A banner click handler that looks up the tapped slide's content in HomePageData and passes its
 * app route to AppJumpUtil.
 */
package com.alnorex.manji.logic.global.fragment

import com.alnorex.manji.logic.main.home.data.entity.HomePageData
import com.alnorex.manji.utils.AppJumpUtil
import com.youth.banner.listener.OnBannerListener

/**
 * @ClassName: banner的点击
 */
internal class GlobalTopBannerClickListener(private val pageData: HomePageData):OnBannerListener{
    override fun OnBannerClick(position: Int) {
        // position indexes templateContents. A null list passes a null route, and a position past
        // the end throws.
        AppJumpUtil.getInstance()
                .AppJump(pageData.templateContents?.get(position)?.contentAPPRoute)
    }
}
