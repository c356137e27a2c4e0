/*
 * Callbacks for the screen shown after an evaluation succeeds: the success data, the user's
 * favorites and a shop's goods each arrive in a BaseResponse whose payload may be null.
 */
package com.alnorex.manji.logic.order.presenter.view

import com.alnorex.manji.entity.comments.OrderEvaluateSuccessData
import com.alnorex.manji.entity.commodities.goodsInfo.ShopGoodsBean
import com.alnorex.manji.entity.commodities.userFavorites.UserFavorites
import com.kotlin.base.data.protocol.BaseResponse
import com.kotlin.base.presenter.view.BaseView

interface OrderEvaluateSuccessView : BaseView {
    fun orderEvaluateSuccessResult(result: BaseResponse<OrderEvaluateSuccessData?>)
    fun userFavoritesResult(result: BaseResponse<UserFavorites?>)
    fun shopGoodsResult(result: BaseResponse<ShopGoodsBean?>)
}
