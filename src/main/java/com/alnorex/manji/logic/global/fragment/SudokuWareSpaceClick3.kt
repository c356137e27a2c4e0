/*
 * Each event the consumer receives becomes a wareSpace call on the fragment's presenter, for the
 * articelId of the held goods entity.
 */
package com.alnorex.manji.logic.global.fragment

import com.alnorex.manji.logic.global.empty.GlobalGoodsEmpty
import com.alnorex.manji.logic.main.home.data.entity.HomePageData
import com.alnorex.manji.views.DynamicLayout
import io.reactivex.functions.Consumer
import kotlin.jvm.internal.Ref

internal class SudokuWareSpaceClick3<T>(private val empty: GlobalGoodsEmpty, private val fragment: GlobalPurchaseHomeChildFragment, private val widthForIndex: List<*>, private val w: Ref.IntRef, private val heightForIndex: List<*>, private val h: Ref.IntRef, private val item: HomePageData, private val mDlDynamic: DynamicLayout, private val margin: List<*>?) : Consumer<Any> {
    override fun accept(it: Any?) {
          // The !! requires the fragment's presenter to be set before the first event; if it is
          // null, this line throws NullPointerException. The emitted value is not read.
          fragment.mPresenter!!.wareSpace(empty.articelId)
         }
}
