/*
 * Binds express tracking entries into a timeline list. The row at position 0 gets the
 * `bg_progress_read` marker and `read` text colour, while later rows get the `xiaoyuan` marker and
 * `text_11`.
 */
package com.alnorex.manji.logic.order.adapter

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.alnorex.manji.R
import com.alnorex.manji.logic.order.entity.buyerorder.ExpressContext

class LogisticsDetailAdapter(var datas : List<ExpressContext>) : BaseQuickAdapter<ExpressContext,BaseViewHolder>(R.layout.listview_item_logistics) {
    override fun convert(helper: BaseViewHolder?, item: ExpressContext?) {
        helper?:return
        // Both branches set the icon and both text colours, so a recycled row never keeps the
        // other style.
        if(helper.position == 0){
            helper.getView<ImageView>(R.id.iv_1).setImageResource(R.drawable.bg_progress_read)
            helper.getView<TextView>(R.id.tv_name).setTextColor(mContext.resources.getColor(R.color.read))
            helper.getView<TextView>(R.id.tv_time).setTextColor(mContext.resources.getColor(R.color.read))
        }else {
            helper.getView<ImageView>(R.id.iv_1).setImageResource(R.drawable.xiaoyuan)
            helper.getView<TextView>(R.id.tv_name).setTextColor(mContext.resources.getColor(R.color.text_11))
            helper.getView<TextView>(R.id.tv_time).setTextColor(mContext.resources.getColor(R.color.text_11))
        }
        // Content and time come straight from the entry; a null item passes null text.
        helper?.setText(R.id.tv_name,item?.content)?.setText(R.id.tv_time,item?.time)
    }

}
