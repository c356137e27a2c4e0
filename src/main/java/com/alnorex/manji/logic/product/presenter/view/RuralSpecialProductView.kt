/*
 * Callbacks that feed a product screen: one banner, a nullable category navigation list, a
 * nullable goods list and a non-null list of advertising entries.
 */
package com.alnorex.manji.logic.product.presenter.view

import com.alnorex.manji.entity.WareInfo
import com.alnorex.manji.entity.product.AdvertNavigationInfo
import com.kotlin.base.data.protocol.response.advertising.Advertising
import com.kotlin.base.presenter.view.BaseView

interface RuralSpecialProductView : BaseView {

    fun onShowBanner(data: Advertising)

    fun onCategoryNavigationResult(result: ArrayList<AdvertNavigationInfo>?)

    fun homeNavGoodsResult(result: List<WareInfo?>?)

    fun onLuxuryListResult(result: ArrayList<Advertising>)

}
