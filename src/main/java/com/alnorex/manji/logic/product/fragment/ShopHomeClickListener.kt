/*
 * Click listener that opens the shop home screen for the fragment's activity shopId, converted to
 * Long, through the shop router.
 */
package com.alnorex.manji.logic.product.fragment

import android.view.View

import com.kotlin.base.router.RouteShopUtils

//店铺首页
class ShopHomeClickListener(private val owner: SimilarWaresObserver) : View.OnClickListener {
    override fun onClick(it: View) {
        RouteShopUtils.shopHomeActivity(owner.fragment.activity.shopId.toLong()).navigation()
    }
}
