/*
 * Builds the ARouter postcard for the shop detail page, with shop id, name, logo and a
 * viewPagerIndex as extras.
 */
package com.kotlin.base.router

import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.launcher.ARouter

object RouteShopUtils {
    /**
     * When omitted, shopId and viewPagerIndex are sent as 0.
     */
    @JvmOverloads
    fun shopHomeActivity(
        shopId: Long = 0,
        shopName: String = "",
        shopLogo: String = "",
        viewPagerIndex: Int = 0
    ): Postcard {
        return ARouter.getInstance().build("/shop/detail")
            .withLong("shopId", shopId)
            .withString("shopName", shopName)
            .withString("shopLogo", shopLogo)
            .withInt("viewPagerIndex", viewPagerIndex)
    }
}
