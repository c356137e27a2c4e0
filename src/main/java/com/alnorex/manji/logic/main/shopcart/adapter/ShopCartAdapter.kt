/*
 * Binds one cart row per shop, showing the shop name, the select-all check, the promotion banners
 * and a nested list of that shop's goods. The banners cover full discount, full gift, free
 * shipping and return coupons. A total of the selected goods, computed during binding, drives the
 * free-shipping banner. Each bind builds a fresh ShopCartGoodsAdapter for the nested list and
 * forwards its click, item-click and long-click events to the ShopCartGoodOnClickListener together
 * with this row's position.
 */
package com.alnorex.manji.logic.main.shopcart.adapter

import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.alnorex.manji.R
import com.alnorex.manji.logic.main.shopcart.entity.ShopCareData
import com.kotlin.base.common.GlideRequests
import com.kotlin.base.utils.EmptyUtils

/**
 * 购物车 Adapter
 */
class ShopCartAdapter(val requests: GlideRequests, val childClickListener: ShopCartGoodOnClickListener) : BaseQuickAdapter<ShopCareData, BaseViewHolder>(R.layout.shop_cart_item) {
    override fun convert(helper: BaseViewHolder, info: ShopCareData) {
        helper.setText(R.id.tv_shopName, info.shopName)
        // The check state is drawn as a background drawable chosen from isSelect, not as a checked
        // flag.
        helper.setBackgroundRes(R.id.cb_all, if (info.isSelect) R.drawable.icon_check_true else R.drawable.icon_check_false)
        // Hides the gift row when full-discount rules exist without a full-gift rule. The
        // full-discount branch below hides it again in the same case.
        if (info.fullDiscounts != null && info.fullDiscounts.size > 0 && info.fullGiving == null) {
            helper.setGone(R.id.give_layout, false)
        }
        // setGone shows the view on true and sets it to GONE on false. The get-coupons text
        // appears only when the shop has both goods and coupons.
        helper.setGone(R.id.collar_coupons_text, info.goodsCarGoodsList != null && info.goodsCarGoodsList.size > 0 && info.coupons != null && info.coupons.size > 0)
        //总金额
        var goodsSum = 0.0
        // Sums only goods with isSelected == 1. For example, a selected item at 12.5 with quantity
        // 2 adds 25.0, and unselected items add nothing.
        if (EmptyUtils.isNotEmpty(info.goodsCarGoodsList) && info.goodsCarGoodsList.size > 0) {
            for (i in info.goodsCarGoodsList.indices) {
                val bean = info.goodsCarGoodsList[i]
                if (bean.isSelected == 1) {
                    goodsSum += bean.sellPrice * bean.quantity.toDouble()
                }
                // Each goods item of type 1 overwrites the ll_edit visibility, so the last such
                // item in the list decides it.
                if (bean.type == 1) {
                    helper.setGone(R.id.ll_edit, !bean.isDelect)
                }
            }
        }

        // && binds tighter than ||, so this reads as (fullDiscounts non-empty) || (fullGiving
        // present). When both exist, full discount wins and the gift row stays hidden.
        if (info.fullDiscounts != null && info.fullDiscounts.size > 0 || info.fullGiving != null) {
            if (info.fullDiscounts != null && info.fullDiscounts.size > 0) {
                helper.setGone(R.id.care_discount_layout, true)
                helper.setGone(R.id.give_layout, false)
                helper.setText(R.id.tv_express_fee, "满折")
                if (info.currentFullDiscounts != null) {
                    helper.setText(R.id.tv_express_datil, info.currentFullDiscounts!!.reminder)
                    helper.setText(R.id.continue_shop_text, info.currentFullDiscounts!!.guidance)
                }
            } else if (info.fullGiving != null) {
                helper.setGone(R.id.care_discount_layout, true)
                helper.setText(R.id.tv_express_fee, "满赠")
                helper.setText(R.id.tv_express_datil, info.fullGiving!!.reminder)
                helper.setText(R.id.continue_shop_text, info.fullGiving!!.guidance)
                // The gift row shows only while current gifts exist, with giftsString as its text.
                if (info.fullGiving!!.currentGifts != null && info.fullGiving!!.currentGifts.size > 0) {
                    helper.setGone(R.id.give_layout, true)
                    helper.setText(R.id.gift_txt, info.fullGiving!!.giftsString)
                } else {
                    helper.setGone(R.id.give_layout, false)
                }
            }
        } else {
            helper.setGone(R.id.care_discount_layout, false)
            helper.setGone(R.id.give_layout, false)
        }

        //显示满包邮
        if (EmptyUtils.isNotEmpty(info.freeShoppingInfo) && goodsSum != 0.0) {
            helper.setGone(R.id.rl_free, true)
            if (goodsSum >= info.freeShoppingInfo!!.fullAmount) {
                helper.setText(R.id.tv_full_free, "已满" + info.freeShoppingInfo!!.fullAmount + "元可免运费")
                helper.setGone(R.id.tv_buy, false)
            } else {
                helper.setText(R.id.tv_full_free, "满" + info.freeShoppingInfo!!.fullAmount + "元可免运费,还差" + String.format("%.1f", info.freeShoppingInfo!!.fullAmount - goodsSum) + "元")
                helper.setText(R.id.tv_buy, "去凑单")
                helper.setGone(R.id.tv_buy, true)
            }
        } else {
            helper.setGone(R.id.rl_free, false)
        }

        //显示返券
        if (info.returnCoupons != null && info.returnCoupons.size > 0) {
            // The return-coupon row shows only when a current return coupon exists, and its button
            // shows only when the guidance text is not empty.
            if (info.currentReturnCoupon != null) {
                helper.setGone(R.id.rl_return_coupon, true)
                helper.setText(R.id.tv_full_return_coupon, info.currentReturnCoupon!!.reminder)
                helper.setGone(R.id.tv_go_buy, EmptyUtils.isNotEmpty(info.currentReturnCoupon!!.guidance))
                helper.setText(R.id.tv_go_buy, info.currentReturnCoupon!!.guidance)
            } else {
                helper.setGone(R.id.rl_return_coupon, false)
            }
        } else {
            helper.setGone(R.id.rl_return_coupon, false)
        }

        // Runs after the promotion blocks, so a failed shop (isFailure == 1) hides the gift row
        // whatever they set. It then shows the invalid-goods layout in place of the shop details.
        if (info.isFailure == 1) {
            helper.setGone(R.id.invalid_baby_layout, true)
            helper.setGone(R.id.shop_datil_layout, false)
            helper.setGone(R.id.give_layout, false)
        } else {
            helper.setGone(R.id.invalid_baby_layout, false)
            helper.setGone(R.id.shop_datil_layout, true)
        }
        val recyclerView = helper.getView<RecyclerView>(R.id.recycler_view)
        recyclerView.layoutManager = LinearLayoutManager(mContext)
        recyclerView.requestFocus()
        // The nested adapter is rebuilt on every bind from the failure flag, cartEnum and this
        // shop's goods list.
        val adapter = ShopCartGoodsAdapter(requests,info.isFailure == 1,info.cartEnum, info.goodsCarGoodsList)
        recyclerView.adapter = adapter
        // Captured at bind time and passed with every nested event, so the listener knows which
        // shop row the goods item belongs to.
        val parentPosition = helper.adapterPosition
        adapter.setOnItemChildClickListener(object : BaseQuickAdapter.OnItemChildClickListener {
            override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View, position: Int) {
                if (childClickListener != null) {
                    childClickListener.onItemChildClickListener(position, view, parentPosition)
                }
            }
        })
        adapter.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View, position: Int) {
                if (childClickListener != null) {
                    childClickListener.onItemClick(position, view, parentPosition)
                }
            }
        })
        adapter.setOnItemLongClickListener(object : BaseQuickAdapter.OnItemLongClickListener {
            override fun onItemLongClick(adapter: BaseQuickAdapter<*, *>?, view: View, position: Int): Boolean {
                if (childClickListener != null) {
                    childClickListener.onItemLongClick(position, view, parentPosition)
                }
                // Returning true consumes the long press, so no normal click follows it.
                return true
            }
        })
        // Clicks on these ids reach the outer adapter's item-child click listener with this shop
        // row's position.
        helper.addOnClickListener(R.id.tvJoin, R.id.ivReduce, R.id.ivAdd, R.id.continue_shop_text, R.id.ll_shop, R.id.clean_invalid_baby_btn, R.id.cb_all, R.id.collar_coupons_text, R.id.tv_buy, R.id.tv_go_buy)


    }
}
