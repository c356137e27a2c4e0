/*
 * On success, reloads the refund detail by backNo and orderType, with missing values sent as empty
 * strings.
 */
package com.alnorex.manji.logic.order.aftersale.presenter

import com.kotlin.base.data.protocol.BaseResponse
import com.kotlin.base.presenter.view.IBaseView
import com.kotlin.base.rx.BaseObserver

internal class OrderRefundDetailSecondObserver(val listener: OrderRefundDetailSecondClickListener, mView: IBaseView?):BaseObserver<BaseResponse<String>>(mView){

    override fun onNext(t: BaseResponse<String>) {
        listener.presenter.getDetail(listener.detail.backNo?:"",listener.detail.orderType?:"")
    }
}
