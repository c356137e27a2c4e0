/*
 * Fetches after-sale reasons and an order's address from the buyer order API and submits a complex
 * application, adding these requests to the upload presenter it extends. Each call goes through
 * BaseClient and execute, together with the view's lifecycle. Its success result goes to the
 * matching view callback through a safe call on mView, so nothing is delivered when no view is
 * attached.
 */
package com.alnorex.manji.logic.order.aftersale.money.presenter

import com.alnorex.manji.logic.common.presenter.UpLoadFilesPresenter
import com.alnorex.manji.logic.order.aftersale.money.entity.ComplexApply
import com.alnorex.manji.logic.order.aftersale.money.entity.OrderAddress
import com.alnorex.manji.logic.order.api.buyerorder.BuyerOrderApi
import com.alnorex.manji.logic.order.entity.buyerorder.CancelOrderReason
import com.kotlin.base.data.net.BaseClient
import com.kotlin.base.data.protocol.BaseResponse
import com.kotlin.base.ext.execute
import com.kotlin.base.rx.BaseObserver

import javax.inject.Inject

class AfterSaleComplexPresenter @Inject constructor() : UpLoadFilesPresenter<AfterSaleComplexView>() {

    fun cancelReason(dataStatue:Int,orderType: String){
        // Collapses the status into two codes: a status of 3 gives 2, while 1, 0 or a negative
        // value gives 1.
        val dateStr = if (dataStatue>1) 2 else 1

        BaseClient.getApi(BuyerOrderApi::class.java).getCommbyType(0,dateStr,orderType).execute(object : BaseObserver<BaseResponse<List<CancelOrderReason>>>(mView){
            override fun onNext(t: BaseResponse<List<CancelOrderReason>>) {
                // The view accepts a nullable list, so data is passed on without a check.
                mView?.cancelOrderReason(t.data)
            }
        },mView?.viewLifecycle)
    }

    /**
     * Delivers to the same callback as the overload above, but looks reasons up by application
     * type alone.
     */
    fun cancelReason(applyType: String) {
        BaseClient.getApi(BuyerOrderApi::class.java).getCommbyType(applyType).execute(object : BaseObserver<BaseResponse<List<CancelOrderReason>>>(mView){
            override fun onNext(t: BaseResponse<List<CancelOrderReason>>) {
                mView?.cancelOrderReason(t.data)
            }
        },mView?.viewLifecycle)
    }

    fun getOrderAddress(orderNo: String){
        BaseClient.getApi(BuyerOrderApi::class.java).orderAddrInfo(orderNo).execute(object : BaseObserver<BaseResponse<OrderAddress>>(mView){
            override fun onNext(t: BaseResponse<OrderAddress>) {
                mView?.getOrderAddress(t.data)
            }
        },mView?.viewLifecycle)
    }

    fun submit(applaymoney: ComplexApply) {
        BaseClient.getApi(BuyerOrderApi::class.java).applyComplex(applaymoney).execute(object : BaseObserver<BaseResponse<Any>>(mView){
            override fun onNext(t: BaseResponse<Any>) {
                // Only success is signalled; the response body is ignored.
                mView?.applySuccess()
            }
        },mView?.viewLifecycle)
    }
}
