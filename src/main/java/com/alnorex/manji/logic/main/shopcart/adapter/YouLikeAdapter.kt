/*
 * Binds the recommended goods grid on the cart page from WareRecommendInfo items. Each row loads a
 * 300 by 300 resized image straight through the GlideRequests passed in and shows the title and a
 * formatted price.
 */
package com.alnorex.manji.logic.main.shopcart.adapter

import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.alnorex.manji.R
import com.alnorex.manji.entity.product.WareRecommendInfo
import com.alnorex.manji.utils.ALiYunUtils
import com.kotlin.base.common.GlideRequests
import com.kotlin.base.ext.formatMoneyShow
import com.kotlin.base.utils.StringUtil

/**
 * 功能描述：购物车推荐商品
 */

class YouLikeAdapter(val requests: GlideRequests, val datas: MutableList<WareRecommendInfo>) :
        BaseQuickAdapter<WareRecommendInfo,BaseViewHolder>(R.layout.shop_cart_like_item, datas) {

    override fun convert(helper: BaseViewHolder, item: WareRecommendInfo) {
        val url = ALiYunUtils.getGeometricZoom(item.img, "fill", 300, 300  )
        // Skipping the memory cache makes each bind fetch the image again from disk or the
        // network, and goods_defalut is used while it loads or when it fails.
        requests.load(url).override(300, 300)
                .skipMemoryCache(true).error(R.drawable.goods_defalut).placeholder(R.drawable.goods_defalut)
                .into(helper.getView<ImageView>(R.id.iv_img))
        helper.run {
            setText(R.id.tv_title,item.title)
            // The formatted price goes to StringUtil.strSize with the sizes 19 and 15 for the
            // tv_price view.
            StringUtil.strSize(19,15,item.price.formatMoneyShow(),helper.getView<TextView>(R.id.tv_price))
        }

    }

}
