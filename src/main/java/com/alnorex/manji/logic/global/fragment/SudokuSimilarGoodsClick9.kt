/*
 * On every event the consumer receives, it builds the similar-goods route for the held entity's
 * articelId and calls navigation on it.
 */
package com.alnorex.manji.logic.global.fragment

import com.alnorex.manji.logic.global.empty.GlobalGoodsEmpty
import com.kotlin.base.router.RouteGoodsUtils
import io.reactivex.functions.Consumer

internal class SudokuSimilarGoodsClick9<T>(private val empty: GlobalGoodsEmpty) : Consumer<Any> {
    override fun accept(it: Any?) {
          RouteGoodsUtils.similarGoodsActivity(empty.articelId).navigation()
         }
}
