/*
 * Binds one goods entry inside a flash-purchase group: image, title, current price, struck-through
 * market price, remaining stock and a remind or cancel-remind toggle. A tap on the row goes to the
 * listener set by addOnClickItemListener. The remind buttons call no listener. Instead they post a
 * GoodsFlashEvent on the default EventBus holding the goods id, this row's position and the group
 * position fixed at construction, so receivers get both the inner and the outer index.
 */
package com.alnorex.manji.logic.product.adapter

import android.graphics.Paint
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ImageSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.alnorex.manji.R
import com.alnorex.manji.entity.product.Goodslist
import com.alnorex.manji.event.GoodsFlashEvent
import com.kotlin.base.common.GlideRequests
import com.kotlin.base.utils.GlideUtils
import org.greenrobot.eventbus.EventBus

/**
 * position is the index of the enclosing group in the outer list, not a row of this adapter.
 */
class FlashPurchaseRemindListAdapter( val position: Int, val requests: GlideRequests) : BaseQuickAdapter<Goodslist, BaseViewHolder>(R.layout.item_flash_purchase) {

    private lateinit var onClick: OnClickItemListener

    override fun convert(helper: BaseViewHolder?, item: Goodslist?) {
        GlideUtils.display(requests, item?.img, helper?.getView<ImageView>(R.id.iv_image)!!)
        helper?.setText(R.id.tv_explain, item?.title)
                ?.setText(R.id.tv_new_prices, "\u00a5" + item?.price )
                ?.setText(R.id.tv_old_prices, "\u00a5" + item?.marketPrice )
                ?.setText(R.id.tv_surplus, "仅剩" + item?.stock + "件")
        // Only purchase_types 1 shows the plain title. Any other value, null included, gets a
        // label image before the title.
        if (item?.purchase_types == 1) {
            val titleBuilder = item?.title
            helper?.setText(R.id.tv_title, titleBuilder)
        } else {
            // The placeholder text fills characters 0 until flag.length, and the ImageSpan draws
            // the drawable over that range in its place. "[flag]" has length 6, so indices 0 to 5
            // become the image, followed by a space and the title.
            val flag = "[flag]"
            val titleBuilder = SpannableString(flag + " " + item?.title)
            val titleImageSpan = ImageSpan(mContext, R.drawable.global_purchase_submit_order_label, ImageSpan.ALIGN_BASELINE)
            titleBuilder.setSpan(titleImageSpan, 0, flag.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            helper?.setText(R.id.tv_title, titleBuilder)
        }
        // When stock is zero or less, INVISIBLE keeps the label's space in the layout instead of
        // collapsing it as GONE would.
        if (item?.stock!! > 0) {
            helper?.getView<TextView>(R.id.tv_surplus)?.visibility = View.VISIBLE
        } else {
            helper?.getView<TextView>(R.id.tv_surplus)?.visibility = View.INVISIBLE
        }
        // Adds strike-through while keeping the existing paint flags.
        helper?.getView<TextView>(R.id.tv_old_prices)?.paint?.let { it.flags = it.flags or Paint.STRIKE_THRU_TEXT_FLAG } //删除线

        // The listener is set again on every bind, so a recycled view reports the id of its
        // current item.
        helper?.itemView?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(it: View) {
                onClick.click(item!!.ID)
            }
        })

        /**
         * 更新提醒按钮状态
         */
        val tvRemind = helper?.getView<TextView>(R.id.tvRemind)
        val tvCancelRemind = helper?.getView<TextView>(R.id.tvCancelRemind)
        // An isRemind of 0 shows the remind button, and any other value shows cancel, so exactly
        // one of the two is visible.
        if (item?.isRemind == 0) {
            tvRemind?.visibility = View.VISIBLE
            tvCancelRemind?.visibility = View.GONE
        } else {
            tvCancelRemind?.visibility = View.VISIBLE
            tvRemind?.visibility = View.GONE
        }

        tvRemind?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(it: View) {
                // false marks a remind request and true marks a cancel. helper.position is read
                // when the tap happens, not when the row is bound.
                val event = GoodsFlashEvent(false, item!!.ID, helper!!.position,position)
                EventBus.getDefault().post(event)
            }
        })
        tvCancelRemind?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(it: View) {
                val event = GoodsFlashEvent(true, item!!.ID, helper!!.position,position)
                EventBus.getDefault().post(event)

            }
        })
    }


    /**
     * Must be called before any row is tapped, since onClick is lateinit.
     */
    fun addOnClickItemListener(onClick: FlashPurchaseRemindListAdapter.OnClickItemListener) {
        this.onClick  = onClick
    }

    interface OnClickItemListener{
        fun click(goodsId: Long)
    }


}
