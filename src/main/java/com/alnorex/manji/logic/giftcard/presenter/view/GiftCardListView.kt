/*
 * Callbacks for loading the user's gift card list and for the results of deleting or editing a
 * card.
 */
package com.alnorex.manji.logic.giftcard.presenter.view

import com.alnorex.manji.entity.commodities.shopCart.GiftCardListBean
import com.kotlin.base.data.protocol.BaseResponse
import com.kotlin.base.presenter.view.BaseView

interface GiftCardListView:BaseView {
    fun giftCardListResult(mjResult: BaseResponse<List<GiftCardListBean>>)
    fun giftCardDeleteResult(mjResult: BaseResponse<*>)
    fun giftCardEditResult(mjResult: BaseResponse<*>)
}
