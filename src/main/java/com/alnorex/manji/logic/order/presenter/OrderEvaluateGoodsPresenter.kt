/*
 * Loads evaluation info for an order item and submits an order comment. Both calls go through an
 * injected repository, and each full response is passed to the view without its code being
 * inspected.
 */
package com.alnorex.manji.logic.order.presenter

import com.alnorex.manji.entity.comments.OrderComment
import com.alnorex.manji.entity.comments.OrderCommentInfo
import com.alnorex.manji.logic.order.presenter.view.OrderEvaluateGoodsView
import com.alnorex.manji.logic.order.repository.OrderEvaluateGoodsRepository
import com.kotlin.base.data.protocol.BaseResponse
import com.kotlin.base.ext.execute
import com.kotlin.base.presenter.BasePresenter
import com.kotlin.base.rx.BaseObserver

import javax.inject.Inject

/**
 * @Description: 订单-评价
 */
class OrderEvaluateGoodsPresenter @Inject constructor():BasePresenter<OrderEvaluateGoodsView>() {
    /**
     * This field is injected; calling either method before injection makes the lateinit access
     * throw UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var repository: OrderEvaluateGoodsRepository

    fun orderEvaluate(orderId: String,orderGoodsId:Long,orderType:Int){
        val observable = repository.orderEvaluate(orderId,orderGoodsId,orderType)
        val observer = object : BaseObserver<BaseResponse<OrderCommentInfo>>(mView){
            override fun onNext(t: BaseResponse<OrderCommentInfo>) {
                // The whole BaseResponse goes to the view, which must check the code and data
                // itself.
                mView?.orderEvaluateResult(t)
            }
        }
        observable.execute(observer, mView?.viewLifecycle)
    }

    fun addOrderComment(body: OrderComment) {
        val observable = repository.addOrderComment(body)
        val observer = object : BaseObserver<BaseResponse<Any>>(mView){
            override fun onNext(t: BaseResponse<Any>) {
                // The same applies to the comment submit result: a failure reported in the
                // response body is left to the view.
                mView?.addOrderCommentResult(t)
            }
        }
        observable.execute(observer, mView?.viewLifecycle)
    }
}
