/*
 * Handles taps on the 3D banner by using the clicked position as an index into its list and
 * jumping to that entry's app route.
 */
package com.alnorex.manji.logic.product.activity

import com.alnorex.manji.logic.main.home.data.entity.TemplateContent
import com.alnorex.manji.utils.AppJumpUtil
import com.youth.banner.listener.OnBannerListener

/**
 * Description:<3D Banner点击跳转逻辑><br>
 */
class BannerClickListener(private val templateContents: List<TemplateContent>) : OnBannerListener{

    override fun OnBannerClick(position: Int) {
        AppJumpUtil.getInstance().AppJump(templateContents[position].contentAPPRoute)
    }
}
