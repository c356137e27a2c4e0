/*
 * Binds each cart coupon entry into the item_lottety row. It fills in the rule, time and
 * limitation text, then styles the row by its isGet value. A value of 0 gets the normal background
 * and dark grey text, and any other value gets the pressed background and light grey text.
 */
package com.alnorex.manji.logic.main.shopcart.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.alnorex.manji.R
import com.alnorex.manji.logic.main.shopcart.entity.UsersGoodsCartCouponInfo

/**
 * 在购物车中优惠券列表 Adapter
 */

class DialogCouponAdapter(var list: List<UsersGoodsCartCouponInfo>) : BaseQuickAdapter<UsersGoodsCartCouponInfo, BaseViewHolder>(R.layout.item_lottety,list){
    override fun convert(helper: BaseViewHolder, item: UsersGoodsCartCouponInfo) {
        helper.setText(R.id.tv_rule,item.rule)
                .setText(R.id.tv_time, item.time)
                .setText(R.id.tv_limitation,item.limitation)

        // Both branches set the background and all three text colours, so a recycled row never
        // keeps the colours of the coupon it showed before.
        when (item.isGet) {
            0 -> {
                helper.setBackgroundRes(R.id.rl_bg,R.mipmap.icon_voucher_goodsbg)
                        .setTextColor(R.id.tv_rule,0xff333333.toInt())
                        .setTextColor(R.id.tv_time,0xff333333.toInt())
                        .setTextColor(R.id.tv_limitation,0xff333333.toInt())
            }
            else -> {
                helper.setBackgroundRes(R.id.rl_bg,R.mipmap.icon_voucher_doodsbgpress)
                        .setTextColor(R.id.tv_rule,0xff999999.toInt())
                        .setTextColor(R.id.tv_time,0xff999999.toInt())
                        .setTextColor(R.id.tv_limitation,0xff999999.toInt())
            }
        }
    }

}
