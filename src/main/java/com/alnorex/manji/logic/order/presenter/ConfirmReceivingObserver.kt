/*
 * Handles the confirm-receipt response. On success it routes to the transaction-complete screen
 * with evaluation arguments, and on error it asks the view to refresh. It reads the order through
 * the click listener that created it.
 */
package com.alnorex.manji.logic.order.presenter

import com.kotlin.base.data.protocol.BaseResponse
import com.kotlin.base.presenter.view.IBaseView
import com.kotlin.base.router.RouteOrderUtils
import com.kotlin.base.rx.BaseObserver

internal class ConfirmReceivingObserver(private val listener: ConfirmReceivingClickListener, view: IBaseView?) :
    BaseObserver<BaseResponse<*>>(view) {

    override fun onNext(t: BaseResponse<*>) {
        // Exactly one good opens FIRST_COMMENT for that good. Zero or several goods, e.g. three,
        // open REVIEW with goods id 0L, so goods[0] is only read when the list has one item.
        if (listener.data.goods.size == 1) {
            RouteOrderUtils.transactionCompleteActivity(
                RouteOrderUtils.OrderEvaluateArguments(
                    listener.data.orderId,
                    listener.data.goods[0].orderGoodsId,
                    0L,
                    listener.data.orderType,
                    RouteOrderUtils.OrderEvaluateArguments.Type.FIRST_COMMENT
                )
            ).navigation()
        } else {
            RouteOrderUtils.transactionCompleteActivity(
                RouteOrderUtils.OrderEvaluateArguments(
                    listener.data.orderId,
                    0L,
                    0L,
                    listener.data.orderType,
                    RouteOrderUtils.OrderEvaluateArguments.Type.REVIEW
                )
            ).navigation()
        }
    }

    override fun onError(e: Throwable) {
        super.onError(e)

        listener.presenter.mView?.onRefresh()
    }
}
