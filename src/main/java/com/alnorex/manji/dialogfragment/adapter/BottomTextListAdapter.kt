/*
 * Binds each cancel reason to a row with its text and a checkbox. A box is checked only on the row
 * whose position equals currentPosition, which the dialog changes before refreshing.
 */
package com.alnorex.manji.dialogfragment.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.alnorex.manji.R
import com.alnorex.manji.logic.order.entity.buyerorder.CancelOrderReason

class BottomTextListAdapter(data: List<CancelOrderReason>,var currentPosition: Int) :
        BaseQuickAdapter<CancelOrderReason, BaseViewHolder>(
                R.layout.afterback_cancel_dialog_item, data) {

    override fun convert(helper: BaseViewHolder, item: CancelOrderReason) {
        // With currentPosition at -1, no position matches, so every box is unchecked.
        helper.setChecked(R.id.cb_all, currentPosition == helper.adapterPosition)
        helper.setText(R.id.dialog_item_tv, item.reason)
    }
}
