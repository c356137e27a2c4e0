/*
 * Requests a list of ConsultHistoryData from BuyerOrderBackApi and passes it to the attached
 * ConsultHistoryView; the request is tied to the view's lifecycle.
 */
package com.alnorex.manji.logic.order.presenter

import com.alnorex.manji.logic.order.api.buyerorderback.BuyerOrderBackApi
import com.alnorex.manji.logic.order.entity.orderback.ConsultHistoryData
import com.alnorex.manji.logic.order.presenter.view.ConsultHistoryView
import com.kotlin.base.data.net.BaseClient
import com.kotlin.base.data.protocol.BaseResponse
import com.kotlin.base.ext.execute
import com.kotlin.base.presenter.BasePresenter
import com.kotlin.base.rx.BaseObserver
import javax.inject.Inject

/**
 * description: 协商历史
 */
class ConsultHistoryPresenter @Inject constructor()
    : BasePresenter<ConsultHistoryView>() {


    /**
     * Passes both arguments unchanged to the API and returns nothing; the result reaches the view
     * only through consultHistoryResult.
     */
    fun getBackOrderLife(backNo: String, orderType: String) {
        BaseClient.getApi(BuyerOrderBackApi::class.java)
                .getBackOrderLife(backNo, orderType).execute(object : BaseObserver<BaseResponse<List<ConsultHistoryData>>>(mView) {
            override fun onNext(t: BaseResponse<List<ConsultHistoryData>>) {
                // Only code 1 with non-null data reaches the view; this method passes nothing on
                // for any other code or a null list.
                if (t.code == 1) {
                    t.data?.let {
                        // Because of the safe call, nothing is delivered if the view has been
                        // detached.
                        mView?.consultHistoryResult(it)
                    }
                }
            }
        }, mView?.viewLifecycle)
    }


}
