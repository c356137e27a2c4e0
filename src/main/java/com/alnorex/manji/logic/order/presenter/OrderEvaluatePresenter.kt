/*
 * Loads comment info for an order item and submits either a goods comment or an order comment, all
 * through ArticleCommentsApi. Each method builds the call, attaches a BaseObserver bound to the
 * view, and executes it with the view's lifecycle. Every result reaches the view as the full
 * response, with no code check.
 */
package com.alnorex.manji.logic.order.presenter

import com.alnorex.manji.api.comments.commentsApi.ArticleCommentsApi
import com.alnorex.manji.entity.comments.OrderComment
import com.alnorex.manji.entity.comments.OrderCommentData
import com.alnorex.manji.entity.comments.OrderEvaluateSubmitBody
import com.alnorex.manji.logic.common.presenter.UpLoadFilesPresenter
import com.alnorex.manji.logic.order.presenter.view.OrderEvaluateView
import com.kotlin.base.data.net.BaseClient
import com.kotlin.base.data.protocol.BaseResponse
import com.kotlin.base.ext.execute
import com.kotlin.base.rx.BaseObserver

import javax.inject.Inject

/**
 * Description:订单评价
 */
class OrderEvaluatePresenter @Inject constructor() : UpLoadFilesPresenter<OrderEvaluateView>() {

    /**
     * orderId defaults to an empty string when omitted, while orderGoodsId and orderType must
     * always be given.
     */
    fun getOrderCommentInfo(orderId: String = "", orderGoodsId: Long, orderType: Int) {
        val observable =
                BaseClient.getApi(ArticleCommentsApi::class.java).getOrderCommentInfo(orderId, orderGoodsId, orderType)
        val observer = object : BaseObserver<BaseResponse<OrderCommentData>>(mView) {
            override fun onNext(t: BaseResponse<OrderCommentData>) {
                mView?.orderEvaluateInfoResult(t)
            }
        }
        observable.execute(observer, mView?.viewLifecycle)
    }

    fun addGoodsComment(body: OrderEvaluateSubmitBody) {
        val observable = BaseClient.getApi(ArticleCommentsApi::class.java).addGoodsComment(body)
        val observer = object : BaseObserver<BaseResponse<Any>>(mView) {
            override fun onNext(t: BaseResponse<Any>) {
                mView?.orderEvaluateSubmitResult(t)
            }
        }
        observable.execute(observer, mView?.viewLifecycle)
    }

    /**
     * Unlike addGoodsComment, this posts an OrderComment body and reports to
     * orderShopEvaluateSubmitResult, so the view receives the two submissions through separate
     * callbacks.
     */
    fun addOrderComment(body: OrderComment) {
        val observable = BaseClient.getApi(ArticleCommentsApi::class.java).addOrderComment(body)
        val observer = object : BaseObserver<BaseResponse<Any>>(mView) {
            override fun onNext(t: BaseResponse<Any>) {
                mView?.orderShopEvaluateSubmitResult(t)
            }
        }
        observable.execute(observer, mView?.viewLifecycle)
    }
}
