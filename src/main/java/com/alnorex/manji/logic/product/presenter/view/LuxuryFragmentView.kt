/*
 * Callbacks for a luxury listing screen: spec data paired with an article id, an add-to-cart
 * confirmation, and lists of goods.
 */
package com.alnorex.manji.logic.product.presenter.view

import com.kotlin.base.data.protocol.response.commodities.WareSpecInfo
import com.kotlin.base.data.protocol.response.home.recommendation.LuxuryGood
import com.kotlin.base.presenter.view.BaseView

/**
 * describe: 奢品商城 ~
 */
interface LuxuryFragmentView : BaseView {

    fun showWareSpaceResult(mData: WareSpecInfo, mArticleId: Long)

    fun showAddShopCartResult()

    /**
     * The goods list may be null, and refresh arrives with it.
     */
    fun onDataResult(mData: List<LuxuryGood>?, refresh: Boolean)
}
