/*
 * Binds each goods item waiting to be evaluated (StayEvaluate) to an item_order_evaluate row,
 * showing the image through the supplied GlideRequests, the title and spec text, and a divider on
 * every row except the first. The operation button posts an OrderEvaluateEvent on the default
 * EventBus, carrying the order goods id and order id.
 */
package com.alnorex.manji.logic.order.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.alnorex.manji.R
import com.alnorex.manji.entity.comments.StayEvaluate
import com.alnorex.manji.event.OrderEvaluateEvent
import com.kotlin.base.common.GlideRequests
import com.kotlin.base.utils.GlideUtils

import org.greenrobot.eventbus.EventBus

/**
 * Description:待评价
 */
class OrderEvaluateSuccessAdapter(val requests: GlideRequests) : BaseQuickAdapter<StayEvaluate, BaseViewHolder>(R.layout.item_order_evaluate) {

    override fun convert(helper: BaseViewHolder?, item: StayEvaluate?) {
        if (item == null || helper == null) return
        // Position 0 hides the divider, so the list has no line above its first row; both branches
        // set the visibility because rows are recycled.
        if (helper.position == 0) {
            helper.getView<View>(R.id.line).visibility = View.GONE
        } else {
            helper.getView<View>(R.id.line).visibility = View.VISIBLE
        }
        GlideUtils.display(requests, item.img, helper.getView<ImageView>(R.id.ivGoodsIcon)!!)
        helper.setText(R.id.tvTitle, item.title)
                .setText(R.id.tvRule, item.specText)
        val textView = helper.getView<TextView>(R.id.tvOperationButton)

        textView.setOnClickListener {
            // Both ids are forced non-null with !! only when the button is tapped, not when the
            // row is bound.
            EventBus.getDefault().post(OrderEvaluateEvent(orderGoodsId = item.orderGoodsId!!, orderId = item.orderId!!))
        }
    }

}
