/*
 * An RxJava Consumer for a grid item click. On each emission it calls wareSpace on the fragment's
 * presenter with the clicked GlobalGoodsEmpty's articelId. The layout values passed to the
 * constructor, such as the width and height lists, refs, margins, HomePageData and DynamicLayout,
 * are stored but not read by accept.
 */
package com.alnorex.manji.logic.global.fragment

import com.alnorex.manji.logic.global.empty.GlobalGoodsEmpty
import com.alnorex.manji.logic.main.home.data.entity.HomePageData
import com.alnorex.manji.views.DynamicLayout

import io.reactivex.functions.Consumer

import kotlin.jvm.internal.Ref

/**
 * @ClassName: 九宫格item点击
 */
internal class GlobalSudokuItemClickConsumer(private val empty: GlobalGoodsEmpty,
                                             private val fragment: GlobalPurchaseHomeChildFragment,
                                             private val widthForIndex: List<Float?>,
                                             private val w: Ref.IntRef,
                                             private val heightForIndex: List<Float>,
                                             private val h: Ref.IntRef,
                                             private val item: HomePageData,
                                             private val dynamicLayout: DynamicLayout,
                                             private val margin: List<Int>):Consumer<Any>{
    /**
     * The emitted value is ignored, and each emission triggers one wareSpace request.
     */
    override fun accept(it: Any?) {
        //点击后，先获取空间
        fragment.mPresenter.wareSpace(empty.articelId)
    }

}
