/*
 * Does the same work as the complex presenter for plain refund applications: it fetches reasons
 * and an order's address, and submits an ApplyMoney through applyMoney. It extends BasePresenter
 * rather than the upload presenter, so it has no upload step. Each success result reaches
 * AfterSaleMoneyView through a safe call on mView.
 */
package com.alnorex.manji.logic.order.aftersale.money.presenter

import com.alnorex.manji.logic.order.aftersale.money.entity.ApplyMoney
import com.alnorex.manji.logic.order.aftersale.money.entity.OrderAddress
import com.alnorex.manji.logic.order.api.buyerorder.BuyerOrderApi
import com.alnorex.manji.logic.order.entity.buyerorder.CancelOrderReason
import com.kotlin.base.data.net.BaseClient
import com.kotlin.base.data.protocol.BaseResponse
import com.kotlin.base.ext.execute
import com.kotlin.base.presenter.BasePresenter
import com.kotlin.base.rx.BaseObserver

import javax.inject.Inject

/**
 * 退钱
 */
class AfterSaleMoneyPresenter @Inject constructor() : BasePresenter<AfterSaleMoneyView>() {

    fun cancelReason(dataStatue:Int,orderType: String){
        // Example: a status of 2 sends 2, while 1 or 0 sends 1.
        val dateStr = if (dataStatue>1) 2 else 1

        BaseClient.getApi(BuyerOrderApi::class.java).getCommbyType(0,dateStr,orderType).execute(object : BaseObserver<BaseResponse<List<CancelOrderReason>>>(mView){
            override fun onNext(t: BaseResponse<List<CancelOrderReason>>) {
                mView?.cancelOrderReason(t.data)
            }
        },mView?.viewLifecycle)
    }

    /**
     * Overload that looks reasons up by application type instead of by status and order type.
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
                // Passes the address on without a check; it may be null.
                mView?.getOrderAddress(t.data)
            }
        },mView?.viewLifecycle)
    }

    fun submit(applaymoney: ApplyMoney) {
        BaseClient.getApi(BuyerOrderApi::class.java).applyMoney(applaymoney).execute(object : BaseObserver<BaseResponse<Any>>(mView){
            override fun onNext(t: BaseResponse<Any>) {
                // Fires for any successful response, whatever its body holds.
                mView?.applySuccess()
            }
        },mView?.viewLifecycle)
    }
}
