/*
 * Binds message rows of four kinds, choosing a layout by each item's view type and filling time,
 * title, content, icon and read state in a different way for each kind. Every bound row also gets
 * a long-click subscription and a throttled click subscription on its llItem view. Both are routed
 * to the one listener set through setOnLongClickItemListener, which is looked up only when a
 * gesture fires, so it may be set before or after rows are bound.
 */
package com.quavivel.usercenter.ui.message.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.jakewharton.rxbinding2.view.RxView
import com.kotlin.base.common.GlideRequests
import com.kotlin.base.utils.GlideUtils
import com.quavivel.usercenter.R
import com.quavivel.usercenter.ui.message.data.MessageData
import java.util.concurrent.TimeUnit

/**
 * @desc   :分类消息列表适配器
 */

class CategoryMessageListAdapter(val requests: GlideRequests)
    : BaseMultiItemQuickAdapter<MessageData, BaseViewHolder>(null) {

    //系统消息
    val SYSTEM_MESSAGE = 1
    //订单消息
    val ORDER_MESSAGE = 2
    //帐户消息
    val ACCOUNT_MESSAGE = 3
    //活动消息
    val ACTVITY_MESSAGE = 4

    /**
     * Maps each view type to its layout. System and order messages share one layout but stay
     * separate view types, so a holder of one type is not reused for the other.
     */
    init {
        addItemType(SYSTEM_MESSAGE, R.layout.item_order_message)
        addItemType(ORDER_MESSAGE, R.layout.item_order_message)
        addItemType(ACCOUNT_MESSAGE, R.layout.item_account_message)
        addItemType(ACTVITY_MESSAGE, R.layout.item_activity_message)
    }

    override fun convert(helper: BaseViewHolder?, item: MessageData?) {
        helper ?: return
        item ?: return

        when (helper.itemViewType) {
            SYSTEM_MESSAGE -> {
                helper.setText(R.id.tvTime, item.time)
                        .setText(R.id.mTvTitle, item.title)
                        .setText(R.id.mTvContent, item.content)
                // System rows show no icon or arrow, so both of those views in the shared layout
                // are hidden.
                helper.getView<ImageView>(R.id.ivImage).visibility = View.GONE
                helper.getView<ImageView>(R.id.mIvRight).visibility = View.GONE
                //标记消息是否已读
                isRead(item.isRead, helper)
            }
            ORDER_MESSAGE -> {
                helper.setText(R.id.tvTime, item.time)
                        .setText(R.id.mTvTitle, item.title)
                        .setText(R.id.mTvContent, item.content)
                GlideUtils.display(requests, item.icon, helper.getView(R.id.ivImage))
                //标记消息是否已读
                isRead(item.isRead, helper)
            }
            ACCOUNT_MESSAGE -> {
                helper.setText(R.id.tvTime, item.time)
                        .setText(R.id.mTvTitle, item.title)
                        .setText(R.id.mTvContent, item.content)
                //标记消息是否已读
                isRead(item.isRead, helper)
            }
            // Activity rows colour only the title by read state, because their body text goes into
            // tvDesc rather than mTvContent.
            ACTVITY_MESSAGE -> {
                helper.setText(R.id.tvTime, item.time)
                        .setText(R.id.mTvTitle, item.title)
                GlideUtils.display(requests, item.icon, helper.getView(R.id.mIvImage))
                // An ended activity is marked by the url field holding that text. Other rows
                // hide these views, since a recycled row may have shown the ended overlay.
                if (item.url.equals("活动结束")) {
                    helper.getView<ImageView>(R.id.mIvBg).visibility = View.VISIBLE
                    helper.getView<TextView>(R.id.mTvState).visibility = View.VISIBLE
                } else {
                    helper.getView<ImageView>(R.id.mIvBg).visibility = View.GONE
                    helper.getView<TextView>(R.id.mTvState).visibility = View.GONE
                }
                val tvDesc = helper.getView<TextView>(R.id.tvDesc)
                // The description appears only for non-null, non-empty content, so an empty string
                // hides tvDesc instead of leaving a blank line.
                if (item.content != null && item.content!!.isNotEmpty()) {
                    tvDesc.text = item.content
                    tvDesc.visibility = View.VISIBLE
                } else {
                    tvDesc.visibility = View.GONE
                }
                //标记消息是否已读
                if (item.isRead == 0) {
                    //未读灰色
                    helper.getView<TextView>(R.id.mTvTitle).setTextColor(0xff333333.toInt())
                } else {
                    //已读字体颜色为灰色
                    helper.getView<TextView>(R.id.mTvTitle).setTextColor(0xff999999.toInt())
                }
            }
        }

        // Reports the item bound here and the row view, together with the holder's layout position
        // as it is read at the moment the long click fires.
        RxView.longClicks(helper.getView(R.id.llItem))
                .subscribe {
                    if (longClickListener != null) {
                        longClickListener?.longClick(item, helper.getView(R.id.llItem), helper.layoutPosition)
                    }
                }

        // throttleFirst lets only the first tap in each two-second window through, so a quick
        // double tap calls click once. A null url is sent as an empty string.
        RxView.clicks(helper.getView(R.id.llItem))
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe {
                    if (longClickListener != null) {
                        longClickListener?.click(item.url ?: "")
                    }
                }
    }

    /**
     * A read flag of 0 gives the darker 0xff333333 and any other value gives the lighter
     * 0xff999999. toInt keeps the ARGB bits as a negative Int, since the Long literal exceeds Int
     * range.
     */
    private fun isRead(read: Int, helper: BaseViewHolder) {
        if (read == 0) {
            //未读灰色
            helper.getView<TextView>(R.id.mTvTitle).setTextColor(0xff333333.toInt())
            helper.getView<TextView>(R.id.mTvContent).setTextColor(0xff333333.toInt())
        } else {
            //已读字体颜色为灰色
            helper.getView<TextView>(R.id.mTvTitle).setTextColor(0xff999999.toInt())
            helper.getView<TextView>(R.id.mTvContent).setTextColor(0xff999999.toInt())
        }
    }

    private var longClickListener: OnLongClickItemListener? = null

    fun setOnLongClickItemListener(longClickListener: OnLongClickItemListener) {
        this.longClickListener = longClickListener
    }

    interface OnLongClickItemListener {
        fun longClick(messageData: MessageData, view: View, position: Int)
        fun click(url: String)
    }
}
