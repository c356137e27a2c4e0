/*
 * On a successful delay-receiving response, shows the server's desc text as a toast. It then tells
 * the presenter that the order held by the listener changed.
 */
package com.alnorex.manji.logic.order.presenter

import com.kotlin.base.data.protocol.BaseResponse
import com.kotlin.base.presenter.view.IBaseView
import com.kotlin.base.rx.BaseObserver
import com.kotlin.base.utils.ToastUtil

internal class DelayReceivingObserver(private val listener: DelayReceivingClickListener, view: IBaseView?) :
    BaseObserver<BaseResponse<*>>(view) {

    override fun onNext(t: BaseResponse<*>) {
        ToastUtil.toast(t.desc)
        listener.presenter.notifyOrderChanged(listener.data)
    }
}
