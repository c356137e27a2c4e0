package com.alnorex.manji.logic.shop.presenter.view

import com.kotlin.base.presenter.view.BaseView

/**
 * 店铺授权列表 View
 */
interface ShopAuthorizeBrandView : BaseView {

}
