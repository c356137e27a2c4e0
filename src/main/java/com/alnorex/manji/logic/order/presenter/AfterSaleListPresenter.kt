/*
 * Runs the after-sale list screen's server calls. Each method builds a BuyerOrderBackApi request
 * through BaseClient and runs it with execute, tied to the view's lifecycle. Each then hands the
 * unwrapped data to a matching callback on the view. Nothing is forwarded when data is null or the
 * view is gone.
 */
package com.alnorex.manji.logic.order.presenter

import com.alnorex.manji.logic.order.api.buyerorderback.BuyerOrderBackApi
import com.alnorex.manji.logic.order.entity.orderback.BackOrderCount
import com.alnorex.manji.logic.order.entity.orderback.OrderBackListResultDto
import com.alnorex.manji.logic.order.entity.orderback.RefundDeleteBody
import com.alnorex.manji.logic.order.presenter.view.AfterSaleListView
import com.kotlin.base.data.net.BaseClient
import com.kotlin.base.data.protocol.BaseResponse
import com.kotlin.base.data.protocol.response.order.OrderSearchListResultDto
import com.kotlin.base.ext.execute
import com.kotlin.base.presenter.BasePresenter
import com.kotlin.base.rx.BaseObserver

import javax.inject.Inject

class AfterSaleListPresenter @Inject constructor() :
    BasePresenter<AfterSaleListView>() {

    /**
     * keyWord defaults to empty and applyStatus to 0. The API takes its arguments in a different
     * order from this method, with applyStatus third and shopId sixth, so changing either
     * signature needs care. orderType is passed by name.
     */
    fun orderBackList(
        isShowLoad: Boolean = false,
        keyWord: String = "",
        backType: Int,
        pageIndex: Int,
        pageSize: Int,
        orderType: String,
        shopId: Int,
        applyStatus: Int = 0
    ) {
        execute(BaseClient.getApi(BuyerOrderBackApi::class.java)
            .orderBackList(
                keyWord, backType, applyStatus, pageIndex, pageSize,
                shopId, orderType = orderType
            ),
            object : BaseObserver<BaseResponse<OrderBackListResultDto>>(mView,isShowLoad) {
            override fun onNext(t: BaseResponse<OrderBackListResultDto>) {
                // Only code 1 reaches the view; any other code delivers nothing from this method.
                if (t.code == 1) {
                    t.data?.let {
                        mView?.orderBackListResult(it)
                    }
                }

            }
        }, mView?.viewLifecycle)
    }

    /**
     * This loads the orders that can still get an after-sale application. Its observer is built
     * without the loading flag that orderBackList passes.
     */
    fun getCanApplyOrderList(pageIndex: Int, pageSize: Int, type: Int,keyword:String="") {
        execute(BaseClient.getApi(BuyerOrderBackApi::class.java)
            .getCanApplyOrderList(
                pageIndex,
                pageSize,
                type,
                keyword
            ),
            object : BaseObserver<BaseResponse<OrderSearchListResultDto>>(mView) {
                override fun onNext(t: BaseResponse<OrderSearchListResultDto>) {
                    if (t.code == 1) {
                        t.data?.let {
                            mView?.canApplyOrderListResult(it)
                        }
                    }

                }
            }, mView?.viewLifecycle)
    }

    /**
     * layoutPosition is never sent to the server; it comes back with the result so the view can
     * update the deleted row.
     */
    fun deleteRefund(body: RefundDeleteBody, layoutPosition: Int) {
        execute(BaseClient.getApi(BuyerOrderBackApi::class.java)
            .deleteRefund(body),
            object : BaseObserver<BaseResponse<out Any>>(mView) {
                // There is no code check here; any response with non-null data is forwarded,
                // whatever its code.
                override fun onNext(t: BaseResponse<out Any>) {
                    t?.data?.let {
                        mView?.deleteRefundResult(it,layoutPosition)
                    }
                }
            }, mView?.viewLifecycle)
    }

    fun getBackOrderCount() {
        execute(BaseClient.getApi(BuyerOrderBackApi::class.java)
            .getBackOrderCount(),
            object : BaseObserver<BaseResponse<BackOrderCount>>(mView, false) {
                override fun onNext(t: BaseResponse<BackOrderCount>) {
                    t?.data?.let {
                        mView?.backOrderCountResult(it)
                    }
                }
            }, mView?.viewLifecycle)
    }
}
