package com.alnorex.manji.logic.product.presenter.view

import com.alnorex.manji.logic.product.presenter.SimilarGoodsViewModel
import com.kotlin.base.presenter.view.BaseView

/**
 * 相似商品 View
 */
interface SimilarGoodsView : BaseView {

    /*** 查询相似商品结果 */
    fun onWareSimilarResult(data: SimilarGoodsViewModel)

    /*** 购物车商品数量 */
    fun onUsersGoodsCartCountResult(data: Int)

}
