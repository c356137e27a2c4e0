/*
 * Binds each goods item that could not be bought again to a row showing its title, spec text,
 * error message and image.
 */
package com.alnorex.manji.adapter

import android.content.Context
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.alnorex.manji.R
import com.alnorex.manji.logic.order.entity.OrderAgainBuyOutputDto
import com.kotlin.base.utils.GlideUtils

/**
 * 再次购买时不能购买的商品：图片、名称、规格和原因
 */
class BuyAgainAdapter(datas: List<OrderAgainBuyOutputDto.Goods>, val context: Context?) :
        BaseQuickAdapter<OrderAgainBuyOutputDto.Goods, BaseViewHolder>(R.layout.item_buyagain, datas) {

    override fun convert(helper: BaseViewHolder, item: OrderAgainBuyOutputDto.Goods) {
        helper.setText(R.id.tv_title, item.goodsTitle)
                .setText(R.id.tv_spec, item.specText)
                .setText(R.id.tv_error, item.buyErrorMsg)
        // Uses the context passed to the constructor when it is not null, and otherwise falls back
        // to the adapter's own mContext.
        GlideUtils.display(context ?: mContext, item.imgUrl, helper.getView<ImageView>(R.id.iv_img))
    }
}
