/*
 * Binds each order goods item into one order_part_goods_item row with its quantity, title, spec,
 * formatted sell price, check icon and a thumbnail loaded through Glide. When isGlobalType is 1,
 * the title is shown behind an inline label image. Taps on the quantity field, the check icon and
 * the add and reduce buttons are only registered as child clicks, so the hosting screen changes
 * selection and quantity itself.
 */
package com.alnorex.manji.logic.order.part

import android.text.SpannableString
import android.text.Spanned
import android.text.style.ImageSpan

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.alnorex.manji.R
import com.alnorex.manji.utils.ALiYunUtils
import com.kotlin.base.common.GlideRequests
import com.kotlin.base.data.protocol.response.order.OrderDetailGoodsDto
import com.kotlin.base.ext.formatMoneyShow
import com.kotlin.base.utils.GlideUtils

class PartGoodsAdapter(val requests: GlideRequests, val datas:List<OrderDetailGoodsDto>): BaseQuickAdapter<OrderDetailGoodsDto, BaseViewHolder>(R.layout.order_part_goods_item,datas){
    override fun convert(helper: BaseViewHolder, info: OrderDetailGoodsDto) {
        helper
            .setText(R.id.etSelectSum,info.quantity.toString())
            .setText(R.id.tvTitle,if(info.isGlobalType==1) getGloble(info.title) else info.title)
            .setText(R.id.tvRule,info.spec)
            .setText(R.id.tvSalePrice,info?.sellPrice?.formatMoneyShow())
            .setImageResource(R.id.ivSelect,if(info.isselect)R.drawable.icon_check_true else R.drawable.icon_check_false)
            .setTextColor(R.id.tvTitle,mContext.resources.getColor(R.color.text_10))
        // This asks for a 200 by 200 "fill" scaled variant of the image URL; ic_default serves as
        // both placeholder and error image.
        var url = ALiYunUtils.getGeometricZoom(info.image,"fill",200,200)
        GlideUtils.display(
            requests, url, helper.getView(R.id.riGoodsImage),
            R.drawable.ic_default, R.drawable.ic_default
        )
        // These views only report clicks; the handler changes the item, and the row shows that on
        // its next bind.
        helper.addOnClickListener(R.id.etSelectSum,R.id.ivSelect,R.id.ivAdd,R.id.ivReduce)

    }

    // Prefixes the title with the global purchase label image
    private fun getGloble(title:String):SpannableString{
        val placeholder = "[flag]"
        val builder = SpannableString("$placeholder $title")
        val imgRsId= R.drawable.global_purchase_submit_order_label

        val imageSpan =  ImageSpan(mContext, imgRsId,ImageSpan.ALIGN_BASELINE)

        // The span covers characters 0 to placeholder.length, so "[flag]" is drawn as the image
        // and the space separates it from the title.
        builder.setSpan(imageSpan, 0, placeholder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return builder
    }
}
