/*
 * Retrofit endpoints for order and article comments, each returning an RxJava Observable of
 * BaseResponse. GET calls send their arguments as query parameters, POST calls send one body
 * object, and an omitted sessionId is read from CommonUtil when the call is made.
 */
package com.alnorex.manji.api.comments.commentsApi

import com.alnorex.manji.entity.comments.EverySayData
import com.alnorex.manji.entity.comments.OrderComment
import com.alnorex.manji.entity.comments.OrderCommentData
import com.alnorex.manji.entity.comments.OrderCommentInfo
import com.alnorex.manji.entity.comments.OrderEvaluateSubmitBody
import com.alnorex.manji.entity.comments.OrderEvaluateSuccessData
import com.kotlin.base.data.protocol.BaseResponse
import com.kotlin.base.utils.CommonUtil

import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * 文章评论接口
 */
interface ArticleCommentsApi {

    /**
     * Fetches the full comment data for one goods line in an order, keyed by both ids.
     */
    @GET("commentsService/api/ArticleComments/GetOrderCommentInfo")
    fun getOrderCommentInfo(
        @Query("orderId") orderId: String, //订单id
        @Query("orderGoodsId") orderGoodsId: Long, //评论商品id
        @Query("orderType") orderType: Int = 0, //0：og,1：ogs
        @Query("sessionId") sessionId: String = CommonUtil.getSessionId() //根据token获取用户信息
    ): Observable<BaseResponse<OrderCommentData>>

    /**
     * Submits an evaluation; the body carries its own fields, so no session id is added here, and
     * the result payload is untyped.
     */
    @POST("commentsService/api/ArticleComments/AddGoodsComment")
    fun addGoodsComment(
        @Body body: OrderEvaluateSubmitBody
    ): Observable<BaseResponse<Any>>


    /**
     * Pages through the comments on an article; the Kotlin parameter is named orderId but is sent
     * as articleId.
     */
    @GET("commentsService/api/ArticleComments/GetArticleCommentCaseList")
    fun getArticleCommentCaseList(
        @Query("articleId") orderId: Long, //文章id(商品id)
        @Query("pageIndex") pageIndex: Int, //当前页
        @Query("pageSize") pageSize: Int // 分页大小
    ): Observable<BaseResponse<List<EverySayData>>>


    /**
     * Same query as getOrderCommentInfo, but it returns the brief form.
     */
    @GET("commentsService/api/ArticleComments/GetOrderCommentBriefInfo")
    fun getOrderCommentBriefInfo(
        @Query("orderId") orderId: String, //订单id
        @Query("orderGoodsId") orderGoodsId: Long, //评论商品id
        @Query("orderType") orderType: Int = 0, //0：og,1：ogs
        @Query("sessionId") sessionId: String = CommonUtil.getSessionId() //根据token获取用户信息
    ): Observable<BaseResponse<OrderCommentInfo>>

    /**
     * Posts an order-level comment as one body object, with an untyped result.
     */
    @POST("commentsService/api/ArticleComments/AddOrderComment")
    fun addOrderComment(
        @Body body: OrderComment
    ): Observable<BaseResponse<Any>>

    /**
     * Pages the goods of one order; a caller passing only orderId and the paging values sends
     * isFirst=1 and orderType=0.
     */
    @GET("commentsService/api/ArticleComments/GetOrderGoodsListByPage")
    fun getOrderGoodsListByPage(
        @Query("orderId") orderId: String,
        @Query("pageIndex") pageIndex: Int, //当前页
        @Query("pageSize") pageSize: Int, // 分页大小
        @Query("isFirst") isFirst: Int = 1, //0:不是，1:是
        @Query("orderType") orderType: Int = 0, //0：og,1：ogs
        @Query("sessionId") sessionId: String = CommonUtil.getSessionId()
    ): Observable<BaseResponse<OrderEvaluateSuccessData>>

}
