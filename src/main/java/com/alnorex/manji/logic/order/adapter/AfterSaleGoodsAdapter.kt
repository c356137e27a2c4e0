/*
 * Shows the goods of one refund record, with image, title, spec and quantity, plus a refund amount
 * line that depends on the record's type. Each row reports two throttled clicks to a single
 * listener. Tapping the row asks for the refund detail by the record's back number and order type,
 * and tapping the buy icon hands over the goods item and the whole record. The record is fixed at
 * construction, so every row shares it.
 */
package com.alnorex.manji.logic.order.adapter

import android.view.View
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.alnorex.manji.R
import com.alnorex.manji.logic.order.entity.orderback.OrderBackDetailGoods
import com.alnorex.manji.logic.order.entity.orderback.OrderBackDetailResultDto
import com.jakewharton.rxbinding2.view.RxView
import com.kotlin.base.common.GlideRequests
import com.kotlin.base.ext.formatMoneyShow
import com.kotlin.base.utils.GlideUtils

import java.util.concurrent.TimeUnit

class AfterSaleGoodsAdapter(
    val requests: GlideRequests,
    val page: OrderBackDetailResultDto?
) : BaseQuickAdapter<OrderBackDetailGoods, BaseViewHolder>(R.layout.item_after_sale_goods) {

    /**
     * Single listener, replaced by each setOnClickListener call; while null, clicks are dropped.
     */
    private var listener: OnClickListener? = null

    override fun convert(helper: BaseViewHolder?, item: OrderBackDetailGoods?) {
        helper ?: return
        item ?: return

        GlideUtils.display(requests, item.img, helper.getView(R.id.mIvGoodsIcon))
        // Quantity is shown with an x prefix, so quantity 3 displays as x3.
        helper.setText(R.id.mTvGoodsTitle, item.title)
            .setText(R.id.mTvGoodsRule, item.spec)
            .setText(
                R.id.mTvGoodsNum,
                "x" + item.quantity
            )

        val mTvRefundMoney = helper.getView<TextView>(R.id.mTvRefundMoney)
        // The amount line appears only when the record type is 0 or 1; any other type, or a null
        // record, hides it. The amount is the record-wide backMoney, so every row shows the same
        // figure.
        if (page?.type == 0 || page?.type == 1) {
            val backMoney = page?.backMoney
            mTvRefundMoney.text = "退款金额: ${backMoney?.formatMoneyShow()}"
            mTvRefundMoney.visibility = View.VISIBLE
        } else {
            mTvRefundMoney.visibility = View.GONE
        }


        // A new subscription is made on each bind; throttleFirst passes the first tap in every two
        // seconds.
        RxView.clicks(helper.itemView)
            .throttleFirst(2, TimeUnit.SECONDS)
            .subscribe {
                listener?.let { itListener ->
                    itListener.backDetail(
                        item.articleid,
                        page?.backNo,
                        page?.orderType
                    )
                }
            }

        RxView.clicks(helper.getView(R.id.mIvGoBuy))
            .throttleFirst(2, TimeUnit.SECONDS)
            .subscribe {
                listener?.let { itListener ->
                    itListener.buy(item, page)
                }
            }
    }

    /**
     * The record may be null here, because the adapter accepts a null record.
     */
    interface OnClickListener {
        fun backDetail(articleId: Long, backNo: String?, orderType: String?)
        fun buy(good: OrderBackDetailGoods, page: OrderBackDetailResultDto?)
    }

    fun setOnClickListener(listener: OnClickListener) {
        this.listener = listener
    }

}
