package com.alnorex.manji.logic.order.activity

import android.view.View
import com.alnorex.manji.entity.comments.OrderCommentData
import com.kotlin.base.data.protocol.BaseResponse
import com.kotlin.base.router.RouteOrderUtils

class OpenEvaluateClickListener(private val result: BaseResponse<*>?) : View.OnClickListener {

    override fun onClick(it: View) {
        // Only the first comment's articleId is used; a missing response, data, list entry or
        // goods info ignores the tap rather than navigating.
        val articleId = (result?.data as? OrderCommentData)?.commentList?.getOrNull(0)?.goodsInfo?.articleId
                ?: return
        RouteOrderUtils.evaluateEveryOneSayActivity(RouteOrderUtils.OrderEvaluateArguments(articleId = articleId))?.navigation()
    }

}
