/*
 * Declares the recommendation callbacks: the result list with a load flag, spec details tied to an
 * article id, and cart-add confirmation.
 */
package com.alnorex.manji.logic.global.presenter.view

import com.alnorex.manji.logic.global.empty.GlobalRecommend
import com.kotlin.base.data.protocol.response.commodities.WareSpecInfo
import com.kotlin.base.presenter.view.BaseView

interface GlobalPurchaseRecommendView : BaseView {

    fun showGlobalBottomRecommendResult(result: List<GlobalRecommend>, load: Boolean)

    fun showWareSpaceResult(it: WareSpecInfo, articleId: Long)
    //添加商品到购物车结果
    fun showAddShopCartResult()

}
