/*
 * Callbacks for a transaction details screen. Recommendations, pay-success info and favorites
 * arrive as nullable payloads, while a payment error and fingerprint open or close come as plain
 * calls.
 */
package com.alnorex.manji.logic.pay.presenter.view

import com.alnorex.manji.entity.commodities.userFavorites.UserFavorites
import com.kotlin.base.data.protocol.response.esnest.WareInfo
import com.kotlin.base.data.protocol.response.goodsOrderService.buyerOrder.OrderPaySuccessInfoResultDto
import com.kotlin.base.presenter.view.BaseView

interface GoodsTransactionDetailsActivityView : BaseView {
    fun onExclusiveRecommendationResult(data:List<WareInfo>?)
    fun onPaySuccessInfoResult(data:OrderPaySuccessInfoResultDto?)
    fun onUserFavoritesResult(data: UserFavorites?)
    fun onPayError()
    fun onFingerprintClosed()
    fun onFingerprintOpened()
}
