/*
 * Loads the buyer's order counts and passes them to MyOrdersView when the response succeeds.
 */
package com.alnorex.manji.logic.order.my.presenter

import com.alnorex.manji.entity.GoodsOrderCountInfo
import com.alnorex.manji.logic.order.api.buyerorder.BuyerOrderApi
import com.kotlin.base.data.net.BaseClient
import com.kotlin.base.data.protocol.BaseResponse
import com.kotlin.base.ext.execute
import com.kotlin.base.presenter.BasePresenter
import com.kotlin.base.rx.BaseObserver
import javax.inject.Inject

class MyOrderPresenter @Inject constructor(): BasePresenter<MyOrdersView>() {

    fun getMyOrderCount() {
        val observable = BaseClient.getApi(BuyerOrderApi::class.java).getOrderCount()
        observable.execute(object : BaseObserver<BaseResponse<GoodsOrderCountInfo>>(mView, false) {
            override fun onNext(t: BaseResponse<GoodsOrderCountInfo>) {
                // Only code 1 with non-null data reaches the view; any other code, or a null
                // payload, is dropped without any callback.
                if (t.code == 1) {
                    val data = t.data
                    if (data != null) {
                        mView?.getOrderCount(data)
                    }
                }
            }
        },mView?.viewLifecycle)
    }

}
