/*
 * Loads the data for the screen shown after an order has been evaluated and passes each server
 * response to OrderEvaluateSuccessView. Each method gets an API interface from BaseClient, builds
 * one request, and hands it to execute with a BaseObserver bound to mView and the view's
 * lifecycle. The methods share no state besides mView, so they can be called in any order and more
 * than once.
 */
package com.alnorex.manji.logic.order.presenter

import com.alnorex.manji.api.comments.commentsApi.ArticleCommentsApi
import com.alnorex.manji.api.commodities.goodsInfo.GoodsInfoApi
import com.alnorex.manji.api.commodities.userFavorites.UserFavoritesApi
import com.alnorex.manji.entity.comments.OrderEvaluateSuccessData
import com.alnorex.manji.entity.commodities.goodsInfo.ShopGoodsBean
import com.alnorex.manji.entity.commodities.userFavorites.UserFavorites
import com.alnorex.manji.logic.order.presenter.view.OrderEvaluateSuccessView
import com.kotlin.base.data.net.BaseClient
import com.kotlin.base.data.protocol.BaseResponse
import com.kotlin.base.ext.execute
import com.kotlin.base.presenter.BasePresenter
import com.kotlin.base.rx.BaseObserver
import javax.inject.Inject

class OrderEvaluateSuccessPresenter @Inject constructor() : BasePresenter<OrderEvaluateSuccessView>() {

    /**
     * 获取评价成功的界面
     */
    fun oderEvaluateSuccess(orderId: String, pageIndex: Int, pageSize: Int, orderType: Int) {
        val observable = BaseClient.getApi(ArticleCommentsApi::class.java)
                .getOrderGoodsListByPage(orderId, pageIndex, pageSize, orderType = orderType)
        execute(observable, object : BaseObserver<BaseResponse<OrderEvaluateSuccessData>>(mView) {
            override fun onNext(t: BaseResponse<OrderEvaluateSuccessData>) {
                // The whole response, including code and desc, goes to the view without checking
                // code, so the view has to handle failure codes itself.
                mView?.orderEvaluateSuccessResult(t)
            }
        }, mView?.viewLifecycle)
    }


    /**
     * 关注店铺与取消关注
     */
    fun userFavorites(shopId: String, type: Int) {
        val observable = BaseClient.getApi(UserFavoritesApi::class.java)
                .userFavorites(type, shopId)
        execute(observable, object : BaseObserver<BaseResponse<UserFavorites>>(mView) {
            override fun onNext(t: BaseResponse<UserFavorites>) {
                mView?.userFavoritesResult(t)
            }
        }, mView?.viewLifecycle)
    }


    /**
     * 店铺基本信息
     */
    fun shopGoods(shopId: Int) {
        val observable = BaseClient.getApi(GoodsInfoApi::class.java)
                .shopGoodsBase(shopId)
        execute(observable, object : BaseObserver<BaseResponse<ShopGoodsBean>>(mView) {
            override fun onNext(t: BaseResponse<ShopGoodsBean>) {
                // As in the other methods here, mView is null-safe, so a response that arrives
                // after the view is detached is simply dropped.
                mView?.shopGoodsResult(t)
            }
        },mView?.viewLifecycle)
    }

}
