/*
 * Binds one GlobalToadyEmpty into each item_global_menu_content row: Glide loads its img into the
 * image view, and its title and formatted price fill the two text views.
 */
package com.alnorex.manji.logic.global.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.alnorex.manji.R
import com.alnorex.manji.logic.global.empty.GlobalToadyEmpty
import com.kotlin.base.common.GlideRequests
import com.kotlin.base.ext.formatMoneySimplyShow
import com.kotlin.base.utils.GlideUtils

class GlobalMenuGoodsAdapter(val requests: GlideRequests) : BaseQuickAdapter<GlobalToadyEmpty, BaseViewHolder>(R.layout.item_global_menu_content) {
    override fun convert(helper: BaseViewHolder?, item: GlobalToadyEmpty?) {
        if (helper != null && item != null) {
            GlideUtils.display(requests, item.img, helper.getView<ImageView>(R.id.mIvImage))
            // A null price is passed to setText as null, so the price view is left blank instead
            // of showing a formatted zero.
            helper.setText(R.id.mTvNewPrices,item.price?.let { formatMoneySimplyShow(it) })
                    .setText(R.id.mTvTitle, item.title)
        }
    }
}
