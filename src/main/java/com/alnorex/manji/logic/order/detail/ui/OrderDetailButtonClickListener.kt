package com.alnorex.manji.logic.order.detail.ui

import android.view.View
import com.kotlin.base.data.protocol.response.common.ActionButton
import com.kotlin.base.data.protocol.response.order.OrderDetailResultDto
import com.kotlin.base.dialog.TipDialog

/**
 * Forwards a click on an order action button to the presenter.
 * The tip dialog is read on every click, since the activity keeps it private.
 */
class OrderDetailButtonClickListener(
        private val button: ActionButton,
        private val activity: OrderDetailActivity,
        private val data: OrderDetailResultDto,
        private val tipDialog: () -> TipDialog
) : View.OnClickListener {
    /**
     * The dialog is fetched through the lambda when the click happens, so the presenter always
     * gets the dialog the activity holds at that moment.
     */
    override fun onClick(view: View) {
        // The view is passed on so the presenter can act on the clicked button itself.
        activity.mPresenter.clickButton(tipDialog(), view, button, data)
    }
}
