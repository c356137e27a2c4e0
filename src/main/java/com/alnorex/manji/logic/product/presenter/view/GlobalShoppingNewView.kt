/*
 * View contract through which a presenter delivers one banner item, the top advertising list and
 * the special-sale data, which may be null.
 */
package com.alnorex.manji.logic.product.presenter.view

import com.alnorex.manji.entity.product.FlashActivityShowInfo
import com.kotlin.base.data.protocol.response.advertising.Advertising
import com.kotlin.base.presenter.view.BaseView

interface GlobalShoppingNewView : BaseView {

    /**
     * 轮播图
     */
    fun onShowBanner(item: Advertising)

    /**
     * 顶部轮播广告集合
     */
    fun onShowAdvertising(result: ArrayList<Advertising>)

    /**
     * 全球购特卖列表
     */
    fun showGlobalSpecialSale(result: FlashActivityShowInfo?)


}
