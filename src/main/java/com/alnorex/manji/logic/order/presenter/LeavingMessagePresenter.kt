/*
 * Sends a message made of text and an image string for an order-back number, and reports to the
 * view only when the server answers with code 1 and non-null data.
 */
package com.alnorex.manji.logic.order.presenter

import com.alnorex.manji.logic.common.presenter.UpLoadFilesPresenter
import com.alnorex.manji.logic.order.api.buyerorderback.BuyerOrderBackApi
import com.alnorex.manji.logic.order.presenter.view.LeavingMessageView
import com.kotlin.base.data.net.BaseClient
import com.kotlin.base.data.protocol.BaseResponse
import com.kotlin.base.ext.execute
import com.kotlin.base.rx.BaseObserver

import javax.inject.Inject

class LeavingMessagePresenter @Inject constructor() : UpLoadFilesPresenter<LeavingMessageView>() {

    fun leaveMessage(backNo: String, content: String, img: String,orderType:String) {
        val observable = BaseClient.getApi(BuyerOrderBackApi::class.java).leaveWord(backNo, content, img,orderType)
        val observer = object : BaseObserver<BaseResponse<Any>>(mView) {
            override fun onNext(t: BaseResponse<Any>) {
                // Any other code, or null data, ends onNext without a callback, so the view gets
                // no failure signal from this path.
                if (t.code == 1) {
                    t.data?.let {
                        mView?.leaveMessageResult(it)
                    }
                }
            }
        }
        observable.execute(observer, mView?.viewLifecycle)
    }
}
