/*
 * Callbacks for editing a return application, on top of file upload: the existing request detail,
 * cancel reasons, the submit outcome, and a fee calculation that reports whether a reason was
 * selected.
 */
package com.alnorex.manji.logic.order.presenter.view

import com.alnorex.manji.logic.common.presenter.view.UpLoadFilesView
import com.alnorex.manji.logic.order.entity.buyerorder.CancelOrderReason
import com.alnorex.manji.logic.order.entity.orderback.CalculateOrderBackAmountResultDto
import com.alnorex.manji.logic.order.entity.orderback.ModifyApplyData

interface ModifyApplyView: UpLoadFilesView {
    fun orderBackApplyDetailResult(result: ModifyApplyData)

    /**
    查询订单取消原因列表
     */
    fun cancelOrderResult(result: List<CancelOrderReason>)

    /**
     * Receives the raw outcome of submitting the return request, typed as Any.
     */
    fun refundCreateResult(result: Any)

    /**
     * 租退时的费用计算
     */
    fun calculateOrderBackAmountResult(data: CalculateOrderBackAmountResultDto, selectReason :Boolean)
}
