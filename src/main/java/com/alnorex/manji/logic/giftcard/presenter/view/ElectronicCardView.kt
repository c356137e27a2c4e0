/*
 * Callbacks for adding a gift card and for fetching a card count.
 */
package com.alnorex.manji.logic.giftcard.presenter.view

import com.kotlin.base.data.protocol.BaseResponse
import com.kotlin.base.presenter.view.BaseView

interface ElectronicCardView:BaseView {
    fun giftCardAddResult(mjResult: BaseResponse<*>)
    fun giftCardNumResult(mjResult:  BaseResponse<Int>)
}
