/*
 * After a successful refund-received call, reloads the refund detail by its backNo and orderType
 * so the page shows the new state.
 */
package com.alnorex.manji.logic.order.aftersale.presenter

import com.kotlin.base.data.protocol.BaseResponse
import com.kotlin.base.presenter.view.IBaseView
import com.kotlin.base.rx.BaseObserver

internal class OrderRefundDetailRefundReceivedObserver(val listener: OrderRefundDetailRefundReceivedClickListener, mView: IBaseView?):BaseObserver<BaseResponse<String>>(mView){

    override fun onNext(t: BaseResponse<String>) {
        listener.presenter.getDetail(listener.detail.backNo?:"",listener.detail.orderType?:"")

    }
}
