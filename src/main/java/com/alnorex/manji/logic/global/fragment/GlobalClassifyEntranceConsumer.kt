/*
 * An RxJava Consumer that ignores the emitted value and, on each emission, opens the classify
 * screen through RouteGoodsUtils.
 */
package com.alnorex.manji.logic.global.fragment

import com.kotlin.base.router.RouteGoodsUtils

import io.reactivex.functions.Consumer

/**
 * @ClassName: 跳转到分类
 */
object GlobalClassifyEntranceConsumer: Consumer<Any>{
    override fun accept(it: Any?) {
        RouteGoodsUtils.classifyActivity().navigation()
    }

}
