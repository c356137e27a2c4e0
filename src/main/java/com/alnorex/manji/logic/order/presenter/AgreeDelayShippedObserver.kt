/*
 * Shows the server's desc for an agree-to-delay-shipping response, then has the presenter refresh
 * the given order, whatever the response code is.
 */
package com.alnorex.manji.logic.order.presenter

import com.kotlin.base.data.protocol.BaseResponse
import com.kotlin.base.data.protocol.response.order.OrderDetailResultDto
import com.kotlin.base.presenter.view.IBaseView
import com.kotlin.base.rx.BaseObserver
import com.kotlin.base.utils.ToastUtil

class AgreeDelayShippedObserver(
    private val presenter: BaseOrderPresenter<*>,
    private val orderDetail: OrderDetailResultDto,
    view: IBaseView
) : BaseObserver<BaseResponse<*>>(view) {

    override fun onNext(t: BaseResponse<*>) {
        ToastUtil.toast(t.desc)
        presenter.notifyOrderChanged(orderDetail)
    }
}
