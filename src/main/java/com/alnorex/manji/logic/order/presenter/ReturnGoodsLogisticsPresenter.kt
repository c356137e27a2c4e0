/*
 * Fetches the list of express companies and submits return shipment details for
 * ReturnGoodsLogisticsView. The presenter extends UpLoadFilesPresenter instead of BasePresenter.
 * Both methods call the view only when code is 1, and they share no state besides mView.
 */
package com.alnorex.manji.logic.order.presenter

import com.alnorex.manji.api.basics.commonInfo.CommonInfoApi
import com.alnorex.manji.entity.ExpressBaseInfo
import com.alnorex.manji.logic.common.presenter.UpLoadFilesPresenter
import com.alnorex.manji.logic.order.api.buyerorderback.BuyerOrderBackApi
import com.alnorex.manji.logic.order.entity.orderback.LogisticsSubmitBody
import com.alnorex.manji.logic.order.presenter.view.ReturnGoodsLogisticsView
import com.kotlin.base.data.net.BaseClient
import com.kotlin.base.data.protocol.BaseResponse
import com.kotlin.base.ext.execute
import com.kotlin.base.rx.BaseObserver
import javax.inject.Inject

class ReturnGoodsLogisticsPresenter @Inject constructor() : UpLoadFilesPresenter<ReturnGoodsLogisticsView>() {

    fun expressCompany() {
        val observable = BaseClient.getApi(CommonInfoApi::class.java)
                .expressCompany()
        execute(observable, object : BaseObserver<BaseResponse<List<ExpressBaseInfo.DatasBean>?>>(mView) {
            override fun onNext(t: BaseResponse<List<ExpressBaseInfo.DatasBean>?>) {
                // With code 1, null data produces no callback, while an empty list is still passed
                // to expressCompanyResult.
                if (t.code == 1) {
                    t.data?.let { mView?.expressCompanyResult(it) }
                }
            }
        }, mView?.viewLifecycle)
    }

    /**
     * 提交运单信息
     */
    fun expressSubmit(body: LogisticsSubmitBody) {
        val observable = BaseClient.getApi(BuyerOrderBackApi::class.java)
                .refundExpressSend(body)
        // The result payload is untyped and may be null: code 1 tells the view either way. Other
        // codes reach onError (BaseFunc), which shows their desc.
        execute(observable, object : BaseObserver<BaseResponse<Any?>>(mView) {
            override fun onNext(t: BaseResponse<Any?>) {
                if (t.code == 1) {
                    // A null payload is replaced by an empty string, so refundExpressSendResult
                    // always receives a non-null value.
                    mView?.refundExpressSendResult(t.data ?: "")
                }
            }
        }, mView?.viewLifecycle)
    }
}
