/*
 * Fills each hot-sale row from a WareInfo. Glide loads the image, and the stock decides whether
 * the row shows a remaining-count text or an icon. The title gets a label image in front of it,
 * and the market price is struck through next to the selling price. Tapping the row opens the
 * goods detail page for item.id, and repeat taps within two seconds are dropped.
 */
package com.alnorex.manji.logic.global.adapter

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
import com.alnorex.manji.entity.WareInfo
import com.jakewharton.rxbinding2.view.RxView
import com.kotlin.base.common.GlideRequests
import com.kotlin.base.ext.formatMoneySimplyShow
import com.kotlin.base.router.RouteGoodsUtils
import com.kotlin.base.utils.GlideUtils
import java.util.concurrent.TimeUnit

/**
 * 描述: 代购热销商品列表
 */
class GlobalPurchaseHotSaleListAdapter(val requests: GlideRequests) : BaseQuickAdapter<WareInfo, BaseViewHolder>(R.layout.item_global_purchase_hot_sale) {
    override fun convert(helper: BaseViewHolder?, item: WareInfo?) {
        if (helper != null && item != null) {
            GlideUtils.display(requests, item.img, helper.getView<ImageView>(R.id.mIvImage))
            val txtSurplus = helper.getView<TextView>(R.id.mTvSurplus)
            // With a stock of 3 the text reads 仅剩3件 and the icon is hidden. Zero or negative stock
            // hides the text and shows the icon. Both branches set both views because a recycled
            // row keeps the visibility it had before.
            if (item.stock > 0) {
                txtSurplus.text = "仅剩" + item.stock + "件"
                txtSurplus.visibility = View.VISIBLE
                (helper.getView<View>(R.id.mIvIcon) as ImageView).visibility = View.GONE

            } else {
                (helper.getView<View>(R.id.mIvIcon) as ImageView).visibility = View.VISIBLE
                txtSurplus.visibility = View.GONE
            }
            // Placeholder text replaced by the label image
            val stringBuffer = "[flag]"
            // The placeholder and a space come before the title, so a title such as abc becomes
            // "[flag] abc".
            val spannableString = SpannableString("$stringBuffer ${item.title}")
            val imageSpan = ImageSpan(mContext, R.drawable.global_purchase_submit_order_label, ImageSpan.ALIGN_BASELINE)
            // The span covers only the six placeholder characters. They draw as the label drawable
            // on the text baseline, while the space and the title after them stay plain text.
            spannableString.setSpan(imageSpan, 0, stringBuffer.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            helper.setText(R.id.mTvTitle, spannableString)
                    .setText(R.id.mTvNewPrices, formatMoneySimplyShow(item.price))
                    .setText(R.id.mTvOldPrices, formatMoneySimplyShow(item.marketPrice))
            val txtOldPrice = helper.getView<TextView>(R.id.mTvOldPrices)
            // The flags are assigned, not added with or, so any other paint flags already on this
            // view are replaced by these two.
            txtOldPrice.paintFlags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
            // throttleFirst passes the first click and ignores further clicks for two seconds, so
            // a double tap opens the detail page only once.
            RxView.clicks(helper.itemView)
                    .throttleFirst(2, TimeUnit.SECONDS)
                    .subscribe {
                      RouteGoodsUtils.goodsDetailActivity(item.id).navigation()
                    }
        }

    }
}
