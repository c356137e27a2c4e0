/*
 * Declares the home screen's callbacks for the top indicator data and the hot sale indicator data.
 */
package com.alnorex.manji.logic.global.presenter.view

import com.alnorex.manji.logic.global.empty.GlobalHotSaleListIndicator
import com.alnorex.manji.logic.global.empty.GlobalInTopIndicator
import com.kotlin.base.presenter.view.BaseView

interface GlobalPurchaseHomeView : BaseView {

    /**
     * Both callbacks have empty default bodies, so an implementer overrides only the ones it
     * shows.
     */
    fun showGlobalTopIndicatorResult(result: GlobalInTopIndicator) {}
    /**
     * 爆款top导航
     */
    fun showGlobalHotSaleTopIndicatorResult(result: GlobalHotSaleListIndicator) {}
}
