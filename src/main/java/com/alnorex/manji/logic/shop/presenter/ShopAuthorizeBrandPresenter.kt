package com.alnorex.manji.logic.shop.presenter

import com.alnorex.manji.logic.shop.presenter.view.ShopAuthorizeBrandView
import com.kotlin.base.presenter.BasePresenter

/**
 * 店铺授权列表 Presenter
 */
class ShopAuthorizeBrandPresenter : BasePresenter<ShopAuthorizeBrandView>() {

}
