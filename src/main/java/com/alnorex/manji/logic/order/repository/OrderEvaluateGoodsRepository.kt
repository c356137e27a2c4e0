/*
 * A thin data layer for goods evaluation. Each call gets the comments API through BaseClient and
 * returns its Observable unchanged, so subscription, threading and error handling are left to the
 * caller.
 */
package com.alnorex.manji.logic.order.repository

import com.alnorex.manji.api.comments.commentsApi.ArticleCommentsApi
import com.alnorex.manji.entity.comments.OrderComment
import com.alnorex.manji.entity.comments.OrderCommentInfo
import com.kotlin.base.data.net.BaseClient
import com.kotlin.base.data.protocol.BaseResponse

import io.reactivex.Observable

import javax.inject.Inject

class OrderEvaluateGoodsRepository @Inject constructor() {
    /**
     * Fetches brief comment info for one goods line of an order, passing orderType through
     * unchanged.
     */
    fun orderEvaluate(orderId: String, orderGoodsId: Long, orderType: Int): Observable<BaseResponse<OrderCommentInfo>> =  BaseClient.getApi(ArticleCommentsApi::class.java)
        .getOrderCommentBriefInfo(orderId, orderGoodsId, orderType)

    fun addOrderComment(body: OrderComment): Observable<BaseResponse<Any>> =  BaseClient.getApi(ArticleCommentsApi::class.java)
        .addOrderComment(body)
}
