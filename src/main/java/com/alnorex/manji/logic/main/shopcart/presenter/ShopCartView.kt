/*
 * Callback contract the cart presenter uses to push outcomes to the screen. Nullable parameters
 * receive null when a response or database lookup yields nothing.
 */
package com.alnorex.manji.logic.main.shopcart.presenter

import com.alnorex.manji.entity.product.WareRecommendInfo
import com.alnorex.manji.logic.main.shopcart.entity.ShopCareData
import com.alnorex.manji.logic.main.shopcart.room.ShopCartDbEntity
import com.kotlin.base.data.protocol.response.commodities.WareSpecInfo
import com.kotlin.base.presenter.view.BaseView

interface ShopCartView : BaseView {
    fun shopCarts(data: List<ShopCareData>?)

    fun refresh(desc: String)

    fun toast(desc: String)

    /**
     * Receives null on query error, on completion, or when starting the query throws.
     */
    fun searchDb(it: ShopCartDbEntity?)

    fun likeData(data: MutableList<WareRecommendInfo>?)

    fun deleteSuccess(des: String)

    fun showWareSpaceResult(it: WareSpecInfo, articleId: Long)

    /**
     * Called only after a successful edit whose goodsId was 0.
     */
    fun editSuccess(quantity: Int)

    fun closeRefresh()

    fun showNeedLogin()

    fun addVoucherSuccess(desc: String)

}
