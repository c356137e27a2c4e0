/*
 * Binds each AfterSaleGood of one order into a goods row. The image is loaded through GlideUtils
 * with the given GlideRequests. The title and spec are shown as they are, the quantity is shown as
 * "x" followed by the number (3 becomes "x3"), and backMoney is formatted by formatMoneyShow.
 */
package com.alnorex.manji.logic.order.aftersale.money.adapter

import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.alnorex.manji.R
import com.alnorex.manji.logic.order.aftersale.entity.AfterSaleGood
import com.kotlin.base.common.GlideRequests
import com.kotlin.base.ext.formatMoneyShow
import com.kotlin.base.utils.GlideUtils

import android.widget.ImageView

class MoneyGoodsAdapter(val requests: GlideRequests, val datas: List<AfterSaleGood>)
    : BaseQuickAdapter<AfterSaleGood, BaseViewHolder>(R.layout.orders_aftersale_money_item_content, datas) {

    override fun convert(helper: BaseViewHolder?, item: AfterSaleGood) {
        // A null holder skips the bind entirely, and inside item.run the bare names image, title,
        // spec, quantity and backMoney refer to the item's fields.
        helper?.run {
            item.run {
                GlideUtils.display(requests, image, getView<View>(R.id.mIvGoodsIcon) as ImageView)
                setText(R.id.mTvGoodsTitle, title)
                        .setText(R.id.mTvGoodsRule, spec)
                        .setText(R.id.mTvGoodsNum, "x$quantity")
                        .setText(R.id.mTvRefundMoney, backMoney.formatMoneyShow())
            }
        }
    }

    private var listener:OnClickListener? = null

    fun setOnClickListener(listener: OnClickListener){
        this.listener = listener
    }

    interface OnClickListener {
        fun backDetail(articleId:Long,backNo:String?,orderType:String?)
    }
}
