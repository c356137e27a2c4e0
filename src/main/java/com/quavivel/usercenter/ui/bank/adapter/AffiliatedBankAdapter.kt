/*
 * Binds each BankTitle to a row of the dialog list, showing its title and a check icon whose
 * visibility follows the item's select flag.
 */
package com.quavivel.usercenter.ui.bank.adapter

import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quavivel.usercenter.R
import com.quavivel.usercenter.ui.bank.data.BankTitle

class AffiliatedBankAdapter : BaseQuickAdapter<BankTitle, BaseViewHolder>(R.layout.item_dialog_bank_card_list) {
    override fun convert(helper: BaseViewHolder?, item: BankTitle?) {
        // A null helper or item returns without touching the row, so a recycled row keeps what it
        // last showed.
        if (helper != null && item != null) {
            // The label text is the item's bank title.
            val type = item.bankTitle
            helper.setText(R.id.mTvCardName, type)
            // Both branches set visibility because rows are recycled; GONE also frees the icon's
            // layout space.
            if (item.select) {
                helper.getView<ImageView>(R.id.mIvChoice).visibility = View.VISIBLE
            } else {
                helper.getView<ImageView>(R.id.mIvChoice).visibility = View.GONE
            }
        }
    }


}
