/*
 * Binds the rows of an order detail list that mixes four kinds of item objects: shipment packages,
 * ordered goods, gifts and part headers. The init block maps each item's runtime class to a view
 * type number and registers a layout for that number. convert then casts the item according to the
 * holder's view type and hands it to the matching bind method. Binders take the context, image
 * requests, order data, presenter and tip dialog from the hosting activity, and start screens or
 * the dialer from click listeners. Gift and goods rows share one layout, so their binders reset
 * each other's view states on recycled holders.
 */
package com.alnorex.manji.logic.order.detail.ui

import android.content.Intent
import android.graphics.Paint
import android.net.Uri
import android.support.v4.content.ContextCompat
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.ImageSpan
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.util.MultiTypeDelegate
import com.google.gson.Gson
import com.alnorex.manji.R
import com.alnorex.manji.logic.order.entity.ExpressDesc
import com.alnorex.manji.logic.order.my.util.OrderButtonUtil
import com.alnorex.manji.logic.order.part.entity.PartType
import com.alnorex.manji.ui.goods.GiftDetailsActivity
import com.kotlin.base.data.protocol.response.activities.GiftsDetailModel
import com.kotlin.base.data.protocol.response.common.ActionButton
import com.kotlin.base.data.protocol.response.order.OrderDetailGoodsDto
import com.kotlin.base.data.protocol.response.order.OrderDetailPackageDto
import com.kotlin.base.ext.formatMoney
import com.kotlin.base.router.RouteGoodsUtils
import com.kotlin.base.router.RouteOrderUtils
import com.kotlin.base.utils.GlideUtils
import com.kotlin.base.utils.StringUtil

/**
 * Items are untyped, so only the delegate in init decides which binder and cast apply to each one.
 */
class OrderDetailAdapter(val activity: OrderDetailActivity, list: List<Any>) :
    BaseQuickAdapter<Any, BaseViewHolder>(list) {


    /**
     * These values must match the literals 1 to 4 returned by getItemType in init, which does not
     * reference these fields.
     */
    val TYPE_PACKAGES = 1
    val TYPE_GOODS = 2
    val TYPE_GIFT = 3
    val TYPE_PART= 4

    override fun convert(helper: BaseViewHolder?, item: Any?) {
        // A null holder or item leaves the row unbound.
        if (null == helper || item == null) return

        when {
            // Any item class not listed in getItemType also gets type 2, so it arrives here and is
            // cast to OrderDetailGoodsDto.
            helper.itemViewType == TYPE_GOODS -> bindGoodsView(
                helper,
                item as OrderDetailGoodsDto
            )
            helper.itemViewType == TYPE_PACKAGES -> bindPackages(
                helper,
                item as OrderDetailPackageDto
            )
            helper.itemViewType == TYPE_GIFT -> bindGifts(
                helper,
                item as GiftsDetailModel
            )
            helper.itemViewType == TYPE_PART -> bindPart(helper, item as PartType)
        }
    }
    private fun bindPackages(helper: BaseViewHolder, item: OrderDetailPackageDto) {
        // setGone shows a view when the flag is true and sets it GONE otherwise, so a blank
        // description or time removes its view and a blank status hides the whole rlPackage block.
        helper.setText(R.id.mPackagesNameView, item.packagesIndexDescription)
            .setText(R.id.mLastExpressTimeView, item.lastExpressTime)
            .setGone(R.id.mPackagesNameView, item.packagesIndexDescription.isNotBlank())
            .setGone(R.id.rlPackage, item.lastExpressStatus.isNotBlank())
            .setGone(R.id.mLastExpressTimeView, item.lastExpressTime.isNotBlank())


        // Only a status mentioning a phone is parsed for a number; without expressDesc the status
        // text is shown as it is.
        if (item.lastExpressStatus.isNotBlank() && item.lastExpressStatus.contains("电话")) {
            if (item.expressDesc.isNotBlank()) {
                // A new Gson parses the JSON text in expressDesc to read the telephone field.
                val desc = Gson().fromJson(item.expressDesc, ExpressDesc::class.java)
                val ss = SpannableString(item.lastExpressStatus)
                if (desc.telephone.isNotBlank() && item.lastExpressStatus.contains(desc.telephone)) {
                    // Only the first occurrence is spanned: for status "电话 555-0100" and telephone
                    // "555-0100", indexOf gives 3 and the span covers 3 until 11.
                    ss.setSpan(object : ClickableSpan() {
                        override fun onClick(widget: View?) {
                            // ACTION_DIAL opens the dialer with the number filled in and does not
                            // place the call.
                            val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + desc.telephone))
                            activity.startActivity(intent)
                        }

                        // Sets the paint's link color; the ForegroundColorSpan below gives the
                        // same range the same color.
                        override fun updateDrawState(ds: TextPaint?) {
                            super.updateDrawState(ds)
                            ds?.run {
                                linkColor = ContextCompat.getColor(activity, R.color.color_37A1FF)
                            }
                        }
                    }, item.lastExpressStatus.indexOf(desc.telephone), item.lastExpressStatus.indexOf(desc.telephone) + desc.telephone.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

                    // The spans are set only when the number is in the status text, since indexOf
                    // would otherwise return -1.
                    ss.setSpan(ForegroundColorSpan(ContextCompat.getColor(activity, R.color.color_37A1FF)), item.lastExpressStatus.indexOf(desc.telephone), (item.lastExpressStatus.indexOf(desc.telephone)) + desc.telephone.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                }

                helper.setText(R.id.mLastExpressStatusView, ss)
                val view = helper
                    .getView<TextView>(R.id.mLastExpressStatusView)
                // Without LinkMovementMethod the TextView does not pass taps to the ClickableSpan.
                view.movementMethod = LinkMovementMethod.getInstance()
            } else {
                helper.setText(R.id.mLastExpressStatusView, item.lastExpressStatus)
            }
        } else {
            helper.setText(R.id.mLastExpressStatusView, item.lastExpressStatus);
        }

        // Every package row opens the logistics screen for the whole order's orderNo with an empty
        // second argument, and navigation runs only when the route call returns non-null.
        helper.getView<RelativeLayout>(R.id.rlPackage)
            .setOnClickListener { RouteOrderUtils.orderLogisticsActivity(activity.mData.orderNo, "")?.navigation() }
    }

    // 赠品 的Holder
    private fun bindGifts(helper: BaseViewHolder, item: GiftsDetailModel) {
        // Gift rows show a formatted zero in textView8 as their price and the market price in
        // textView9.
        helper.setText(R.id.textView7, item.title)
            .setText(R.id.textView11, "数量" + item.quantity)
            .setText(R.id.textView8, "¥" + 0.0.formatMoney())
            .setText(R.id.textView9, "¥" + item.market_price.formatMoney())

        when {
            item.market_price.compareTo(0.0) == 0 -> {
                val textView9 = helper.getView<View>(R.id.textView9)
                textView9.visibility = View.GONE
            }
            else -> helper.getView<View>(R.id.textView9).visibility = View.VISIBLE
        }
        // textView9 is made GONE only when the price is zero and VISIBLE otherwise, so a
        // recycled holder shows the right state.
        val textView9 = helper.getView<TextView>(R.id.textView9)
        // Strike-through is added to the existing paint flags.
        textView9.paint.flags = textView9.paint.flags or Paint.STRIKE_THRU_TEXT_FLAG
        // INVISIBLE keeps the spec line's space in the shared layout; bindGoodsView sets it back
        // to VISIBLE.
        val textView10 = helper.getView<View>(R.id.textView10)
        textView10.visibility = View.INVISIBLE
        // The gift flag is shown here and hidden again in bindGoodsView.
        val mGiftView = helper.getView<View>(R.id.mGiftFlagView)
        mGiftView.visibility = View.VISIBLE
        GlideUtils.display(
            activity.requests,
            item.img_url,
            helper.getView<ImageView>(R.id.imageView3)
        )
        helper.getView<View>(R.id.mGoodsContainerView).setOnClickListener {
            // gift_from 1 opens the goods detail for from_id, 2 opens GiftDetailsActivity with
            // from_id as "giftId", and any other value makes the tap do nothing.
            when {
                item.gift_from == 1 -> RouteGoodsUtils.goodsDetailActivity(item.from_id).navigation()
                item.gift_from == 2 -> activity.startActivity(
                    Intent(
                        activity,
                        GiftDetailsActivity::class.java
                    ).putExtra("giftId", item.from_id)
                )
            }
        }
    }

    // 商品详情的Holder
    private fun bindGoodsView(helper: BaseViewHolder, item: OrderDetailGoodsDto) {
        // For isGlobalType 1 the six characters of "[flag]" are replaced by the label drawable, so
        // title "Tea" shows the image followed by " Tea"; the ImageSpan argument 1 is the baseline
        // alignment.
        if (item.isGlobalType == 1) {
            val globalImgTxt = "[flag]"
            val snText = SpannableString(globalImgTxt + " " + item.title)
            val image = ImageSpan(activity, R.drawable.global_purchase_submit_order_label, 1)
            snText.setSpan(image, 0, globalImgTxt.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            helper.setText(R.id.textView7, snText)
        } else {
            helper.setText(R.id.textView7, item.title)
        }

        helper.setText(R.id.textView10, item.spec)
            .setText(R.id.textView11, "数量" + item.quantity)
            .setText(R.id.textView9, "¥" + item.marketPrice?.formatMoney())

        StringUtil.strSize(
            13, 9, "¥" + (item.sellPrice?.formatMoney()),
            helper.getView(R.id.textView8)
        )
        StringUtil.strSize(
            13, 9, "¥" + (item.realPrice?.formatMoney()),
            helper.getView(R.id.textView9)
        )
        // Strike-through is added to the existing paint flags of textView9, as in gift rows.
        helper.getView<TextView>(R.id.textView9).paint.flags = helper.getView<TextView>(R.id.textView9).paint.flags or Paint.STRIKE_THRU_TEXT_FLAG


        // 退款状态
        when {
            // Branch order matters: a back order created by role 1 wins over any status text, a
            // backOrderId of 0 falls through to the status text, and a blank status hides the
            // label.
            item.backOrderId!=0&&item.backOrderCreateRole == 1 -> {
                helper.setText(R.id.mGoodStatusTextView, "已无货退款")
                val mGoodsStatusLabelView = helper.getView<View>(R.id.mGoodStatusTextView)
                mGoodsStatusLabelView.visibility = View.VISIBLE
            }
            item.backOrderStatusText.isNotBlank()-> {
                helper.setText(R.id.mGoodStatusTextView, item.backOrderStatusText)
                val mGoodsStatusLabelView = helper.getView<View>(R.id.mGoodStatusTextView)
                mGoodsStatusLabelView.visibility = View.VISIBLE
            }
            else -> {
                val mGoodsStatusLabelView = helper.getView<View>(R.id.mGoodStatusTextView)
                mGoodsStatusLabelView.visibility = View.GONE
            }
        }

        // The holder may have last shown a gift in the same layout, so the spec line is shown
        // again and the gift flag hidden.
        helper.getView<View>(R.id.textView10).visibility = View.VISIBLE
        helper.getView<View>(R.id.mGiftFlagView).visibility = View.GONE

        GlideUtils.display(
            activity.requests,
            item.image,
            helper.getView<ImageView>(R.id.imageView3)
        )
        when {
            item.buttons?.isNotEmpty() == true -> {
                val mOperatingContainerView =
                    helper.getView<LinearLayout>(R.id.mOperatingContainerView)
                // Clearing first keeps a recycled holder from keeping buttons added by an earlier
                // bind.
                mOperatingContainerView.removeAllViews()

                // The branch condition ensures buttons is non-null and non-empty here.
                item.buttons!!.forEach { actionButton ->
                    val button = OrderButtonUtil.createButton(
                        mContext,
                        actionButton,
                        R.layout.orders_detail_btn_textview
                    )
                    button.setOnClickListener {
                        // Each click passes the tip dialog, the clicked view, its ActionButton,
                        // the activity's order data and this goods item to the presenter.
                        activity.mPresenter.clickButton(
                            activity.tipDialog,
                            it,
                            actionButton,
                            activity.mData, item
                        )
                    }
                    mOperatingContainerView.addView(button)
                }

                mOperatingContainerView.visibility = View.VISIBLE
            }
            else -> helper.getView<View>(R.id.mOperatingContainerView).visibility = View.GONE
        }
        // The goods detail route takes articleId as a Long.
        helper.getView<View>(R.id.mGoodsContainerView)
            .setOnClickListener { RouteGoodsUtils.goodsDetailActivity(item.articleId.toLong()).navigation() }
    }
//部件类Holder
    private fun bindPart(helper: BaseViewHolder, partType: PartType) {
        helper.setText(R.id.textView7,partType.desc)
        // A part type of 0 gets the e1e1e1 background and every other type the ffeec6 one.
        helper.setBackgroundColor(R.id.mGoodsContainerView, mContext.resources.getColor(if (partType.type == 0) R.color.res_color_e1e1e1 else R.color.color_ffeec6))
    }
//按数据类型选择条目布局，赠品与商品共用同一布局
    init {
        // Unlisted classes fall back to type 2, the goods layout and binder.
        multiTypeDelegate = object : MultiTypeDelegate<Any>() {
            override fun getItemType(t: Any): Int {
                return when (t) {
                    is OrderDetailPackageDto -> 1
                    is OrderDetailGoodsDto -> 2
                    is GiftsDetailModel -> 3
                    is PartType->4
                    else -> 2
                }
            }
        }
        // Gifts and goods register the same layout, which is why bindGifts and bindGoodsView each
        // set the flag and spec views that the other one changes.
        multiTypeDelegate
            .registerItemType(TYPE_PACKAGES, R.layout.item_order_detail_packages)
            .registerItemType(TYPE_GOODS, R.layout.item_order_detail_goods)
            .registerItemType(TYPE_GIFT, R.layout.item_order_detail_goods)
            .registerItemType(TYPE_PART, R.layout.item_order_part_goods)
    }
}
