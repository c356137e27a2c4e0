/*
 * Binds one goods line of an order on the after-sale apply screen and chooses its action by
 * whether a refund is already linked. A line with backOrderId 0 shows the apply button, and both
 * the button and the row report through the listener. Any other line shows a description instead,
 * and tapping its row opens that refund's detail screen directly. Order-level fields come from the
 * order passed at construction, and AfterSaleApplyAdapter acts as the listener and relays to its
 * host.
 */
package com.alnorex.manji.logic.order.adapter

import android.view.View
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.alnorex.manji.R
import com.jakewharton.rxbinding2.view.RxView
import com.kotlin.base.common.GlideRequests
import com.kotlin.base.data.protocol.response.order.OrderDetailGoodsDto
import com.kotlin.base.data.protocol.response.order.OrderDetailResultDto
import com.kotlin.base.router.RouteOrderUtils
import com.kotlin.base.utils.GlideUtils

import java.util.concurrent.TimeUnit

class AfterSaleGoodsApplyAdapter(
    val requests: GlideRequests,
    val page: OrderDetailResultDto?
) : BaseQuickAdapter<OrderDetailGoodsDto, BaseViewHolder>(R.layout.item_after_sale_goods) {

    /**
     * The refund detail navigation also needs this to be set, even though it does not call it.
     */
    private var listener: OnClickListener? = null

    override fun convert(helper: BaseViewHolder?, item: OrderDetailGoodsDto?) {
        helper ?: return
        item ?: return

        GlideUtils.display(requests, item.image, helper.getView(R.id.mIvGoodsIcon))
        helper.setText(R.id.mTvGoodsTitle, item.title)
            .setText(R.id.mTvGoodsRule, item.spec)
            .setText(
                R.id.mTvGoodsNum,
                "x" + item.quantity
            )
        // The title is limited to one line in this list, whatever the shared layout allows.
        helper.getView<TextView>(R.id.mTvGoodsTitle).maxLines=1
        val mTvApplyRefund = helper.getView<TextView>(R.id.mTvApplyRefund)
        val mTvApplyRefundDesc = helper.getView<TextView>(R.id.mTvApplyRefundDesc)

        // The apply button is subscribed in both states; when a refund exists it is only hidden.
        RxView.clicks(mTvApplyRefund)
            .throttleFirst(2, TimeUnit.SECONDS)
            .subscribe {
                // Null order fields become empty strings for orderNo and orderType, while orderId
                // goes through toString, so a null order gives the text null.
                listener?.let { itListener ->
                    itListener.applyRefund(
                        item.orderGoodsId.toString(),
                        page?.orderNo ?: "",
                        page?.orderId.toString(),
                        page?.orderType ?: ""
                    )
                }
            }

        // Zero selects the apply state; any other value shows the description and links the row to
        // the refund detail.
        if (item.backOrderId == 0) {
            mTvApplyRefund.visibility = View.VISIBLE
            mTvApplyRefundDesc.visibility = View.GONE
            RxView.clicks(helper.itemView)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe {
                    listener?.let { itListener ->
                        itListener.backDetail(
                            item.articleId.toLong(),
                            item.backNo,
                            page?.orderType
                        )
                    }
                }
        } else {
            mTvApplyRefund.visibility = View.GONE
            mTvApplyRefundDesc.visibility = View.VISIBLE
            RxView.clicks(helper.itemView)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe {
                    listener?.let {
                        // Navigates straight by the line's back number and the order type instead
                        // of going through the listener.
                        RouteOrderUtils.orderRefundDetailActivity(item.backNo,page?.orderType).navigation()
                    }
                }
        }
    }

    interface OnClickListener {
        fun backDetail(articleId: Long, backNo: String?, orderType: String?)
        fun applyRefund(orderGoodsId: String, orderNo: String, orderId: String, orderType: String)
    }

    fun setOnClickListener(listener: OnClickListener) {
        this.listener = listener
    }

}
