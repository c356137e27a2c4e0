/*
 * Opens the goods detail screen for one entry of the flash data's goods list, chosen by the index
 * fixed at construction, when the consumer fires.
 */
package com.alnorex.manji.logic.global.fragment

import com.alnorex.manji.logic.main.data.entity.Goods
import com.alnorex.manji.logic.main.data.entity.ManjiFlashData
import com.kotlin.base.router.RouteGoodsUtils

import io.reactivex.functions.Consumer

class FlashGoodsClickConsumer(private val flashBean: ManjiFlashData, private val index: Int) : Consumer<Any> {
    override fun accept(t: Any?) {
        // Goods without an article id open nothing
        (flashBean.goodsList[index] as Goods).articleId?.let {
            RouteGoodsUtils.goodsDetailActivity(it).navigation()
        }
    }
}
