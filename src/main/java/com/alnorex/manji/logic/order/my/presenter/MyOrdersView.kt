/*
 * Single callback that receives non-null order counts from MyOrderPresenter.
 */
package com.alnorex.manji.logic.order.my.presenter

import com.alnorex.manji.entity.GoodsOrderCountInfo
import com.kotlin.base.presenter.view.BaseView

interface MyOrdersView: BaseView {
    fun getOrderCount(order: GoodsOrderCountInfo)
}
