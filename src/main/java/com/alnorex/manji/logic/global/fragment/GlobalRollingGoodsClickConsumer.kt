/*
 * An RxJava Consumer that opens the product detail screen for the given GlobalToadyEmpty on each
 * emission.
 */
package com.alnorex.manji.logic.global.fragment

import com.alnorex.manji.logic.global.empty.GlobalToadyEmpty
import com.kotlin.base.router.RouteGoodsUtils

import io.reactivex.functions.Consumer

/**
 * @ClassName: 滚动海报，点击跳转
 */
internal class GlobalRollingGoodsClickConsumer(private val empty: GlobalToadyEmpty):Consumer<Any>{
    override fun accept(it: Any?) {
        // A null ID falls back to 0L, so navigation still happens, unlike the list item listeners,
        // which skip it.
        RouteGoodsUtils.goodsDetailActivity(empty.ID ?: 0L).navigation()
    }

}
