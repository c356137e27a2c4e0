/*
 * Loads the worldwide-purchase special section's tab navigation and its goods lists, and handles
 * product-spec lookups and cart additions, for a GlobalPurchaseSpecialView. Every request is built
 * from a BaseClient service interface and passed to execute with a BaseObserver tied to mView and
 * the view's lifecycle. Its onNext then calls one matching view method. No state is kept between
 * calls, so each result arrives independently. The tabs would usually be queried before
 * querySpecialGoods, but the code does not enforce that order.
 */
package com.alnorex.manji.logic.global.presenter

import com.alnorex.manji.api.commodities.shoppingCart.AddCartParameter
import com.alnorex.manji.api.commodities.shoppingCart.ShoppingCartApi
import com.alnorex.manji.api.home.GlobalApi
import com.alnorex.manji.api.product.GoodsInfoApi
import com.alnorex.manji.logic.global.empty.GlobalSpecialData
import com.alnorex.manji.logic.global.empty.GlobalSpecialTabData
import com.alnorex.manji.logic.global.presenter.view.GlobalPurchaseSpecialView
import com.kotlin.base.data.net.BaseClient
import com.kotlin.base.data.protocol.BaseResponse
import com.kotlin.base.data.protocol.response.commodities.WareSpecInfo
import com.kotlin.base.ext.execute
import com.kotlin.base.presenter.BasePresenter
import com.kotlin.base.rx.BaseObserver

import javax.inject.Inject

class GlobalPurchaseSpecialPresenter @Inject constructor() : BasePresenter<GlobalPurchaseSpecialView>() {
    /**
     * 获取全球购专场导航栏信息
     */
    fun querySpecialGoodsNavigation() {
        // The navigation query takes no arguments; the tab data it returns is passed to the view
        // as a whole.
        val observable = BaseClient.getApi(GlobalApi::class.java).querySpecialGoodsNavigation()
        execute(observable, object : BaseObserver<BaseResponse<GlobalSpecialTabData>>(mView) {
            override fun onNext(t: BaseResponse<GlobalSpecialTabData>) {
                t.data?.let {
                    mView?.showGlobalSpecialIndicatorResult(it)
                }
            }
        }, mView?.viewLifecycle)
    }

    /**
     * 获取全球购专场数据
     */
    fun querySpecialGoods(configureType: Int) {
        // configureType is sent as the only filter, so each value the view passes selects one
        // special list.
        val observable = BaseClient.getApi(GlobalApi::class.java).querySpecialGoods(configureType)
        execute(observable, object : BaseObserver<BaseResponse<GlobalSpecialData>>(mView) {
            override fun onNext(t: BaseResponse<GlobalSpecialData>) {
                // If data is null, showGlobalSpecialListResult is skipped and the view keeps
                // whatever list it already shows.
                t.data?.let {
                    mView?.showGlobalSpecialListResult(it)
                }
            }
        }, mView?.viewLifecycle)
    }

    /**
     * 获取商品规格
     */
    fun wareSpace(articleId: Long) {
        val observable = BaseClient.getApi(GoodsInfoApi::class.java).wareSpac(articleId)
        execute(observable, object : BaseObserver<BaseResponse<WareSpecInfo>>(mView) {
            override fun onNext(t: BaseResponse<WareSpecInfo>) {
                t.data?.let {
                    // articleId is passed back with the spec because the callback otherwise has no
                    // way to tell which requested item the spec describes.
                    mView?.showWareSpaceResult(it, articleId)
                }
            }
        }, mView?.viewLifecycle)
    }

    /**
     * 添加购物车
     */
    fun addShopCart(body: AddCartParameter) {
        val observable = BaseClient.getApi(ShoppingCartApi::class.java).goodsCartAdd( body)
        execute(observable, object : BaseObserver<BaseResponse<Any>>(mView) {
            override fun onNext(t: BaseResponse<Any>) {
                // The returned data is never read, so the view gets the same notification for
                // every successful add, whatever the server sends.
                mView?.showAddShopCartResult()
            }
        }, mView?.viewLifecycle)
    }
}
