/*
 * Logistics detail callbacks: one delivers the goods' express info, the other the tracking
 * content, and either may arrive null.
 */
package com.alnorex.manji.logic.order.presenter.view

import com.alnorex.manji.entity.basics.commonInfo.ExpressContentBean
import com.alnorex.manji.logic.order.entity.buyerorder.ExpressInfoBean
import com.kotlin.base.presenter.view.BaseView

interface LogisticsDetailsView: BaseView{

    /**
     * 物流详情 商品物流信息
     */
    fun expressInfoResult(result: ExpressInfoBean?)

    /**
     * 物流详情
     */
    fun expressContent(result: ExpressContentBean?)
}
