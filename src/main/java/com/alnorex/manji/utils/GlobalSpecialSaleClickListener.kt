/*
 * Opens the flash purchase screen on click by building route arguments from the activity code and
 * marking the source as Global.
 */
package com.alnorex.manji.utils

import android.view.View
import com.alnorex.manji.entity.product.FlashActivityShowInfo
import com.kotlin.base.enumeration.FlashPurchaseType
import com.kotlin.base.router.RouteGoodsUtils

class GlobalSpecialSaleClickListener(private val data: FlashActivityShowInfo?) : View.OnClickListener {
    override fun onClick(v: View?) {
        // With null data or a null code, toString() yields the text "null" as the activity code.
        val arguments = RouteGoodsUtils.ManJiFlashPurchaseActivityArguments(activityCode = data?.activityCode.toString(), fromActivity = FlashPurchaseType.Global)
        RouteGoodsUtils.manJiFlashPurchaseActivity(arguments).navigation()
    }
}
