/*
 * Callback the count presenter uses to hand a non-null AfterSaleCount to its screen.
 */
package com.alnorex.manji.logic.order.aftersale.presenter

import com.alnorex.manji.logic.order.aftersale.entity.AfterSaleCount
import com.kotlin.base.presenter.view.BaseView

interface AfterSaleCountView : BaseView {
    fun backOrderCountResult(result: AfterSaleCount)
}
