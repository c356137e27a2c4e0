/*
 * Callbacks from AfterSaleListPresenter: the list loaded, the list failed, and a record was
 * deleted, together with the row position given when deleting.
 */
package com.alnorex.manji.logic.order.aftersale.presenter

import com.alnorex.manji.logic.order.aftersale.entity.AfterSaleList
import com.kotlin.base.presenter.view.BaseView

interface AfterSaleListView : BaseView{

    fun canApplyOrderListFailed()

    fun  canApplyOrderListResult(result: AfterSaleList)

    fun deleteRefundResult(result: Any, layoutPosition: Int)
}
