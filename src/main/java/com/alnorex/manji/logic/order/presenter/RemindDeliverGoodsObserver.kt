/*
 * Handles the remind-delivery response. Code 1 passes the response to the view. Other codes and
 * BaseException errors are shown in the tip dialog, which must be non-null on those paths, and all
 * other errors go to the base handling.
 */
package com.alnorex.manji.logic.order.presenter

import com.alnorex.manji.R
import com.kotlin.base.data.protocol.BaseResponse
import com.kotlin.base.data.protocol.response.order.OrderDetailResultDto
import com.kotlin.base.dialog.TipDialog
import com.kotlin.base.presenter.view.IBaseView
import com.kotlin.base.rx.BaseException
import com.kotlin.base.rx.BaseObserver

internal class RemindDeliverGoodsObserver(
    internal val presenter: BaseOrderPresenter<*>,
    private val tipDialog: TipDialog?,
    private val order: OrderDetailResultDto,
    view: IBaseView?
) : BaseObserver<BaseResponse<*>>(view) {

    override fun onNext(t: BaseResponse<*>) {
        // Code 1 is the success case here; any other code, e.g. 0, shows desc in the dialog.
        if (t.code == 1) {
            presenter.mView?.remindResult(t)
        } else {
            if (tipDialog == null) {
                throw NullPointerException()
            }

            tipDialog.setTitle("", 0)
                .setMessage(t.desc)
                .setButton1("知道了", R.color.color_37A1FF, RemindDeliverGoodsResultDismissListener)
                .show()
        }

        // Runs after both branches, but not when the null-dialog check throws.
        presenter.notifyOrderChanged(order)
    }

    override fun onError(e: Throwable) {
        // Server-side errors are shown in the dialog instead of the default error handling
        if (e is BaseException) {
            // The base onComplete is called in place of the base onError for this error.
            super.onComplete()

            if (tipDialog == null) {
                throw NullPointerException()
            }

            tipDialog.setTitle("", 0)
                .setMessage(e.msg)
                .setButton1("知道了", R.color.color_37A1FF, RemindDeliverGoodsErrorDismissListener)
                .show()
        } else super.onError(e)
    }
}
