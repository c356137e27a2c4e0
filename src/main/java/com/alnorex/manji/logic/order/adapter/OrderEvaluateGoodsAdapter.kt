/*
 * Binds goods rows for writing reviews, loading each picture through `GlideUtils` with the shared
 * `requests`. The action button's label and style depend on `status`. A tap on it does not handle
 * anything locally. It posts an `OrderEvaluateEvent` on the default EventBus with the status,
 * `orderGoodsId` and an empty string, leaving the work to subscribers.
 */
package com.alnorex.manji.logic.order.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.alnorex.manji.R
import com.alnorex.manji.entity.comments.GoodsComment
import com.alnorex.manji.event.OrderEvaluateEvent
import com.kotlin.base.common.GlideRequests
import com.kotlin.base.utils.GlideUtils
import org.greenrobot.eventbus.EventBus

class OrderEvaluateGoodsAdapter(val requests: GlideRequests) : BaseQuickAdapter<GoodsComment, BaseViewHolder>(R.layout.item_order_evaluate) {
    override fun convert(helper: BaseViewHolder?, item: GoodsComment?) {
        item?: return
        helper ?: return
        GlideUtils.display(requests,item.img,helper.getView(R.id.ivGoodsIcon))
        helper.setText(R.id.tvTitle,item.title).setText(R.id.tvRule,item.specText)
        val textView = helper.getView<TextView>(R.id.tvOperationButton)
        // Status 0 and 1 share the `read` colour and background and differ only in label, while 2
        // uses gray; any other value leaves the button as a recycled view last showed it.
        when(item.status){
            0 ->{
                textView.setText("评价")
                textView.setTextColor(mContext.resources.getColor(R.color.read))
                textView.setBackgroundResource(R.drawable.bg_evaluate_read)
            }
            1 -> {
                textView.setText("追评")
                textView.setTextColor(mContext.resources.getColor(R.color.read))
                textView.setBackgroundResource(R.drawable.bg_evaluate_read)
            }
            2 -> {
                textView.setText("查看")
                textView.setTextColor(mContext.resources.getColor(R.color.color_666666))
                textView.setBackgroundResource(R.drawable.bg_evaluate_gray)
            }
        }
        // The click listener is replaced on every bind, so a recycled button posts the current
        // row's status and id.
        textView.setOnClickListener {
            EventBus.getDefault().post(OrderEvaluateEvent(item.status,item.orderGoodsId,""))
        }
    }

}
