/*
 * Routes a banner tap to the target of the entry at that position in the advertising item's list.
 */
package com.alnorex.manji.utils

import com.kotlin.base.data.protocol.response.advertising.Advertising
import com.youth.banner.listener.OnBannerListener

class BannerClickListener(private val item: Advertising) : OnBannerListener {
    override fun OnBannerClick(position: Int) {
        AppJumpUtil.getInstance().AppJump(item.list?.get(position)?.target_app_route)
    }
}
