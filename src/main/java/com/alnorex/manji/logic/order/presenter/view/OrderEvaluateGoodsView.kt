/*
 * Delivers a goods line's brief comment info and the add-comment response; both may be null.
 */
package com.alnorex.manji.logic.order.presenter.view

import com.alnorex.manji.entity.comments.OrderCommentInfo
import com.kotlin.base.data.protocol.BaseResponse
import com.kotlin.base.presenter.view.BaseView

interface OrderEvaluateGoodsView :BaseView{
    fun orderEvaluateResult(result: BaseResponse<OrderCommentInfo>?)

    fun addOrderCommentResult(result: BaseResponse<*>?)
}
