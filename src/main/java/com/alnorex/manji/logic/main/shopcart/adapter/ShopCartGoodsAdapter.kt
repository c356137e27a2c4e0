/*
 * Binds each shopping cart item row from a GoodsCarGoods entry: quantity, title, spec text, price,
 * image, strike-through market price, gift text, limited-time summary and points activity state.
 * The constructor flag isfailure switches every row between the normal layout and the
 * expired-goods layout, and type decides whether the spec line shows for valid goods. Title views
 * for items tagged 全球购 get an inline label image from getGloble. Clicks on the quantity field,
 * spec line, checkbox, plus and minus buttons and the points join button are registered on each
 * row, so the host list listens for them through the adapter's child-click listener.
 */
package com.alnorex.manji.logic.main.shopcart.adapter

import android.graphics.Paint
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ImageSpan
import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.alnorex.manji.R
import com.alnorex.manji.logic.main.shopcart.entity.GoodsCarGoods
import com.alnorex.manji.utils.ALiYunUtils
import com.kotlin.base.common.GlideRequests
import com.kotlin.base.data.protocol.response.goods.GoodsTypeEnum
import com.kotlin.base.ext.formatMoneyShow
import com.kotlin.base.utils.EmptyUtils
import com.kotlin.base.utils.GlideUtils

/**
 * 功能描述：购物车商品列表
 */
class ShopCartGoodsAdapter(val requests: GlideRequests,
                           val isfailure: Boolean,//是否失效商品(true为失效商品)
                           var type: String?,//类型
                           val datas: List<GoodsCarGoods>)
    : BaseQuickAdapter<GoodsCarGoods, BaseViewHolder>(R.layout.shop_cart_goods_item, datas) {

    override fun convert(helper: BaseViewHolder, info: GoodsCarGoods) {
        // This chain sets the defaults for valid or expired rows, and the blocks below run after
        // it and may override them, so tvRule's final state comes from the isfailure and type
        // checks, not from this line.
        helper.setText(R.id.etSelectSum, info.quantity.toString())
                .setText(R.id.tvTitle, if (info.goodsTagType == "全球购") getGloble(info.title) else info.title)
                .setText(R.id.tvRule, info.specText?:"")
                .setText(R.id.tvSalePrice, info.sellPrice.formatMoneyShow())
                .setImageResource(R.id.ivSelect, if (info.isSelected == 1) R.drawable.icon_check_true else R.drawable.icon_check_false)//选中或未选中
                .setGone(R.id.llPrices, !isfailure)
                .setGone(R.id.tvInvalidDesc, isfailure)//失效商品原因
                .setGone(R.id.rlSpec, !isfailure)//商品规格信息展示
                .setGone(R.id.tvRule,!isfailure)
                .setVisible(R.id.ivSelect,!isfailure)
                .setGone(R.id.tvGiftDesc, isfailure)//赠品
                .setGone(R.id.tvOriginalPriceDesc,isfailure) //原价
                .setTextColor(R.id.tvTitle, mContext.resources.getColor(if (isfailure) R.color.text_11 else R.color.text_10))//失效商品处理
                .setGone(R.id.tvInvalid, isfailure)//失效标识
        // The image URL is resized to 200 by 200 with fill mode, and ic_default is given as both
        // the placeholder and the error image.
        GlideUtils.display(requests, ALiYunUtils.getGeometricZoom(info.imgUrl, "fill", 200, 200), helper.getView(R.id.riGoodsImage) as ImageView, R.drawable.ic_default, R.drawable.ic_default)
        //失效商品
        if (isfailure) {
            // setGone(id, true) shows a view and false hides it, so an expired row always hides
            // the spec line and shows the reason text, or an empty string when the reason is null.
            helper.setGone(R.id.tvRule, false)
            helper.setText(R.id.tvInvalidDesc, info.failureReason?:"")
        }else if (type == GoodsTypeEnum.GOODS.type) {//普通商品
            // For a type that is neither GOODS nor AGRICULTURAL, tvRule keeps the state the chain
            // above gave it.
            helper.setGone(R.id.tvRule, true)
        }else if (type == GoodsTypeEnum.AGRICULTURAL.type) {//农副商品
            helper.setGone(R.id.tvRule, false)
        }
        //展示划线价
        if (info.marketPrice > 0 && info.marketPrice != info.sellPrice) {
            helper.setGone(R.id.tvOldPrices, true)
            (helper.getView<TextView>(R.id.tvOldPrices)).let {
                // Assigning the flags replaces any earlier paint flags with only strike-through
                // and anti-aliasing.
                it.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
            }
            helper.setText(R.id.tvOldPrices, info.marketPrice.formatMoneyShow())
        } else {
            // With no market price, or one equal to the sell price, both the old price and its
            // label are hidden.
            helper.setGone(R.id.tvOldPrices, false)
            helper.setGone(R.id.tvOriginalPriceDesc,false)
        }
        //赠品
        helper.setGone(R.id.tvGiftDesc, false)
        // Gift type 0 shows the buyGifts string as it is, and any other type joins the titles in
        // the gifts list.
        if (EmptyUtils.isNotEmpty(info.cartGoodsGiftInfo)) {
             if(info.cartGoodsGiftInfo!!.activityGiftType==0){//buyGifts
                 if(EmptyUtils.isNotEmpty(info.cartGoodsGiftInfo!!.buyGifts)){
                     helper.setGone(R.id.tvGiftDesc, true)
                     var gifts= info.cartGoodsGiftInfo!!.buyGifts
                     val  decription=gifts.substring(0, gifts.length)
                     helper.setText(R.id.tvGiftDesc,"赠: $decription")
                 }
             }else{//gifts
                 var decription=""
                  if(EmptyUtils.isNotEmpty(info.cartGoodsGiftInfo!!.gifts)){
                      helper.setGone(R.id.tvGiftDesc, true)
                      info.cartGoodsGiftInfo!!.gifts.forEach { goodsGift->
                          decription += goodsGift.title+" x1,"
                      }
                      // The trailing comma is cut off, so the gifts A and B give "A x1,B x1".
                      decription= decription.substring(0, decription.length-1)
                      helper.setText(R.id.tvGiftDesc,"赠: $decription")
                  }
             }
        }
      //购物车限时购
        helper.setGone(R.id.tvLimitBuy,!TextUtils.isEmpty(info.activitSummary))
                .setText(R.id.tvLimitBuy, info.activitSummary)
        //积分活动
        helper.setGone(R.id.mPointActivityContainerView,info.pointActivity!=null)
        if(info.pointActivity!=null){
            // A value of 0 means not joined, which shows the not-joined text and a join button;
            // any other value shows the activity text and a cancel button.
            if(info.pointActivity!!.isJoinPoint()==0){
                helper.setText(R.id.tvJoin,"参加")
                helper.setText(R.id.mPointActivityView,info.pointActivity!!.activityNotContent)
            }else{
                helper.setText(R.id.mPointActivityView,info.pointActivity!!.activityContent)
                helper.setText(R.id.tvJoin,"取消")
            }
        }

        //子控件设置点击事件
        helper.addOnClickListener(R.id.etSelectSum, R.id.tvRule, R.id.ivSelect, R.id.ivAdd, R.id.ivReduce,R.id.tvJoin)
    }

    //全球购
    private fun getGloble(title: String?): SpannableString {
        // The placeholder's characters are covered by the ImageSpan from 0 to its length, so the
        // label image replaces them, followed by a space and the title.
        var span = "[flag]"
        val ss = SpannableString("$span $title")
        val img = ImageSpan(mContext, R.drawable.global_purchase_submit_order_label, ImageSpan.ALIGN_BASELINE)
        ss.setSpan(img, 0, span.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return ss
    }
}
