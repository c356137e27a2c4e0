/*
 * Loads worldwide-purchase recommendations and product specs, and adds items to the shopping cart,
 * for a GlobalPurchaseRecommendView. Each method follows the same path: get a service interface
 * from BaseClient, build the request observable, and hand it to execute with a BaseObserver built
 * on mView and the view's lifecycle. Its onNext forwards the result to one view callback. The
 * methods share only mView and may be called in any order.
 */
package com.alnorex.manji.logic.global.presenter

import com.alnorex.manji.api.commodities.shoppingCart.AddCartParameter
import com.alnorex.manji.api.commodities.shoppingCart.ShoppingCartApi
import com.alnorex.manji.api.home.GlobalApi
import com.alnorex.manji.api.product.GoodsInfoApi
import com.alnorex.manji.logic.global.empty.GlobalRecommend
import com.alnorex.manji.logic.global.presenter.view.GlobalPurchaseRecommendView
import com.kotlin.base.data.net.BaseClient
import com.kotlin.base.data.protocol.BaseResponse
import com.kotlin.base.data.protocol.response.commodities.WareSpecInfo
import com.kotlin.base.ext.execute
import com.kotlin.base.presenter.BasePresenter
import com.kotlin.base.rx.BaseObserver

import javax.inject.Inject

class GlobalPurchaseRecommendPresenter @Inject constructor() : BasePresenter<GlobalPurchaseRecommendView>() {
    /**
     * 获取全球购商品推荐
     */
    fun queryWorldWideRecommend(pageNum: Int, pageSize: Int, categoryIds: String, isLoad: Boolean = false) {
        // pageNum, pageSize and categoryIds go into the request unchanged; isLoad is never sent
        // and only comes back to the view with the result.
        val observable = BaseClient.getApi(GlobalApi::class.java).queryWorldWideRecommend( pageNum, pageSize, categoryIds)
        execute(observable, object : BaseObserver<BaseResponse<List<GlobalRecommend>>>(mView) {
            override fun onNext(t: BaseResponse<List<GlobalRecommend>>) {
                // A response whose data is null causes no view call at all, so the view receives
                // neither an empty list nor any other signal.
                t.data?.let {
                    mView?.showGlobalBottomRecommendResult(it, isLoad)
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
                    // articleId is echoed back with the spec so the view can tell which item this
                    // result belongs to.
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
                // The response body is ignored, so any onNext counts as a completed add.
                mView?.showAddShopCartResult()
            }
        }, mView?.viewLifecycle)
    }
}
