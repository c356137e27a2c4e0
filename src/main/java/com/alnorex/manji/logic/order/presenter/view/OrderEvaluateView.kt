/*
 * Evaluation form callbacks, on top of file upload: the evaluation info to fill in, then separate
 * submit results for the goods evaluation and the shop evaluation.
 */
package com.alnorex.manji.logic.order.presenter.view

import com.alnorex.manji.entity.comments.OrderCommentData
import com.alnorex.manji.logic.common.presenter.view.UpLoadFilesView
import com.kotlin.base.data.protocol.BaseResponse

interface OrderEvaluateView :UpLoadFilesView {
    fun orderEvaluateInfoResult(result: BaseResponse<OrderCommentData>?)

    fun orderEvaluateSubmitResult(result: BaseResponse<*>?)

    fun orderShopEvaluateSubmitResult(result: BaseResponse<*>?)
}
