/*
 * Fetches the buyer's after-sale count and passes it to the view. The request runs through execute
 * and is tied to mView's lifecycle, and the observer is built with false as its second argument.
 */
package com.alnorex.manji.logic.order.aftersale.presenter

import com.alnorex.manji.logic.order.aftersale.entity.AfterSaleCount
import com.alnorex.manji.logic.order.api.buyerorderback.BuyerOrderBackApi
import com.kotlin.base.data.net.BaseClient
import com.kotlin.base.data.protocol.BaseResponse
import com.kotlin.base.ext.execute
import com.kotlin.base.presenter.BasePresenter
import com.kotlin.base.rx.BaseObserver

import javax.inject.Inject

class AfterSaleCountPresenter @Inject constructor() : BasePresenter<AfterSaleCountView>() {
    fun getBackOrderCount() {
        BaseClient.getApi(BuyerOrderBackApi::class.java).getAfterSaleCount()
                .execute(object : BaseObserver<BaseResponse<AfterSaleCount>>(mView,false) {
                    override fun onNext(t: BaseResponse<AfterSaleCount>) {
                        // A response with null data is dropped, so the view gets no callback at
                        // all.
                        t.data?.let {
                            mView?.backOrderCountResult(it)
                        }
                    }
                }, mView?.viewLifecycle)
    }

}
