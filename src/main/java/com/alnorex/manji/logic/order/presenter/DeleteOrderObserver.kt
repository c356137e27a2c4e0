/*
 * Handles a successful delete: notifies the presenter, replaces the order list screen and reports
 * the deleted id to the view.
 */
package com.alnorex.manji.logic.order.presenter

import com.alnorex.manji.logic.order.my.ui.MyOrdersActivity
import com.kotlin.base.data.protocol.BaseResponse
import com.kotlin.base.presenter.view.IBaseView
import com.kotlin.base.router.RouteOrderUtils
import com.kotlin.base.rx.BaseObserver
import com.kotlin.base.utils.ActivityTaskManager

internal class DeleteOrderObserver(private val listener: DeleteOrderClickListener, view: IBaseView?) :
    BaseObserver<BaseResponse<*>>(view) {

    override fun onNext(t: BaseResponse<*>) {
        listener.presenter.notifyOrderChanged(listener.data)

        // Reopen the order list from scratch after the deletion
        ActivityTaskManager.removeActivity(MyOrdersActivity::class.java.canonicalName)

        // Opens the all-orders list with argument "0". This step is skipped when the route call
        // returns null.
        RouteOrderUtils.allOrderActivity("0")?.navigation()

        // There is no callback when the presenter has no view.
        listener.presenter.mView?.onOrderDeletedResult(listener.data.orderId)
    }
}
