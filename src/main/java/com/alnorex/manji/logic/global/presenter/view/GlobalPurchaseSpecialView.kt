/*
 * Declares callbacks for the special screen: the tab indicator data, the special list, spec
 * details with their article id, and cart-add confirmation.
 */
package com.alnorex.manji.logic.global.presenter.view

import com.alnorex.manji.logic.global.empty.GlobalSpecialData
import com.alnorex.manji.logic.global.empty.GlobalSpecialTabData
import com.kotlin.base.data.protocol.response.commodities.WareSpecInfo
import com.kotlin.base.presenter.view.BaseView

interface GlobalPurchaseSpecialView : BaseView {

    /**
     * Every method here has an empty default body, so an implementer needs to override only the
     * results it handles.
     */
    fun showGlobalSpecialIndicatorResult(result: GlobalSpecialTabData) {}
    fun showGlobalSpecialListResult(result: GlobalSpecialData) {}
    //加载规格空间结果
    fun showWareSpaceResult(it: WareSpecInfo, articleId: Long) {}
    //添加商品到购物车结果
    fun showAddShopCartResult() {}
}
