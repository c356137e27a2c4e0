/*
 * Delivers recommended goods to a screen, tagged with a RecommendType so one view can tell which
 * kind of list arrived; the list may be null.
 */
package com.alnorex.manji.logic.product.presenter.view

import com.alnorex.manji.entity.product.WareRecommendInfo
import com.alnorex.manji.logic.product.RecommendType
import com.kotlin.base.presenter.view.BaseView

interface RecommendGoodsView : BaseView {

    /*** </首页找相似/相似>推荐商品列表 */
    fun onRecommendGoodsListResult(recommendType: RecommendType, data: List<WareRecommendInfo>?)

}
