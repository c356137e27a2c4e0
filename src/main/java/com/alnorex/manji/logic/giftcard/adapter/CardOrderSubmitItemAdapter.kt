/*
 * Binds one goods row inside a shop's order row, covering the image, title, face value, price,
 * quantity, a card-type badge and a bottom divider. The list given to the constructor must be the
 * same list the adapter shows, because its size decides which row counts as last and hides its
 * divider.
 */
package com.alnorex.manji.logic.giftcard.adapter

import android.view.View
import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.alnorex.manji.R
import com.alnorex.manji.entity.commodities.shopCart.Goods
import com.kotlin.base.utils.GlideUtils

/**购买礼品卡——提交订单*/
class CardOrderSubmitItemAdapter(private val cardList: List<Goods>?) : BaseQuickAdapter<Goods, BaseViewHolder>(R.layout.item_chridlen_card_order_submit) {

    override fun convert(helper: BaseViewHolder?, item: Goods?) {

        // A null item, image URL or holder throws through !!.
        GlideUtils.display(mContext, item?.imgUrl!!, helper?.getView(R.id.ivImage)!!)

        helper.setText(R.id.tvTitle, item.title)
                .setText(R.id.tvFaceValue, "面值：" + item.faceValue)
                .setText(R.id.tvPrices, "¥" + String.format("%.2f", item.sellPrice))
                .setText(R.id.tvNumber, "x" + item.quantity)
        // "Entity" and "Virtual" each get their own badge drawable, and any other type, including
        // null, hides the badge. Every branch sets visibility, so a recycled row never keeps a
        // stale badge.
        when {
            item.cardType == "Entity" -> {
                helper.getView<ImageView>(R.id.ivCardType).visibility = View.VISIBLE
                helper.getView<ImageView>(R.id.ivCardType).setImageResource(R.drawable.cardlist_entitycard)
            }
            item.cardType == "Virtual" -> {
                helper.getView<ImageView>(R.id.ivCardType).visibility = View.VISIBLE
                helper.getView<ImageView>(R.id.ivCardType).setImageResource(R.drawable.cardlist_electroniccard)
            }
            else -> helper.getView<ImageView>(R.id.ivCardType).visibility = View.GONE
        }

        val view = helper.getView<View>(R.id.view)
        // With three goods the size is 2, so only the row at layoutPosition 2 hides its divider,
        // and every other row sets it visible again. A null cardList throws.
        val size = cardList?.size!! - 1
        if (size == helper.layoutPosition) { // 最后一个
            view.visibility = View.GONE
        } else { // 其他
            view.visibility = View.VISIBLE
        }
    }
}
