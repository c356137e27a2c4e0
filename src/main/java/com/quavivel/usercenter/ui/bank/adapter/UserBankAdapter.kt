/*
 * Fills one list row per bound bank card with a default badge, a logo loaded through the supplied
 * GlideRequests, the title, type, number tail, a background color and a link to add the card
 * again. Each view is set on both sides of its condition, so a recycled row does not keep another
 * card's state. The link is shown only for cards whose back_status is 0.
 */
package com.quavivel.usercenter.ui.bank.adapter

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.kotlin.base.common.GlideRequests
import com.kotlin.base.utils.EmptyUtils
import com.kotlin.base.utils.GlideUtils
import com.quavivel.usercenter.R
import com.quavivel.usercenter.ui.bank.data.UserBindBankDto
import com.kotlin.base.bussiness.user.UserRouteUtils

class UserBankAdapter(val requests: GlideRequests) : BaseQuickAdapter<UserBindBankDto, BaseViewHolder>(R.layout.item_user_bank_list) {
    override fun convert(helper: BaseViewHolder?, item: UserBindBankDto?) {
        if (helper == null || item == null) return
        val isDefault = item.isDefault
        // Only isDefault == 1 shows the badge; null and every other value hide it.
        if (isDefault != null) {
            if (isDefault == 1) {
                //是默认银行卡
                helper.getView<ImageView>(R.id.default_iv).visibility = View.VISIBLE
            } else {
                helper.getView<ImageView>(R.id.default_iv).visibility = View.GONE
            }
        } else {
            helper.getView<ImageView>(R.id.default_iv).visibility = View.GONE
        }

        val bankLogo = item.bankLogo

        GlideUtils.display(requests, bankLogo, helper.getView<ImageView>(R.id.iv_logo))
        // substring(4, length) drops the first four characters, so "6222001234" shows as "001234";
        // a null carNumber sets null text.
        helper.setText(R.id.tv_title, item.bankTitle).setText(R.id.tv_type, item.carType).setText(R.id.tv_number, item.carNumber?.substring(4, item.carNumber?.length ?: 4))

        // A non-empty bankColor is trimmed and then parsed; otherwise the fixed fallback color is
        // used.
        if (EmptyUtils.isNotEmpty(item.bankColor)) {
            helper.getView<LinearLayout>(R.id.layout).setBackgroundColor(Color.parseColor(item.bankColor?.trim()))
        } else {
            helper.getView<LinearLayout>(R.id.layout).setBackgroundColor(Color.parseColor("#0068b5"))
        }

        val backStatus = item.back_status

        // Clicking opens the add-card route with this card's ID, or 0 when ID is null, and with
        // credit cards enabled.
        if (backStatus != null && backStatus == 0) {
            helper.getView<TextView>(R.id.back_status_view).visibility = View.VISIBLE
            helper.getView<TextView>(R.id.back_status_view).setOnClickListener {
                UserRouteUtils.userBankAddActivity(bankId = item.ID?:0,addCreditCardEnable = true).navigation()
            }
        }else{
            helper.getView<TextView>(R.id.back_status_view).visibility = View.GONE
        }
    }
}
