/*
 * Binds after-sale service rules into rows of icon, title and subtitle. Nothing is bound when the
 * holder or the item is null, and the icon is loaded through GlideUtils only when the rule has an
 * image.
 */
package com.alnorex.manji.logic.product.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.alnorex.manji.R
import com.kotlin.base.data.protocol.response.common.ServiceRule
import com.kotlin.base.utils.GlideUtils

class MoreServerExplainAdapter : BaseQuickAdapter<ServiceRule, BaseViewHolder>(R.layout.item_more_after_sale) {

    override fun convert(helper: BaseViewHolder?, item: ServiceRule?) {
        helper?.let {
            item?.let {
                // Empty img skips loading, so the icon is cleared for a recycled row.
                if (item.img.isNotEmpty()) {
                    // The emptiness check uses the untrimmed string, so a whitespace-only img
                    // still reaches GlideUtils as an empty string.
                    val text = item.img.trim()
                    GlideUtils.display(mContext, text, helper.getView<ImageView>(R.id.ivIcon))
                } else {
                    helper.setImageDrawable(R.id.ivIcon, null)
                }
                helper.setText(R.id.tvMainText, item.title)
                        ?.setText(R.id.tvRichText, item.subTitle)

            }
        }
    }
}
