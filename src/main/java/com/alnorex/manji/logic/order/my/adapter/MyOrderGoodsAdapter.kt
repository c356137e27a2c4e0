/*
 * Fills each cell of the horizontal goods list that MyOrderAdapter builds for orders without
 * exactly one good, using the list passed at construction. Each cell loads the good's image the
 * same way as the single-good row, and shows a status line only when there is text to show.
 */
package com.alnorex.manji.logic.order.my.adapter

import android.text.TextUtils
import android.widget.ImageView

import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.alnorex.manji.R
import com.alnorex.manji.utils.ALiYunUtils
import com.kotlin.base.common.GlideRequests
import com.kotlin.base.data.protocol.response.order.OrderDetailGoodsDto
import com.kotlin.base.widgets.CornersTransform

class MyOrderGoodsAdapter(val requests: GlideRequests, goods: List<OrderDetailGoodsDto>) : BaseQuickAdapter<OrderDetailGoodsDto, BaseViewHolder>(R.layout.order_all_item_goods, goods) {
    override fun convert(helper: BaseViewHolder, item: OrderDetailGoodsDto) {
            requests.load(ALiYunUtils.getGeometricZoom(item.image, "fill", 200, 200))
                    .centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .transform(CornersTransform(mContext, 5))
                    .error(R.drawable.ic_default)
                    .placeholder(R.drawable.image_loading)
                    .into(helper.getView<ImageView>(R.id.one_img))
            // Gifts always show the order_item_goods_flag_gif text, and other goods show their
            // backOrderStatusText. The view is hidden when that text is empty, so recycled cells
            // don't keep an earlier status.
            val string: String = if (item.isGift)
                mContext.getString(R.string.order_item_goods_flag_gif)
            else
                item.backOrderStatusText
            helper.setText(R.id.one_status, string);
            helper.setGone(R.id.one_status, !TextUtils.isEmpty(string))
    }
}
