/*
 * Requests the return or refund application detail for one order item and passes it to
 * ServerTypeView. The view is called only when the response has code 1 and non-null data.
 */
package com.alnorex.manji.logic.order.presenter

import com.alnorex.manji.logic.order.api.buyerorderback.BuyerOrderBackApi
import com.alnorex.manji.logic.order.entity.orderback.ModifyApplyData
import com.alnorex.manji.logic.order.presenter.view.ServerTypeView
import com.kotlin.base.data.net.BaseClient
import com.kotlin.base.data.protocol.BaseResponse
import com.kotlin.base.ext.execute
import com.kotlin.base.presenter.BasePresenter
import com.kotlin.base.rx.BaseObserver
import javax.inject.Inject

class ServerTypePresenter @Inject constructor() : BasePresenter<ServerTypeView>() {

    /**
     * 获取修改订单退货退款详情
     */
    fun getOrderBackApplyDetail(orderNo: String, orderGoodsId: Long, orderType: String = "GDS") {
        val observable = BaseClient.getApi(BuyerOrderBackApi::class.java)
                .getOrderBackApplyDetail(orderNo, orderGoodsId, orderType)
        execute(observable, object : BaseObserver<BaseResponse<ModifyApplyData?>>(mView) {
            override fun onNext(t: BaseResponse<ModifyApplyData?>) {
                if (t.code == 1) {
                    // Any code other than 1, or null data, produces no callback from this method,
                    // so the view must not wait for a result in those cases.
                    t.data?.let { mView?.orderBackApplyDetailResult(it) }
                }
            }
        }, mView?.viewLifecycle)
    }
}
