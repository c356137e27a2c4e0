/*
 * Reuses the parcel goods grid and turns on the goods title through showTitle.
 */
package com.alnorex.manji.adapter

import android.content.Context
import com.alnorex.manji.logic.order.entity.buyerorder.GoodPackage

/**
 * 商家自己配送的包裹商品网格：没有物流轨迹，另显示商品名
 */
class LogisticsDetailAdapterSJ(context: Context, datas: List<GoodPackage>) : LogisticsDetailAdapterWL(context, datas) {

    override fun showTitle() = true
}
