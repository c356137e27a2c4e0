/*
 * Loads an order's address and submits an edited order through the buyer order API. Each success
 * is reported to EditOrderView through a safe call on mView, so results are dropped when no view
 * is attached.
 */
package com.alnorex.manji.logic.order.aftersale.money.presenter

import com.alnorex.manji.logic.order.aftersale.money.entity.OrderAddress
import com.alnorex.manji.logic.order.api.buyerorder.BuyerOrderApi
import com.alnorex.manji.logic.order.edit.entity.EditOrderInfo
import com.kotlin.base.data.net.BaseClient
import com.kotlin.base.data.protocol.BaseResponse
import com.kotlin.base.ext.execute
import com.kotlin.base.presenter.BasePresenter
import com.kotlin.base.rx.BaseObserver

import javax.inject.Inject

class EditOrderPresenter @Inject constructor() : BasePresenter<EditOrderView>() {

    fun getOrderAddress(orderNo: String){
        BaseClient.getApi(BuyerOrderApi::class.java).orderAddrInfo(orderNo).execute(object : BaseObserver<BaseResponse<OrderAddress>>(mView){
            override fun onNext(t: BaseResponse<OrderAddress>) {
                // The address goes to the view without a check and may be null.
                mView?.getOrderAddress(t.data)
            }
        },mView?.viewLifecycle)
    }

    /**
     * Sends the EditOrderInfo to editOrder; applySuccess fires on success and ignores the response
     * body.
     */
    fun submit(applaymoney: EditOrderInfo) {
        BaseClient.getApi(BuyerOrderApi::class.java).editOrder(applaymoney).execute(object : BaseObserver<BaseResponse<Any>>(mView){
            override fun onNext(t: BaseResponse<Any>) {
                mView?.applySuccess()
            }
        },mView?.viewLifecycle)
    }
}
