/*
 * Declares the rendering callbacks for a refund (back-order) detail screen, on top of everything
 * BaseView requires. Each method receives one section of the detail, so an implementer renders the
 * screen piece by piece. Many parameters are nullable, so an implementation must handle sections
 * that are absent.
 */
package com.alnorex.manji.logic.order.aftersale.presenter

import com.alnorex.manji.logic.order.entity.orderback.OrderBackDetailAcceptAddr
import com.alnorex.manji.logic.order.entity.orderback.OrderBackDetailGoods
import com.alnorex.manji.logic.order.entity.orderback.OrderBackDetailPackageDto
import com.alnorex.manji.logic.order.entity.orderback.OrderBackDetailResultDto
import com.kotlin.base.data.protocol.response.common.ActionButton
import com.kotlin.base.presenter.view.BaseView
import java.util.HashMap

interface OrderRefundDetailView: BaseView {

    fun showLogisticsView(packageDto: OrderBackDetailPackageDto?)

    fun showStatusDescView(desc: String)

    fun showActionButtonsView(buttons: List<ActionButton>?)

    fun showReturnAddressView(returnAddress: OrderBackDetailAcceptAddr?)

    /**
     * Unlike most callbacks this one takes the non-null detail result, so the caller must already
     * hold a loaded result.
     */
    fun showStatusView(flag: Boolean, detail: OrderBackDetailResultDto)

    fun showMoneyComposition(showFlag: Boolean, totalRefundMonery: Double?, moneyCompositions: HashMap<String, String>)

    fun showGoodsInfo(backType: Int, goodsList: List<OrderBackDetailGoods>?)

    fun showRefundDetailView(errorMessage: String)

    fun showNote(infoList: Array<String>?)

    fun showRejectView(rejectTime: String, rejectReason: String, rejectImgArr: String)

    fun showBottomButtonView(keFuList: List<ActionButton>?)
}
