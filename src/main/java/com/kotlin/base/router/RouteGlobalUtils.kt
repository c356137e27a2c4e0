/*
 * Builds ARouter postcards for the two global purchase pages and leaves navigation to the caller.
 */
package com.kotlin.base.router

import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.launcher.ARouter

object RouteGlobalUtils {

    /**
     * type defaults to 1 and is sent as an int extra.
     */
    fun globalPurchaseSpecialActivity(type: Int = 1): Postcard? =
            ARouter.getInstance().build("/global/global_purchase_special_activity")
                    .withInt("type", type)

    //全球购
    fun globalPurchaseCountryDivisionActivity(): Postcard =
            ARouter.getInstance().build("/global/global_purchase_country_division_activity")

}
