/*
 * Binds each EverySayData to an item_everyone_say row. It sets the row's margins by position
 * parity and shows the content in tv_desc. It also forwards row clicks, with the item's content
 * and kewWord, to the one registered OnItemClickListener.
 */
package com.alnorex.manji.adapter.order.evaluate

import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.alnorex.manji.R
import com.alnorex.manji.entity.comments.EverySayData

class EvaluateEveryOneSayAdapter : BaseQuickAdapter<EverySayData, BaseViewHolder>
(R.layout.item_everyone_say) {

    private var listener: OnItemClickListener? = null

    override fun convert(helper: BaseViewHolder?, item: EverySayData?) {
        if (helper != null && item != null) {
            val rootView = helper.itemView
            // Position parity picks the bottom margin: even rows get none and odd rows get dp_5,
            // e.g. position 3 gives 1, so that row gets the dp_5 margin.
            val position = helper.layoutPosition % 2
            val lp = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

            if (position == 0) {
                lp.setMargins(0, 0, 0, 0)
            } else {
                lp.setMargins(0, 0, 0, mContext.resources.getDimensionPixelSize(R.dimen.dp_5))
            }
            rootView.layoutParams = lp

            val tv_desc = rootView.findViewById<TextView>(R.id.tv_desc)
            tv_desc.text = item.content
            // The listener is read when the click happens, so one added after binding still
            // receives it; while none is set, clicks do nothing.
            rootView.setOnClickListener {
                listener?.let {
                    it.itemClick(item.content, item.kewWord)
                }
            }
        }
    }

    interface OnItemClickListener {
        fun itemClick(content: String, kewWord: String?)
    }

    /**
     * Replaces any earlier listener, since only one is kept.
     */
    fun addOnItemClickListener(listener: OnItemClickListener) {
        this.listener = listener
    }


}
