/*
 * Loads paged lists of orders that can be sent to after-sale, and deletes after-sale records,
 * reporting both results to an AfterSaleListView. Each call gets BuyerOrderBackApi from BaseClient
 * and runs it with execute, tied to the view's lifecycle. The view may be null, so every callback
 * goes through a safe call.
 */
package com.alnorex.manji.logic.order.aftersale.presenter

import com.alnorex.manji.logic.order.aftersale.entity.AfterSaleList
import com.alnorex.manji.logic.order.api.buyerorderback.BuyerOrderBackApi
import com.alnorex.manji.logic.order.entity.orderback.RefundDeleteBody
import com.kotlin.base.data.net.BaseClient
import com.kotlin.base.data.protocol.BaseResponse
import com.kotlin.base.ext.execute
import com.kotlin.base.presenter.BasePresenter
import com.kotlin.base.rx.BaseObserver

import javax.inject.Inject

class AfterSaleListPresenter @Inject constructor() : BasePresenter<AfterSaleListView>() {

    fun getCanApplyOrderList(pageIndex: Int, pageSize: Int, type: Int, keyword: String = "") {
        BaseClient.getApi(BuyerOrderBackApi::class.java).getAfterSaleList(pageIndex,pageSize, type,keyword)
                .execute(object : BaseObserver<BaseResponse<AfterSaleList?>>(mView) {
                    override fun onNext(t: BaseResponse<AfterSaleList?>) {
                        // Only code 1 with non-null data reaches canApplyOrderListResult; any
                        // other code, or null data, triggers neither callback.
                        if (t.code == 1) {
                            t.data?.let {
                                mView?.canApplyOrderListResult(it)
                            }
                        }
                    }

                    override fun onError(e: Throwable) {
                        // super runs first to keep BaseObserver's own error handling, and then the
                        // view is told that the load failed.
                        super.onError(e)
                        mView?.canApplyOrderListFailed()
                    }
                }, mView?.viewLifecycle)
    }

    // 删除售后订单
    fun deleteRefund(body: RefundDeleteBody, layoutPosition: Int) {
        BaseClient.getApi(BuyerOrderBackApi::class.java).deleteRefund(body)
                .execute(object : BaseObserver<BaseResponse<Any>>(mView) {
                    override fun onNext(t: BaseResponse<Any>) {
                        t.data?.let {
                            // layoutPosition passes through unchanged, so the view can match the
                            // result to the row it came from.
                            mView?.deleteRefundResult(it, layoutPosition)
                        }
                    }
                }, mView?.viewLifecycle)
    }
}
