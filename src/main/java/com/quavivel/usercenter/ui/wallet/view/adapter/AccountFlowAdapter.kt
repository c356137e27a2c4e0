/*
 * Binds each account-flow entry to an item_accountflow row. The logo loads through the shared
 * GlideRequests, and the describe, time and status texts are set. The amount is signed and colored
 * by its value, and the status view is shown only when its text is non-empty.
 */
package com.quavivel.usercenter.ui.wallet.view.adapter

import android.support.v4.content.ContextCompat
import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.kotlin.base.common.GlideRequests
import com.kotlin.base.ext.formatMoney
import com.kotlin.base.utils.GlideUtils
import com.quavivel.usercenter.R
import com.quavivel.usercenter.ui.wallet.data.AccountFlowBean

class AccountFlowAdapter(val requests: GlideRequests) : BaseQuickAdapter<AccountFlowBean.DataBean, BaseViewHolder>(R.layout.item_accountflow) {

    override fun convert(helper: BaseViewHolder?, item: AccountFlowBean.DataBean?) {
        if (helper == null) return
        item?.let {
            var img = item.logo
            GlideUtils.display(requests,img,helper.getView(R.id.iv_img))
            helper.setText(R.id.tv_title,item.describe)
                    .setText(R.id.tv_time,item.addTime)
                    .setText(R.id.statusView,item.statusDescribe)
            var tvAmount=helper.getView<TextView>(R.id.tv_amount)
            // Only strictly positive values get a leading "+" and the green color; zero and
            // negative values take the else branch with no added sign. For example, 12.5 becomes
            // "+" followed by formatMoney(12.5), while 0 gets no prefix.
            if (item.value>0){
                tvAmount.setText("+"+formatMoney(item.value))
                tvAmount.setTextColor(ContextCompat.getColor(mContext,R.color.color_07BC00))
            }else{
                tvAmount.setText(formatMoney(item.value).toString())
                tvAmount.setTextColor(ContextCompat.getColor(mContext,R.color.color_333333))
            }
            val statusDescribe = item.statusDescribe
            // Both branches set visibility, so a recycled row that hid the status for an empty
            // text shows it again for the next item.
            when(statusDescribe.length){
                0 -> helper.getView<TextView>(R.id.statusView).visibility = View.GONE
                else -> helper.getView<TextView>(R.id.statusView).visibility = View.VISIBLE
            }
        }
    }



}
